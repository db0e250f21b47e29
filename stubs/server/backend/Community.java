// Stand-in for the app's backend (tests and the start command): the calls of community study: discussion
// topics ("topics", members "topicMembers" {asid, userID}, comments "topicComments") and their category
// tree ("specialTypes"); the study menu (the course categories of "learningTypes", Tag 0) and hot courses;
// the exam archives (the papers of the user's "examRecords"), the exams of a type and the hot ones ("exams"); experiences written with their photos (into the
// knowledge base's "knowledge", SystemID a category of "specialTypes") and the experience library's pages;
// community Q&A on the Q&A circle's "asks" and "answers" (their texts URL-encoded, as the circle keeps them);
// the community centre's news ("news").
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

class Community {
	private final Server s;

	Community(Server server) {
		s = server;
		s.route("AnCourseWare!getSpecialList", q -> topics(q, false));
		s.route("AnCourseWare!getSpecialListForUser", q -> topics(q, true));
		s.route("CInterface!CMT_Detail", this::topic);
		s.route("CInterface!MyCMT_List", q -> Server.page(topics(q, true), q.param("pageNO"), q.param("pageSize"), 10));
		s.route("AnCourseWare!addUserForSpecial", q -> join(q, true));
		s.route("AnCourseWare!deleteUserForSpecial", q -> join(q, false));
		s.route("CInterface!CMTPerson_List", this::members);
		s.route("CInterface!query_CommentList", this::comments);
		s.route("CInterface!Add_Comment", this::comment);
		s.route("AnCourseWare!getAnSpecialTypes", q -> s.data.table("specialTypes"));
		s.route("StudyPage!queryMenu", this::menu);
		s.route("StudyPage!queryHostCourse", this::hotCourses);
		s.route("examPage!queryExamArchives", this::archives);
		s.route("examPage!queryExamArchivesInfo", this::archive);
		s.route("examPage!queryExamPaperList", q -> Server.page(papers(q, Server.text(q.param("typeID"))), q.param("pageNO"), null, 10));
		s.route("examPage!queryHostExam", this::hotPapers);
		s.route("AnMQuestion!WriteExperience", this::writeExperience);
		s.route("AnMQuestion!getAllQuestion", this::allQuestions);
		s.route("AnMQuestion!getUserQuestion", q -> questions(r -> Shared.userID(q).equals(r.get("QUSERID")), q));
		s.route("AnMQuestion!getClassQuestion", q -> questions(r -> Server.text(q.param("ClassInfoID")).equals(r.get("SystemID")), q));
		s.route("AnMQuestion!getIndoForMQID", q -> questions(r -> Server.text(q.param("QuestionID")).equals(r.get("MQID")), q));
		s.route("AnMQuestion!addMQuestion", this::ask);
		s.route("AnMQuestion!getQuestionTheAnswer", this::comments2);
		s.route("AnMQuestion!addMAnswer", this::answer);
		s.route("AnMQuestion!MAnswerIsAgree", this::agree);
		s.route("AnMQuestion!MAnswerIsBest", this::best);
		s.route("AskInterface!querBaseyAskDetail", this::askDetail);
		s.route("DInterface!MSGClass_List", this::news);
		s.route("AskInterface!querAskAdopt", q -> Server.page(answers(q.param("mqid"), true, q), null, null, 10));
		s.route("AskInterface!queryAdoptAnswer", q -> Server.page(answers(q.param("mqid"), false, q), q.param("pageNO"), null, 10));
		s.route("AnExpLibrary", q -> experiences(q, "经验库", null, null));
		s.route("AnExpUsersLibrary", q -> experiences(q, "我的经验", Shared.userID(q), null));
		s.route("AnExpIndexType", q -> experiences(q, "经验分类", null, q.param("SystemID")));
	}

