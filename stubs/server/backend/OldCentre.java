// Stand-in for the app's backend (tests and the start command): the calls of the old centres that nothing in
// the app starts: the practice list (Practice_List), the questionnaires ("votes": VotePaperID, VotePaperName,
// Time; their questions in "questions" under PQID = VotePaperID; answers go to "paperLogs" by PaperQueryLog), the
// old class and course detail (a class is a "trainings" record: its notices "trainAnnounces", courses
// "trainCourses", files "attachfiles" {TASKID, title, url, remark, createdate}; a course's intro and menu
// "courseDetails" {TASKID, remark, teacherremark, checkbox, sstatus, pjid, pqid}), the notices ("notices": title,
// content, time) and the study-archive pages (my studies, my practice and my exams).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OldCentre {
	static final int PAGE = 10;
	private final Server s;

	OldCentre(Server server) {
		s = server;
		s.route("LCInterface!Practice_List", this::practices);
		s.route("AnExamPaper!getPaperQuery", this::votes);
		s.route("AnExamPaper!getPaperQueryInfo", this::voteQuestions);
		s.route("AnMQuestion!getNewNoticeList", q -> s.data.table("notices"));
		s.route("AnCWareLog", q -> archive("课件学习档案", studies(q)));
		s.route("AnTopicLog", q -> archive("题库练习档案", exams(q, "3")));
		s.route("AnExamLog", q -> archive("考试档案", exams(q, "2")));
		s.route("DInterface!Class_Info", this::classNotices);
		s.route("DInterface!Class_MsgDetailed", this::classNotice);
		s.route("DInterface!Class_Courses", q -> classPage(q, "cware", courses(q.param("taskid"))));
		s.route("DInterface!Class_attach", q -> classPage(q, "attachfile", files(q, q.param("taskid"))));
		s.route("DInterface!CWare_attachfile", q -> Server.page(files(q, q.param("tiid")), q.param("pageNO"), q.param("pageSize"), 5));
		// the course page posts to "address" (no ".do"), its TASKID under an empty name
		s.route("address", q -> Server.page(s.data.where("courseDetails", "TASKID", q.param("")), "1", null, 1));
	}

	/** UserID, ExamPaperID (the last one shown, for the next page) -> [practice papers (DS_Exam keys)]; with Tag, those named so */
	Object practices(Request q) {
		List<Map<String, Object>> papers = new ArrayList<>();
		for (Map<String, Object> e : s.data.table("exams"))
			if ("3".equals(e.get("MODES")) && String.valueOf(e.get("NAME1")).contains(Server.text(q.param("Tag"))))
				papers.add(Server.withFiles(e, q, "IMGPATH"));
		if (q.param("pageNO") != null) // the search centre's practice tab: Tag, pageNO, pageSize -> a page
			return Server.page(papers, q.param("pageNO"), q.param("pageSize"), PAGE);
		return Server.after(papers, "EXAMPAPERID", Server.text(q.param("ExamPaperID")), PAGE);
	}

	/** UserID, VotePaperID (the last one shown, for the next page) -> {success, data:[questionnaires (DS_Vote keys)]},
	 * IsHaveDone 1 where the user's answers are kept */
	Object votes(Request q) {
		List<Map<String, Object>> votes = new ArrayList<>();
		for (Map<String, Object> v : s.data.table("votes")) {
			Map<String, Object> c = new LinkedHashMap<>(v);
			c.put("IsHaveDone", 0);
			for (Map<String, Object> log : s.data.table("paperLogs"))
				if (String.valueOf(v.get("VotePaperID")).equals(log.get("VotePaperID")) && Server.text(q.param("UserID")).equals(log.get("userID")))
					c.put("IsHaveDone", 1);
			votes.add(c);
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("success", true);
		m.put("data", Server.after(votes, "VotePaperID", Server.text(q.param("VotePaperID")), PAGE));
		return m;
	}

	/** VotePaperID -> [its questions] */
	Object voteQuestions(Request q) {
		return s.data.where("questions", "PQID", q.param("VotePaperID"));
	}

	/** {data:{<name>: the page's data (pageCount, pageNO, items, ...)}} */
	@SuppressWarnings("unchecked")
	private Map<String, Object> classPage(Request q, String name, List<?> all) {
		Map<String, Object> d = new LinkedHashMap<>();
		d.put(name, Server.page(all, q.param("pageNO"), q.param("pageSize"), 5).get("data"));
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("success", true);
		m.put("data", d);
		return m;
	}

	/** taskid, pageNO, pageSize -> {data:{msgList:{pageCount, pageNO, items:[{mid, title, datecreated}]}, taskRemark}} */
	@SuppressWarnings("unchecked")
	Object classNotices(Request q) {
		List<Map<String, Object>> items = new ArrayList<>();
		for (Map<String, Object> r : s.data.where("trainAnnounces", "REFID", q.param("taskid")))
			items.add(Map.of("mid", r.get("MID"), "title", r.get("TITLE"), "datecreated", r.get("DATECREATED")));
		Map<String, Object> m = classPage(q, "msgList", items);
		Map<String, Object> task = s.data.find("trainings", "TASKID", q.param("taskid"));
		((Map<String, Object>) m.get("data")).put("taskRemark", task == null ? "" : task.get("REMARK"));
		return m;
	}

	/** mid -> {data:{title, datecreated, msg, browse}}, each read counted; {data:null} for no such notice */
	Object classNotice(Request q) {
		Map<String, Object> r = s.data.find("trainAnnounces", "MID", q.param("mid"));
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("success", r != null);
		if (r != null) {
			r.put("browse", String.valueOf(Server.number(String.valueOf(r.get("browse")), 0) + 1));
			m.put("data", Map.of("title", r.get("TITLE"), "datecreated", r.get("DATECREATED"), "msg", r.get("CONTENT"), "browse", r.get("browse")));
		}
		return m;
	}

	/** a class's courses, NAME1 = COURSENAME, TIMES = TEACHINGTIME, ORGANNAME = TEACHINGADDRESS, DETAIL = REMARK */
	private List<Object> courses(String taskid) {
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> r : s.data.where("trainCourses", "TASKID", taskid)) {
			Map<String, Object> c = new LinkedHashMap<>(r);
			c.put("NAME1", r.get("COURSENAME"));
			c.put("TIMES", r.get("TEACHINGTIME"));
			c.put("ORGANNAME", r.get("TEACHINGADDRESS"));
			c.put("DETAIL", r.get("REMARK"));
			l.add(c);
		}
		return l;
	}

	/** a class's files, url as an address */
	private List<Object> files(Request q, String taskid) {
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> r : s.data.where("attachfiles", "TASKID", taskid))
			l.add(Server.withFiles(r, q, "url"));
		return l;
	}

	/** a page: the title and one line a record */
	private String archive(String title, List<String> lines) {
		StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>");
		for (String l : lines)
			b.append("<p>").append(l).append("</p>");
		return b.append(lines.isEmpty() ? "<p>暂无记录</p>" : "").append("</body></html>").toString();
	}

	/** UserID -> my studied courses (STUDY_Add), newest first */
	private List<String> studies(Request q) {
		List<String> l = new ArrayList<>();
		for (Map<String, Object> r : s.data.where("studies", "userID", q.param("UserID"))) {
			Map<String, Object> c = s.data.find("courses", "IDS", String.valueOf(r.get("IDS")));
			l.add(0, r.get("DATECREATED") + " " + (c == null ? "" : c.get("NAME1")));
		}
		return l;
	}

	/** UserID, MODES of the papers -> my attempts (ExamPaperResult), newest first */
	private List<String> exams(Request q, String modes) {
		List<String> l = new ArrayList<>();
		for (Map<String, Object> r : s.data.table("examRecords")) {
			Map<String, Object> e = s.data.find("exams", "EXAMPAPERID", String.valueOf(r.get("EXAMPAPERID")));
			if (e != null && modes.equals(e.get("MODES")) && String.valueOf(r.get("userID")).equals(q.param("UserID")))
				l.add(0, r.get("tempTime") + " " + e.get("NAME1") + " 得分：" + r.get("score"));
		}
		return l;
	}
}
