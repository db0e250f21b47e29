// Stand-in for the app's backend (tests and the start command): the calls of a training class: its detail
// (intro, announcements, courses, reviews, counts), sign-up, the class and course assessments and the
// course tests' questions, assessment answers, and the class reviews with paging (RL_Add is in Shared).
// Tables: "trainings" (TASKID), "trainAnnounces" (REFID = TASKID), "trainCourses" (TASKID, TIID),
// "signups" ({TASKID, userID, CHECKED, CHECKEDTEXT, CHECKEDDATE}: my trainings), "reviews" (EXTCODE 3,
// EXTID = TASKID), "questions" (a questionnaire's under PQID, an exam paper's under
// EXAMPAPERID), "paperLogs" (assessment answers: VotePaperID, refid, refcode, userID, AnswerJson, ...).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonParser;

class Training {
	/** reviews a class detail shows; the rest are paged by queryMoreReview */
	static final int DETAIL_REVIEWS = 3;
	private final Server s;

	Training(Server server) {
		s = server;
		s.route("SInterface!queryTrainInfo", this::trainInfo);
		s.route("SInterface!TaskSignUp", this::signUp);
		s.route("AnExamPaper!getExamPaperInfo1", this::assessment);
		s.route("SInterface!getExamPaperInfo2", this::courseTest);
		s.route("AnExamPaper!PaperQueryLog", this::paperLog);
		s.route("SInterface!queryMoreReview", q -> Server.page(Shared.reviewsShown(s, q, "3", q.param("Tag")), q.param("pageNO"), null, 10));
	}

	/** Tag = TASKID -> data.items[0] = {Introduce, Announce, Course, Review, ReviewNum}; no items for no such class */
	Object trainInfo(Request q) {
		String user = Shared.userID(q), id = q.param("Tag");
		Map<String, Object> t = s.data.find("trainings", "TASKID", id);
		List<Object> items = new ArrayList<>();
		if (t != null) {
			Map<String, Object> intro = Server.withFiles(t, q, "IMGAEPATH");
			intro.put("pgwc", assessed(user, "2", id));
			List<Map<String, Object>> announces = new ArrayList<>();
			for (Map<String, Object> a : s.data.table("trainAnnounces"))
				if (id.equals(a.get("REFID")))
					announces.add(Server.withFiles(a, q, "URL", "IMGAEPATH"));
			List<Map<String, Object>> courses = new ArrayList<>();
			for (Map<String, Object> c : s.data.table("trainCourses"))
				if (id.equals(c.get("TASKID"))) {
					Map<String, Object> r = new LinkedHashMap<>(c);
					r.put("pgwc", assessed(user, "1", c.get("TIID")));
					courses.add(r);
				}
			List<Map<String, Object>> reviews = Shared.reviewsShown(s, q, "3", id);
			List<String> reviewers = new ArrayList<>();
			for (Map<String, Object> r : reviews)
				if (!reviewers.contains(String.valueOf(r.get("USERNAME"))))
					reviewers.add(String.valueOf(r.get("USERNAME")));
			int signed = 0;
			for (Map<String, Object> u : s.data.table("signups"))
				if (id.equals(u.get("TASKID")))
					signed++;
			Map<String, Object> detail = new LinkedHashMap<>();
			detail.put("Introduce", intro);
			detail.put("Announce", announces);
			detail.put("Course", courses);
			detail.put("Review", reviews.subList(0, Math.min(DETAIL_REVIEWS, reviews.size())));
			detail.put("ReviewNum", List.of(Map.of("REVIEWUESRS", reviewers.size() + ""),
					Map.of("REVIEWNUM", reviews.size() + ""), Map.of("SIGNNUM", signed + "")));
			items.add(detail);
		}
		return Server.page(items, "1", null, 1);
	}

	/** typeID = TASKID -> {success, message}: the user's sign-up, awaiting review; once per class */
	Object signUp(Request q) {
		String user = Shared.userID(q), id = q.param("typeID");
		if (Shared.caller(s, q) == null || s.data.find("trainings", "TASKID", id) == null)
			return Shared.success(false, "培训班不存在");
		for (Map<String, Object> u : s.data.table("signups"))
			if (id.equals(u.get("TASKID")) && user.equals(String.valueOf(u.get("userID"))))
				return Shared.success(false, "已报名");
		Map<String, Object> u = new LinkedHashMap<>();
		u.put("TASKID", id);
		u.put("userID", (long) Server.number(user, -1));
		u.put("CHECKED", "0");
		u.put("CHECKEDTEXT", "审核中");
		u.put("CHECKEDDATE", "");
		s.data.table("signups").add(u);
		return Shared.success(true, "");
	}

	/** extID, modes 101 (a class: TASKID) or 100 (a class's course: TIID) -> its questionnaire's questions */
	Object assessment(Request q) {
		Map<String, Object> r = "101".equals(q.param("modes")) ? s.data.find("trainings", "TASKID", q.param("extID"))
				: "100".equals(q.param("modes")) ? s.data.find("trainCourses", "TIID", q.param("extID")) : null;
		return r == null ? new ArrayList<>() : s.data.where("questions", "PQID", r.get("PQID"));
	}

	/** modes = TIID -> data.items = the questions of the course's exam paper */
	Object courseTest(Request q) {
		Map<String, Object> c = s.data.find("trainCourses", "TIID", q.param("modes"));
		return Server.page(c == null ? new ArrayList<>() : s.data.where("questions", "EXAMPAPERID", c.get("ExamPaperID")), "1", "1000", 1000);
	}

	/** VotePaperID, refid, refcode (1 course, 2 class; 4 and 5: the satisfaction surveys of a class and a course,
	 * with no paper, once a user), AnswerJson, StartTime, EndTime -> {result, reason} */
	Object paperLog(Request q) {
		boolean survey = "4".equals(q.param("refcode")) || "5".equals(q.param("refcode"));
		if (!survey && s.data.where("questions", "PQID", q.param("VotePaperID")).isEmpty())
			return Server.result(0, "问卷不存在");
		for (Map<String, Object> l : s.data.table("paperLogs"))
			if (survey && l.get("refcode").equals(q.param("refcode")) && l.get("refid").equals(q.param("refid"))
					&& l.get("userID").equals(q.param("userID")))
				return Server.result(0, "已评价");
		try {
			JsonParser.parseString(Server.text(q.param("AnswerJson"))).getAsJsonArray();
		} catch (RuntimeException e) {
			return Server.result(0, "数据格式错误");
		}
		Map<String, Object> log = new LinkedHashMap<>();
		for (String k : new String[] { "VotePaperID", "refid", "refcode", "userID", "AnswerJson", "StartTime", "EndTime" })
			log.put(k, Server.text(q.param(k)));
		s.data.table("paperLogs").add(log);
		return Server.result(1, "");
	}

	/** "1" once the user has answered the assessment of what refcode and refid name, else "0" */
	private String assessed(String user, String refcode, Object refid) {
		for (Map<String, Object> l : s.data.table("paperLogs"))
			if (user.equals(l.get("userID")) && refcode.equals(l.get("refcode")) && String.valueOf(refid).equals(l.get("refid")))
				return "1";
		return "0";
	}
}
