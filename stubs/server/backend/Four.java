// Stand-in for the app's backend (tests and the start command): the calls of the old application grid,
// learning and measurement centres, search centre and news centre: course favourites ("collections",
// Tag 1), the learning archive (the courses the user studied: "studies") and course lists; the evaluation centre's
// papers ("evaluations": DS_Vote keys pqid, pqname, startdate, enddate; their questions in "questions" under PQID);
// the address book ("contacts": App_addressbook_query keys; collected ones in "collections", Tag "contact");
// the login and operation logs ("loginLogs": App_OP keys, "sysLogs": App_syslogin keys; each with its userID);
// the discussion topics by mode (Community's "topics", classId their category);
// the search centre's tabs (the questions of "asks" answered as DS_QAStudy) and the news lists ("news", each in the category typeID).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Four {
	private final Server s;

	Four(Server server) {
		s = server;
		s.route("AnCourseWare!CWareCollectionInfo", this::favourites);
		s.route("AnCourseWare!getLearningArchives", this::archives);
		s.route("MInterface!Del_StudyPersonNum", this::dropStudy);
		s.route("AnCourseWare!getCWareListInfo", this::courses);
		s.route("SInterface!SearchCware", this::searchCourses);
		s.route("DInterface!MSG_TypeList", this::newsTypes);
		// the application grid's screens
		s.route("LCInterface!AsmtCenter", q -> Server.page(s.data.table("evaluations"), q.param("pageNO"), null, 10));
		s.route("CAInterface!queryEEContact", q -> contacts(q, false));
		s.route("CAInterface!queryCollContPerList", q -> contacts(q, true));
		s.route("CAInterface!AddCollContactPersion", this::collectContact);
		s.route("CAInterface!DeleteCollContPer", this::dropContact);
		s.route("AppInterface!Query_Loginlog", q -> logs(q, "loginLogs"));
		s.route("AppInterface!Query_SysLog", q -> logs(q, "sysLogs"));
		s.route("CInterface!CMT_List", this::topics);
		// the search centre's other tabs: Tag, pageNO, pageSize -> a page of the records whose name holds Tag (the test tab: searchExams)
		s.route("SInterface!SearchQuestion", q -> Server.page(asks(Server.text(q.param("Tag"))), q.param("pageNO"), q.param("pageSize"), 10));
		s.route("SInterface!SearchConsult", q -> Server.page(named(q, "news", "NAME1", null), q.param("pageNO"), q.param("pageSize"), 10));
		s.route("LCInterface!ExamPaperList", this::searchExams);
		s.route("SInterface!SearchCommunity", q -> Server.page(named(q, "topics", "asname", null), q.param("pageNO"), null, 10));
		// the news lists: a category's news (typeID) or those whose title holds Tag, with the carousel (Community's MSGClass_List too)
		s.route("DInterface!MSG_NewsList", this::news);
		s.route("AnMQuestion!getInfoForTag", this::infoForTag);
	}

	/** typeMode (1 the newest first, 2 the most read first, 3 those of the category TypeId), pageNO
	 * -> {data: {pageCount, items: [DS_TopicStudy]}} */
	Object topics(Request q) {
		String mode = Server.text(q.param("typeMode"));
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> t : s.data.table("topics"))
			if (!"3".equals(mode) || String.valueOf(t.get("classId")).equals(q.param("TypeId")))
				l.add(Server.withFiles(t, q, "imgpath"));
		if ("2".equals(mode))
			l.sort((a, b) -> Server.number(String.valueOf(b.get("readtimes")), 0) - Server.number(String.valueOf(a.get("readtimes")), 0));
		else
			l.sort((a, b) -> String.valueOf(b.get("datecreated")).compareTo(String.valueOf(a.get("datecreated"))));
		return Server.page(l, q.param("pageNO"), null, 10);
	}

	/** userID -> [the user's records of the table, the latest first] */
	Object logs(Request q, String table) {
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> r : s.data.table(table))
			if (Shared.userID(q).equals(r.get("userID")))
				l.add(0, r);
		return l;
	}

	/** Tag (a part of the name, department or phone), pageNo, userID -> {data: {pageCount, items: [App_addressbook_query]}}:
	 * all contacts, or the user's collected ones */
	Object contacts(Request q, boolean collected) {
		List<Object> l = new ArrayList<>();
		String tag = Server.text(q.param("Tag"));
		for (Map<String, Object> c : s.data.table("contacts"))
			if ((!collected || Shared.collection(s, Shared.userID(q), "contact", c.get("clid")) != null)
					&& (c.get("clname") + " " + c.get("department") + " " + c.get("phone1")).contains(tag))
				l.add(Server.withFiles(c, q, "imgpath"));
		return Server.page(l, q.param("pageNo"), null, 10);
	}

	/** clid, userID -> {data: {Result "1" collected, "0" collected before}} */
	Object collectContact(Request q) {
		if (Shared.collection(s, Shared.userID(q), "contact", q.param("clid")) != null)
			return Map.of("data", Map.of("Result", "0"));
		Shared.addCollection(s, Shared.userID(q), "contact", Server.text(q.param("clid")));
		return Map.of("data", Map.of("Result", "1"));
	}

	/** clid, userID -> {data: {Result "1" dropped, "0" not collected}} */
	Object dropContact(Request q) {
		return Map.of("data", Map.of("Result", s.data.table("collections").remove(Shared.collection(s, Shared.userID(q), "contact", q.param("clid"))) ? "1" : "0"));
	}

	/** the questions (asks) whose text or categories' names hold tag, as DS_QAStudy */
	private List<Object> asks(String tag) {
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> a : s.data.table("asks")) {
			if (Server.decode(a.get("QCONTENT")).contains(tag) || String.valueOf(a.get("Tags")).contains(tag))
				l.add(Community.qaStudy(a));
		}
		return l;
	}

	/** typeID (a news category; none: all), Tag (in the title), pageNO, pageSize -> {success, data: {news: a page of the news (Home_new_bean
	 * keys, with MSG_NewList's newsid, title, time, browse, picurl, url2), pnews: the first three (newsid, picurl, url, title)}} */
	Object news(Request q) {
		List<Object> l = new ArrayList<>();
		String type = Server.text(q.param("typeID"));
		for (Map<String, Object> n : s.data.table("news"))
			if (String.valueOf(n.get("NAME1")).contains(Server.text(q.param("Tag"))) && (type.isEmpty() || type.equals(n.get("typeID")))) {
				Map<String, Object> m = Server.withFiles(n, q, "URL", "IMGURL");
				m.put("newsid", n.get("IDS"));
				m.put("title", n.get("NAME1"));
				m.put("time", n.get("TIMES"));
				m.put("browse", n.get("STUDYNUM"));
				m.put("picurl", m.get("IMGURL"));
				m.put("url", m.get("URL"));
				m.put("url2", m.get("URL"));
				l.add(m);
			}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("news", Server.page(l, q.param("pageNO"), q.param("pageSize"), 10).get("data"));
		d.put("pnews", l.subList(0, Math.min(3, l.size())));
		return Map.of("success", true, "data", d);
	}

	/** tag -> [DS_SearchResult: type 0 a topic, 1 a shared experience, 2 a question, with contentID, brief, time]: those that hold tag */
	Object infoForTag(Request q) {
		String tag = Server.text(q.param("tag"));
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> t : s.data.table("topics"))
			if (String.valueOf(t.get("asname")).contains(tag))
				l.add(Map.of("type", 0, "contentID", t.get("asid"), "brief", t.get("asname"), "time", t.get("datecreated")));
		for (Map<String, Object> k : s.data.table("knowledge")) {
			String title = Server.decode(k.get("ETITLE"));
			if (title.contains(tag))
				l.add(Map.of("type", 1, "contentID", k.get("EXPID"), "brief", title, "time", k.get("DATECREATE")));
		}
		for (Object o : asks(tag)) {
			Map<?, ?> a = (Map<?, ?>) o;
			l.add(Map.of("type", 2, "contentID", a.get("questionID"), "brief", a.get("question"), "time", a.get("time")));
		}
		return l;
	}

	/** copies of the table's records whose key holds Tag (and whose MODES is modes, unless null), with their files */
	private List<Map<String, Object>> named(Request q, String table, String key, String modes) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> r : s.data.table(table))
			if (String.valueOf(r.get(key)).contains(Server.text(q.param("Tag"))) && (modes == null || modes.equals(r.get("MODES"))))
				l.add(Server.withFiles(r, q, "URL", "IMGURL", "IMGPATH", "imgpath"));
		return l;
	}

	/** -> {data: {types: [Title_New: {typeid, stname, subclass}] (the top categories with their children; FollowActivity reads
	 * them as items, the children's keys in capitals), titles: the top ones}} */
	Object newsTypes(Request q) {
		List<Object> types = new ArrayList<>(), titles = new ArrayList<>();
		for (Map<String, Object> t : s.data.table("newsTypes"))
			if ("0".equals(t.get("parent"))) {
				List<Object> sub = new ArrayList<>();
				for (Map<String, Object> c : s.data.table("newsTypes"))
					if (t.get("typeid").equals(c.get("parent")))
						sub.add(Map.of("typeid", c.get("typeid"), "stname", c.get("stname"), "TYPEID", c.get("typeid"), "STNAME", c.get("stname")));
				types.add(Map.of("typeid", t.get("typeid"), "stname", t.get("stname"), "subclass", sub));
				titles.add(Map.of("typeid", t.get("typeid"), "stname", t.get("stname")));
			}
		return Map.of("data", Map.of("types", types, "titles", titles, "items", types));
	}

	/** RL_List with type 1: id = a news item's IDS, pageNO, pageSize -> {data: {reviews: {pageCount, items: [RL_List]}}}, oldest first */
	static Object newsComments(Server s, Request q) {
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> r : Shared.reviews(s, "1", q.param("id"))) {
			l.add(Map.of("useralias", r.get("USERNAME"), "userurl", Shared.head(s, r.get("userID"), q),
					"content", r.get("CONTENT"), "time", r.get("DATECREATED")));
		}
		return Map.of("data", Map.of("reviews", Server.page(l, q.param("pageNO"), q.param("pageSize"), 10).get("data")));
	}

	/** Tag, ExamPaperID (the last one shown, for the next page; another: from the first), pageSize -> the exams (MODES 2) whose
	 * name holds Tag: page 1 of those after ExamPaperID, rowCount all of them */
	Object searchExams(Request q) {
		List<Map<String, Object>> found = named(q, "exams", "NAME1", "2");
		Map<String, Object> page = Server.page(Server.after(found, "EXAMPAPERID", Server.text(q.param("ExamPaperID")), found.size()), "1",
				q.param("pageSize"), 10);
		@SuppressWarnings("unchecked")
		Map<String, Object> d = (Map<String, Object>) page.get("data");
		d.put("rowCount", found.size());
		return page;
	}

	/** Tag, pageNO (0 or 1 the first), pageSize -> {data: {page: {pageCount, pageNO, rowCount}, list: [CourseInfo]}}:
	 * the courses whose name holds Tag */
	Object searchCourses(Request q) {
		List<Object> found = new ArrayList<>();
		for (Map<String, Object> c : s.data.table("courses"))
			if (String.valueOf(c.get("NAME1")).contains(Server.text(q.param("Tag"))))
				found.add(Server.withFiles(c, q, "URL", "IMGURL"));
		Map<?, ?> d = (Map<?, ?>) Server.page(found, String.valueOf(Math.max(1, Server.number(q.param("pageNO"), 1))), q.param("pageSize"), 10).get("data");
		return Map.of("data", Map.of("page", Map.of("pageCount", d.get("pageCount"), "pageNO", d.get("pageNO"), "rowCount", d.get("rowCount")),
				"list", d.get("items")));
	}

	/** CourseID (the cursor, as in archives), typeMode (6 = the courses of the category typeID; the other modes
	 * every course, 4 the most studied first, else the newest first) -> [CourseInfo], 10 at a time */
	Object courses(Request q) {
		String mode = Server.text(q.param("typeMode")), type = q.param("typeID");
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> c : s.data.table("courses"))
			if (!"6".equals(mode) || type == null || type.equals(c.get("TYPEID")))
				l.add(c);
		String key = "4".equals(mode) ? "STUDYNUM" : "TIMES";
		l.sort((a, b) -> "4".equals(mode) ? Server.number((String) b.get(key), 0) - Server.number((String) a.get(key), 0)
				: String.valueOf(b.get(key)).compareTo(String.valueOf(a.get(key))));
		return after(q, l, q.param("CourseID"));
	}

	/** the 10 courses after the one whose IDS is the cursor (all from the start for another cursor), with their file URLs */
	private static List<Object> after(Request q, List<Map<String, Object>> courses, String cursor) {
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> c : Server.after(courses, "IDS", cursor, 10))
			l.add(Server.withFiles(c, q, "URL", "IMGURL"));
		return l;
	}

	/** UserID -> [CourseInfo]: the user's favourite courses */
	Object favourites(Request q) {
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> c : s.data.table("courses"))
			if (Shared.collection(s, Shared.userID(q), "1", c.get("IDS")) != null)
				l.add(Server.withFiles(c, q, "URL", "IMGURL"));
		return l;
	}

	/** UserID, CourseID (0 = the start, else the IDS of the last course shown) -> [CourseInfo]: the courses
	 * the user studied, the latest first, 10 at a time */
	Object archives(Request q) {
		List<Map<String, Object>> studied = new ArrayList<>();
		List<Map<String, Object>> studies = s.data.table("studies");
		for (int i = studies.size() - 1; i >= 0; i--) {
			Map<String, Object> c = s.data.find("courses", "IDS", studies.get(i).get("IDS"));
			if (c != null && Shared.userID(q).equals(studies.get(i).get("userID")) && !studied.contains(c))
				studied.add(c);
		}
		return after(q, studied, q.param("CourseID"));
	}

	/** UserID, tcid (IDS), cwid -> {data: {result "0" dropped from the archive, "1" not in it}} */
	Object dropStudy(Request q) {
		boolean found = s.data.table("studies").removeIf(r -> Shared.userID(q).equals(r.get("userID")) && String.valueOf(r.get("IDS")).equals(q.param("tcid")));
		return Map.of("data", Map.of("result", found ? "0" : "1"));
	}
}
