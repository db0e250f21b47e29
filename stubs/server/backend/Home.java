// Stand-in for the app's backend (tests and the start command): the calls of the Home tab and of the
// search: the home page, the unread-message count, the course, news, practice, exam and training lists,
// the hot search words, the suggestions and the search results.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Home {
	static final int PAGE = 5;
	private static final String NUMBER = "\\d+(\\.\\d+)?";
	private final Server s;

	Home(Server server) {
		s = server;
		s.route("SInterface!SearchIndex", this::index);
		s.route("SInterface!messageCount", this::messageCount);
		s.route("SInterface!SearchByHot", this::hot);
		s.route("SInterface!SearchByKey", this::latest);
		s.route("SInterface!seeExample", this::examples);
		s.route("SInterface!getIndexTrain", this::indexTrain);
		s.route("SInterface!SearchKey", this::searchKeys);
		s.route("SInterface!SearchByModes", this::suggestions);
		s.route("SInterface!SearchInfor", this::search);
	}

	/** -> items[0] = {course: the most studied courses, new: the latest news, test: practice papers,
	 * lunbo: the banners with the title and address of the news or course each names} */
	Object index(Request q) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("course", top(courses(q, r -> true, "STUDYNUM"), 4));
		m.put("new", top(records(q, "news", r -> true, "TIMES"), 4));
		List<Map<String, Object>> tests = new ArrayList<>();
		for (Map<String, Object> e : records(q, "exams", r -> "3".equals(r.get("MODES")), "TIMES")) {
			Map<String, Object> t = new LinkedHashMap<>();
			t.put("IDS", String.valueOf(e.get("EXAMPAPERID")));
			t.put("NAME1", e.get("NAME1"));
			t.put("MODES", e.get("MODES"));
			t.put("IMGURL", e.get("IMGPATH"));
			tests.add(t);
		}
		m.put("test", top(tests, 4));
		List<Map<String, Object>> lunbo = new ArrayList<>();
		for (Map<String, Object> b : s.data.table("banners")) {
			boolean news = "new".equals(b.get("MODES"));
			Map<String, Object> r = s.data.find(news ? "news" : "courses", "IDS", b.get("IDS"));
			if (r == null)
				continue;
			Map<String, Object> l = new LinkedHashMap<>(b);
			l.put("TITLE", r.get("NAME1"));
			l.put("URL", r.get("URL"));
			l.put("CWTYPE", Server.text((String) r.get("CWTYPE")));
			lunbo.add(Server.withFiles(l, q, "IMGURL", "URL"));
		}
		m.put("lunbo", lunbo);
		return Server.one(m);
	}

	/** UserID -> {success, data: "{\"messageCount\":n}"}: the user's unread messages */
	Object messageCount(Request q) {
		int userID = Server.number(q.param("UserID"), -1), n = 0;
		for (Map<String, Object> r : s.data.table("messages"))
			if (Server.number(String.valueOf(r.get("userID")), 0) == userID && "0".equals(r.get("status")))
				n++;
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("success", true);
		m.put("data", "{\"messageCount\":" + n + "}");
		return m;
	}

	/** modes 1 courses, 2 exams, 3 practice papers, pageNO -> the page, most studied or taken first; an
	 * exam's STATUS is 1 when the user has taken it */
	Object hot(Request q) {
		String modes = Server.text(q.param("modes"));
		List<Map<String, Object>> list = "1".equals(modes) ? courses(q, r -> true, "STUDYNUM")
				: records(q, "exams", r -> modes.equals(r.get("MODES")), "TIMES");
		for (Map<String, Object> e : "2".equals(modes) ? list : new ArrayList<Map<String, Object>>())
			if (Exams.taken(s, q.param("userID"), e.get("EXAMPAPERID")))
				e.put("STATUS", "1");
		return Server.page(list, q.param("pageNO"), q.param("pageSize"), PAGE);
	}

	/** modes 1 courses, 2 news, pageNO -> the page, newest first */
	Object latest(Request q) {
		String modes = Server.text(q.param("modes"));
		List<Map<String, Object>> list = "2".equals(modes) ? records(q, "news", r -> true, "TIMES")
				: "1".equals(modes) ? courses(q, r -> true, "TIMES") : new ArrayList<>();
		return Server.page(list, q.param("pageNO"), q.param("pageSize"), PAGE);
	}

	/** modes = a course type (111 examples, 113 methods), pageNO -> the page of its courses, newest first */
	Object examples(Request q) {
		String modes = Server.text(q.param("modes"));
		return Server.page(courses(q, r -> modes.equals(r.get("TYPEID")), "TIMES"), q.param("pageNO"), q.param("pageSize"), PAGE);
	}

	/** -> items[0] = {RecentTrain: the latest trainings, RecommTrain: the recommended ones} */
	Object indexTrain(Request q) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("RecentTrain", top(records(q, "trainings", r -> true, "STARTDATE"), 2));
		m.put("RecommTrain", records(q, "trainings", r -> "1".equals(r.get("RECOMM")), "STARTDATE"));
		return Server.one(m);
	}

	/** -> the most searched words, each with the type (MODES) it was searched in */
	Object searchKeys(Request q) {
		List<Map<String, Object>> list = sorted(s.data.table("searchKeys"), "NUM");
		return Server.page(top(list, 10), "1", "10", 10);
	}

	/** modes ("" = every type), Tag -> the course (MODES 1), news (2) and practice (3) names holding Tag */
	Object suggestions(Request q) {
		String modes = Server.text(q.param("modes")), tag = Server.text(q.param("Tag"));
		List<Map<String, Object>> list = new ArrayList<>();
		String[][] types = { { "1", "courses", "IDS" }, { "2", "news", "IDS" }, { "3", "exams", "EXAMPAPERID" } };
		for (String[] t : types) {
			if (!modes.isEmpty() && !modes.equals(t[0]))
				continue;
			for (Map<String, Object> r : s.data.table(t[1])) {
				if (!named(r, tag) || "exams".equals(t[1]) && !"3".equals(r.get("MODES")))
					continue;
				Map<String, Object> k = new LinkedHashMap<>();
				k.put("NAME1", r.get("NAME1"));
				k.put("MODES", t[0]);
				k.put("IDS", String.valueOf(r.get(t[2])));
				list.add(k);
			}
		}
		return Server.page(list, "1", String.valueOf(Math.max(1, list.size())), 1);
	}

	/** modes (1 courses, 2 news, 3 practice papers), Tag -> items[0] = {course, news, practice} holding Tag
	 * in their names, only the type asked for; the word is counted for the hot words */
	Object search(Request q) {
		String modes = Server.text(q.param("modes")), tag = Server.text(q.param("Tag"));
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("course", "1".equals(modes) ? courses(q, r -> named(r, tag), "TIMES") : new ArrayList<>());
		m.put("news", "2".equals(modes) ? records(q, "news", r -> named(r, tag), "TIMES") : new ArrayList<>());
		m.put("practice", "3".equals(modes) ? records(q, "exams", r -> "3".equals(r.get("MODES")) && named(r, tag), "TIMES")
				: new ArrayList<>());
		if (!tag.trim().isEmpty()) {
			Map<String, Object> k = null;
			for (Map<String, Object> r : s.data.table("searchKeys"))
				if (tag.equals(r.get("NAME1")) && modes.equals(r.get("MODES")))
					k = r;
			if (k == null) {
				k = new LinkedHashMap<>();
				k.put("NAME1", tag);
				k.put("MODES", modes);
				k.put("NUM", "0");
				s.data.table("searchKeys").add(k);
			}
			k.put("NUM", String.valueOf(Server.number((String) k.get("NUM"), 0) + 1));
		}
		return Server.one(m);
	}

	private List<Map<String, Object>> courses(Request q, Predicate<Map<String, Object>> which, String by) {
		return records(q, "courses", which, by);
	}

	/** the table's records that match, largest first by the key (numbers as numbers, dates as text), each
	 * a copy with its files as addresses */
	private List<Map<String, Object>> records(Request q, String table, Predicate<Map<String, Object>> which, String by) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> r : sorted(s.data.table(table), by))
			if (which.test(r))
				list.add(Server.withFiles(r, q, "URL", "IMGURL", "IMAGEGROUP", "IMGPATH", "IMGAEPATH"));
		return list;
	}

	private static List<Map<String, Object>> sorted(List<Map<String, Object>> table, String by) {
		List<Map<String, Object>> list = new ArrayList<>(table);
		list.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get(by)), (x, y) -> x.matches(NUMBER)
				&& y.matches(NUMBER) ? Double.compare(Double.parseDouble(x), Double.parseDouble(y)) : x.compareTo(y)).reversed());
		return list;
	}

	private static boolean named(Map<String, Object> r, String tag) {
		return String.valueOf(r.get("NAME1")).contains(tag);
	}

	private static <T> List<T> top(List<T> list, int n) {
		return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
	}
}