	/** userID -> [DS_TopicStudy]: every topic, or only the ones the user joined */
	List<Object> topics(Request q, boolean mine) {
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> t : s.data.table("topics"))
			if (!mine || member(Shared.userID(q), t.get("asid")) != null)
				l.add(Server.withFiles(t, q, "imgpath"));
		return l;
	}

	private Map<String, Object> member(String userID, Object asid) {
		for (Map<String, Object> m : s.data.table("topicMembers"))
			if (userID.equals(m.get("userID")) && String.valueOf(asid).equals(m.get("asid")))
				return m;
		return null;
	}

	/** ID (asid), userID -> {success, data: DS_TopicContent}: with its member count and whether the user joined */
	Object topic(Request q) {
		Map<String, Object> t = s.data.find("topics", "asid", q.param("ID"));
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("success", t != null);
		if (t != null) {
			Map<String, Object> d = Server.withFiles(t, q, "imgpath");
			d.put("imgUrl", d.get("imgpath"));
			d.put("DusCount", s.data.table("topicMembers").stream().filter(r -> r.get("asid").equals(q.param("ID"))).count());
			d.put("isjoin", member(Shared.userID(q), q.param("ID")) != null ? "1" : "0");
			m.put("data", d);
		}
		return m;
	}

	/** asid, userID -> {result}: "1" joined, "0" left */
	Object join(Request q, boolean in) {
		Map<String, Object> old = member(Shared.userID(q), q.param("asid"));
		if (in && old == null && s.data.find("topics", "asid", q.param("asid")) != null) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("asid", q.param("asid"));
			m.put("userID", Shared.userID(q));
			s.data.table("topicMembers").add(m);
		} else if (!in) {
			s.data.table("topicMembers").remove(old);
		}
		return Map.of("result", in && member(Shared.userID(q), q.param("asid")) != null ? "1" : "0");
	}

	/** asid, pageNO, pageSize -> the page of DS_TopicMember {useralias, serialname, url} */
	Object members(Request q) {
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> m : s.data.table("topicMembers"))
			if (m.get("asid").equals(q.param("asid"))) {
				Data.User u = s.data.user(Server.number(String.valueOf(m.get("userID")), -1));
				Map<String, Object> r = new LinkedHashMap<>();
				r.put("useralias", u.name);
				r.put("serialname", u.department);
				r.put("url", Shared.head(s, u.userID, q));
				l.add(r);
			}
		return Server.page(l, q.param("pageNO"), q.param("pageSize"), 10);
	}

	/** asid, pageNO (0 = the first page) -> a page of DS_TopicComment, oldest first */
	Object comments(Request q) {
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> c : s.data.table("topicComments"))
			if (String.valueOf(c.get("asid")).equals(q.param("asid")))
				l.add(Server.withFiles(c, q, "imgpath"));
		return Server.page(l, String.valueOf(Server.number(q.param("pageNO"), 0) + 1), q.param("pageSize"), 10);
	}

	/** asid, asccontent, userID -> {success "true"} */
	Object comment(Request q) {
		Data.User u = Shared.caller(s, q);
		if (u == null || Server.text(q.param("asccontent")).isEmpty() || s.data.find("topics", "asid", q.param("asid")) == null)
			return Map.of("success", "false");
		List<Map<String, Object>> all = s.data.table("topicComments");
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("ascid", Shared.nextID(all, "ascid"));
		c.put("asid", Long.valueOf(q.param("asid")));
		c.put("userid", (long) u.userID);
		c.put("useralias", u.name);
		c.put("imgpath", u.headImg);
		c.put("asccontent", q.param("asccontent"));
		c.put("datecreate", Shared.now());
		all.add(c);
		return Map.of("success", "true");
	}

	/** -> items [{stname, typeid, submenu: [{STNAME, TYPEID}]}]: each top course category, with itself and
	 * its sub-categories to open */
	Object menu(Request q) {
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> t : s.data.table("learningTypes"))
			if ("0".equals(t.get("Tag")) && "TYPE".equals(t.get("kind")) && "0".equals(t.get("parent"))) {
				List<Object> sub = new ArrayList<>();
				for (Map<String, Object> c : s.data.table("learningTypes"))
					if ("0".equals(c.get("Tag")) && "TYPE".equals(c.get("kind")) && (c == t || t.get("TYPEID").equals(c.get("parent"))))
						sub.add(Map.of("STNAME", c.get("STNAME"), "TYPEID", c.get("TYPEID")));
				l.add(Map.of("stname", t.get("STNAME"), "typeid", t.get("TYPEID"), "submenu", sub));
			}
		return Server.page(l, null, null, 100);
	}

	/** userID -> items [{tcid, imgurl, contentname}]: the three most studied courses */
	Object hotCourses(Request q) {
		List<Map<String, Object>> all = new ArrayList<>(s.data.table("courses"));
		all.sort((a, b) -> Server.number((String) b.get("STUDYNUM"), 0) - Server.number((String) a.get("STUDYNUM"), 0));
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> c : all.subList(0, Math.min(3, all.size())))
			l.add(Map.of("tcid", c.get("IDS"), "imgurl", Server.withFiles(c, q, "IMGURL").get("IMGURL"), "contentname", c.get("NAME1")));
		return Server.page(l, null, null, 3);
	}

	/** userID -> items [{tcid, contentname, datetime}]: the papers the user took, the last taken first */
	Object archives(Request q) {
		List<Object> l = new ArrayList<>();
		List<String> seen = new ArrayList<>();
		List<Map<String, Object>> records = s.data.table("examRecords");
		for (int i = records.size() - 1; i >= 0; i--) {
			Map<String, Object> r = records.get(i), exam = s.data.find("exams", "EXAMPAPERID", r.get("EXAMPAPERID"));
			if (exam != null && String.valueOf(r.get("userID")).equals(Shared.userID(q)) && !seen.contains(String.valueOf(r.get("EXAMPAPERID")))) {
				seen.add(String.valueOf(r.get("EXAMPAPERID")));
				l.add(Map.of("tcid", String.valueOf(r.get("EXAMPAPERID")), "contentname", exam.get("NAME1"), "datetime", Server.text((String) r.get("tempTime"))));
			}
		}
		return Server.page(l, null, null, 100);
	}

	/** tcid (a paper) -> {data: {jsonArray: [its questions]}} */
	Object archive(Request q) {
		return Map.of("success", true, "data", Map.of("jsonArray", s.data.where("questions", "EXAMPAPERID", q.param("tcid"))));
	}

	/** the exams (MODES 2) of a type (none: all) as DW_Exam: PAPERNAME, EPID, DATECREATED, TOTAL, MAKECOUNT = the user's attempts */
	List<Map<String, Object>> papers(Request q, String type) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> e : s.data.table("exams"))
			if ("2".equals(e.get("MODES")) && (type.isEmpty() || type.equals(e.get("TYPEID")))) {
				Map<String, Object> m = new LinkedHashMap<>(e);
				int made = 0;
				for (Map<String, Object> r : s.data.table("examRecords"))
					if (String.valueOf(r.get("userID")).equals(Shared.userID(q)) && String.valueOf(r.get("EXAMPAPERID")).equals(String.valueOf(e.get("EXAMPAPERID"))))
						made++;
				m.put("id", e.get("EXAMPAPERID"));
				m.put("EPID", e.get("EXAMPAPERID"));
				m.put("PAPERNAME", e.get("NAME1"));
				m.put("DATECREATED", e.get("TIME"));
				m.put("TOTAL", e.get("TOTALNUM"));
				m.put("MAKECOUNT", String.valueOf(made));
				l.add(m);
			}
		return l;
	}

	/** userID -> items: the three exams taken most often (TIMES) */
	Object hotPapers(Request q) {
		List<Map<String, Object>> l = papers(q, "");
		l.sort((a, b) -> Server.number((String) b.get("TIMES"), 0) - Server.number((String) a.get("TIMES"), 0));
		return Server.page(l, null, null, 3);
	}

	/** UserID, Title, SystemID, Content [{Text, fileName (an uploaded photo's name, "" none)}] -> {result, reason}:
	 * a new experience, kept as a knowledge article (title and text URL-encoded, as the knowledge base keeps them) */
	Object writeExperience(Request q) {
		Data.User u = Shared.caller(s, q);
		if (u == null || Server.text(q.param("Title")).trim().isEmpty() || s.data.find("specialTypes", "classId", q.param("SystemID")) == null)
			return Server.result(0, "参数错误");
		StringBuilder text = new StringBuilder();
		List<String> photos = new ArrayList<>();
		for (JsonElement e : JsonParser.parseString(Server.text(q.param("Content"))).getAsJsonArray()) {
			text.append(text.length() > 0 ? "\n" : "").append(e.getAsJsonObject().get("Text").getAsString());
			if (!e.getAsJsonObject().get("fileName").getAsString().isEmpty())
				photos.add(e.getAsJsonObject().get("fileName").getAsString());
		}
		Map<String, Object> k = Experts.newArticle(s, u, URLEncoder.encode(q.param("Title"), StandardCharsets.UTF_8),
				URLEncoder.encode(text.toString(), StandardCharsets.UTF_8));
		k.put("SystemID", q.param("SystemID"));
		k.put("photos", photos);
		return Server.result(1, "");
	}

	/** UserID -> a page of the experiences (all, the user's, or of a category; without one: the categories) */
	String experiences(Request q, String title, String user, String type) {
		StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>");
		if ("经验分类".equals(title) && type == null) {
			for (Map<String, Object> t : s.data.table("specialTypes"))
				b.append("<p><a href=\"AnExpIndexType.do?SystemID=").append(t.get("classId")).append("\">").append(t.get("name")).append("</a></p>");
			return b.append("</body></html>").toString();
		}
		List<Map<String, Object>> all = s.data.table("knowledge");
		for (int i = all.size() - 1; i >= 0; i--) {
			Map<String, Object> k = all.get(i);
			if ((user != null && !user.equals(k.get("EUSEID"))) || (type != null && !type.equals(String.valueOf(k.get("SystemID")))))
				continue;
			b.append("<h4>").append(html(k.get("ETITLE"))).append("</h4><p>").append(k.get("EUSER")).append(" ").append(k.get("DATECREATE"))
					.append("</p><p>").append(html(k.get("content")).replace("\n", "<br>")).append("</p>");
			if (k.get("photos") instanceof List)
				for (Object photo : (List<?>) k.get("photos"))
					for (String f : s.data.uploads.keySet())
						if (f.endsWith("-" + photo))
							b.append("<img src=\"").append(q.fileBase()).append(f).append("\" width=\"100%\">");
		}
		return b.append("</body></html>").toString();
	}

	/** URL-encoded text, decoded, as HTML text */
	private static String html(Object encoded) {
		return Server.decode(encoded).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private List<Map<String, Object>> answersOf(Object mqid) {
		return s.data.where("answers", "MQID", mqid);
	}

	/** the questions that pass, newest first, as DS_QAStudy reads them */
	private List<Map<String, Object>> questions(Predicate<Map<String, Object>> which, Request q) {
		List<Map<String, Object>> l = new ArrayList<>();
		List<Map<String, Object>> all = s.data.table("asks");
		for (int i = all.size() - 1; i >= 0; i--)
			if (which.test(all.get(i)))
				l.add(qaStudy(all.get(i)));
		return l;
	}

	/** a question of "asks" as DS_QAStudy reads it, its text decoded */
	static Map<String, Object> qaStudy(Map<String, Object> r) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("questionID", (long) Server.number(String.valueOf(r.get("MQID")), 0));
		m.put("questionid", r.get("MQID"));
		m.put("question", Server.decode(r.get("QCONTENT")));
		m.put("askerID", (long) Server.number(String.valueOf(r.get("QUSERID")), 0));
		m.put("askername", r.get("QUSER"));
		m.put("time", r.get("DATECREATE"));
		m.put("isagree", Server.text((String) r.get("ISAGREE")));
		return m;
	}

	/** QuestionID (0 = the start, else the last one shown) -> the next 10 questions, newest first */
	Object allQuestions(Request q) {
		return Server.after(questions(r -> true, q), "questionid", q.param("QuestionID"), 10);
	}

	/** Question, remark, SystemID, UserID/userID -> {result, reason}: a new question */
	Object ask(Request q) {
		Data.User u = Shared.caller(s, q);
		if (u == null || Server.text(q.param("Question")).trim().isEmpty())
			return Server.result(0, "问题不能为空");
		List<Map<String, Object>> asks = s.data.table("asks");
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("MQID", String.valueOf(Shared.nextID(asks, "MQID")));
		r.put("QCONTENT", URLEncoder.encode(q.param("Question"), StandardCharsets.UTF_8));
		r.put("REMARK", URLEncoder.encode(Server.text(q.param("remark")), StandardCharsets.UTF_8));
		r.put("QUSERID", String.valueOf(u.userID));
		r.put("QUSER", u.name);
		r.put("DATECREATE", Shared.now());
		r.put("TYPEID", "");
		r.put("SystemID", Server.text(q.param("SystemID")));
		r.put("Tags", new ArrayList<>());
		r.put("ISAGREE", "0");
		r.put("FileInfo", new ArrayList<>());
		asks.add(r);
		return Server.result(1, "");
	}

	/** QuestionID -> [DS_QAComment]: its answers, oldest first */
	Object comments2(Request q) {
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> a : answersOf(q.param("QuestionID"))) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("answerID", Long.valueOf(String.valueOf(a.get("MAID"))));
			m.put("name", a.get("AUSER"));
			m.put("userHeadImg", Shared.head(s, a.get("AUSERID"), q));
			m.put("answerContent", Server.decode(a.get("ACONTENT")));
			m.put("time", a.get("DATECREATE"));
			m.put("upNum", (long) Server.number(String.valueOf(a.get("ISAGREE")), 0));
			m.put("isBest", "1".equals(a.get("ISBEST")) ? 1L : 0L);
			l.add(m);
		}
		return l;
	}

	/** QuestionID and CommentText, or MQID and AContent; UserID/userID -> {result, reason}: a new answer */
	Object answer(Request q) {
		Data.User u = Shared.caller(s, q);
		String mqid = q.param("MQID") != null ? q.param("MQID") : q.param("QuestionID");
		String text = q.param("AContent") != null ? q.param("AContent") : Server.text(q.param("CommentText"));
		if (u == null || text.trim().isEmpty() || s.data.find("asks", "MQID", mqid) == null)
			return Server.result(0, "回答不能为空");
		Circle.newAnswer(s, u, mqid, URLEncoder.encode(text, StandardCharsets.UTF_8));
		return Server.result(1, "");
	}

	/** QuestionID, answerID -> {result}: one more agreement with the answer */
	Object agree(Request q) {
		Map<String, Object> a = s.data.find("answers", "MAID", q.param("answerID"));
		if (a == null)
			return Server.result(0, "回答不存在");
		a.put("ISAGREE", String.valueOf(Server.number(String.valueOf(a.get("ISAGREE")), 0) + 1));
		return Server.result(1, "");
	}

	/** answerID or MAID, UserID/userID -> {result}: the asker marks the question's best answer */
	Object best(Request q) {
		Map<String, Object> a = s.data.find("answers", "MAID", q.param("MAID") != null ? q.param("MAID") : q.param("answerID"));
		Map<String, Object> ask = a == null ? null : s.data.find("asks", "MQID", a.get("MQID"));
		if (ask == null || !Shared.userID(q).equals(ask.get("QUSERID")))
			return Server.result(0, "只有提问者可以采纳");
		for (Map<String, Object> o : answersOf(a.get("MQID")))
			o.put("ISBEST", o == a ? "1" : "0");
		return Server.result(1, "");
	}

	/** mqid -> {success, data: QA_basic}; ISBEST tells whether it has a best answer */
	Object askDetail(Request q) {
		Map<String, Object> r = s.data.find("asks", "MQID", q.param("mqid"));
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("success", r != null);
		if (r != null) {
			Map<String, Object> d = new LinkedHashMap<>();
			for (String k : new String[] { "MQID", "QUSERID", "QUSER", "DATECREATE" })
				d.put(k, r.get(k));
			d.put("QCONTENT", Server.decode(r.get("QCONTENT")));
			d.put("REMARK", Server.decode(r.get("REMARK")));
			d.put("ISBEST", answersOf(r.get("MQID")).stream().anyMatch(a -> "1".equals(a.get("ISBEST"))) ? "已解决" : "未解决");
			m.put("data", d);
		}
		return m;
	}

	/** a question's answers (only the best, or all), as QA_querAnswer reads them */
	private List<Object> answers(String mqid, boolean best, Request q) {
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> a : answersOf(mqid))
			if (!best || "1".equals(a.get("ISBEST"))) {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("maid", a.get("MAID"));
				m.put("auser", a.get("AUSER"));
				m.put("auserid", a.get("AUSERID"));
				m.put("datecreate", a.get("DATECREATE"));
				m.put("isbest", a.get("ISBEST"));
				m.put("isagree", a.get("ISAGREE"));
				m.put("acontent", Server.decode(a.get("ACONTENT")));
				m.put("imgpath", Shared.head(s, a.get("AUSERID"), q));
				l.add(m);
			}
		return l;
	}

	/** pageNO, pageSize, Tag (a word of the title), typeID -> as MSG_NewsList (Four.java): {success, data: {news: the page, pnews}} */
	Object news(Request q) throws Exception {
		return s.handler("DInterface!MSG_NewsList").handle(q);
	}
}
