// Stand-in for the app's backend (tests and the start command): the calls of the course screens: a
// course with its reviews and related courses, study records (table "studies"), course favourites
// ("collections", Tag 1) and a course's reviews ("reviews", EXTCODE 2; RL_Add is in Shared.java).
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Courses {
	private final Server s;

	Courses(Server server) {
		s = server;
		s.route("SInterface!queryCware", this::course);
		s.route("DInterface!STUDY_Add", this::study);
		s.route("DInterface!CherishAdd", this::cherish);
		s.route("AnCourseWare!CWareCollection", q -> collect(q, true));
		s.route("AnCourseWare!DeleteCWareCollection", q -> collect(q, false));
		s.route("AnCourseWare!isCWareCollection", this::isCollected);
		s.route("SInterface!queryReview", this::reviews);
	}

	/** Tag = the course's IDS -> the list envelope, items[0] = {course, review (the latest 3), recommend (the
	 * other courses of its TYPEID)}; the course's MARK is the average of its reviews' marks */
	Object course(Request q) {
		Map<String, Object> c = s.data.find("courses", "IDS", q.param("Tag"));
		List<Object> items = new ArrayList<>();
		if (c != null) {
			Map<String, Object> course = Server.withFiles(c, q, "URL", "IMGURL");
			course.put("isCherish", Shared.collection(s, Shared.userID(q), "1", c.get("IDS")) != null ? "1" : "0");
			List<Map<String, Object>> all = reviewsOf(q, c.get("IDS"));
			if (!all.isEmpty()) {
				double sum = 0;
				for (Map<String, Object> r : all)
					sum += Server.number(String.valueOf(r.get("MARK")), 0);
				course.put("MARK", Math.round(sum / all.size() * 10) / 10.0);
			}
			List<Object> recommend = new ArrayList<>();
			for (Map<String, Object> o : s.data.table("courses"))
				if (o != c && String.valueOf(o.get("TYPEID")).equals(String.valueOf(c.get("TYPEID"))))
					recommend.add(Server.withFiles(o, q, "URL", "IMGURL"));
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("course", course);
			item.put("review", all.subList(0, Math.min(3, all.size())));
			item.put("recommend", recommend);
			items.add(item);
		}
		return Server.page(items, "1", "1", 1);
	}

	/** id = IDS, mark = CWID -> {success}: the user studies the course; a new learner counts in STUDYNUM */
	Object study(Request q) {
		Map<String, Object> c = s.data.find("courses", "IDS", q.param("id"));
		String user = Shared.userID(q);
		if (c == null || Shared.caller(s, q) == null)
			return Shared.success(false, "课程不存在");
		boolean known = false;
		for (Map<String, Object> r : s.data.table("studies"))
			known |= user.equals(r.get("userID")) && c.get("IDS").equals(r.get("IDS"));
		if (!known)
			c.put("STUDYNUM", String.valueOf(Server.number(String.valueOf(c.get("STUDYNUM")), 0) + 1));
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("userID", user);
		r.put("IDS", c.get("IDS"));
		r.put("CWID", Server.text(q.param("mark")));
		r.put("DATECREATED", Shared.now());
		s.data.table("studies").add(r);
		return Shared.success(true, "");
	}

	/** id = IDS, type 1 adds the course to the user's favourites, 0 removes it -> {success, message} */
	Object cherish(Request q) {
		String error = setCollected(Shared.userID(q), q.param("id"), "1".equals(q.param("type")));
		return Shared.success(error == null, Server.text(error));
	}

	/** UserID, CourseID (IDS) -> {result 1|0, reason} */
	Object collect(Request q, boolean add) {
		String error = setCollected(Shared.userID(q), q.param("CourseID"), add);
		return Server.result(error == null ? 1 : 0, Server.text(error));
	}

	/** UserID, CourseID -> {result: "1" a favourite | "0"} */
	Object isCollected(Request q) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("result", Shared.collection(s, Shared.userID(q), "1", q.param("CourseID")) != null ? "1" : "0");
		return m;
	}

	/** Tag = IDS, pageNO -> the list envelope of the course's reviews, the latest first, 10 a page */
	Object reviews(Request q) {
		return Server.page(reviewsOf(q, q.param("Tag")), q.param("pageNO"), null, 10);
	}

	/** a course's reviews as Home_course_review_bean reads them (IMGURL the reviewer's head), the latest first */
	private List<Map<String, Object>> reviewsOf(Request q, Object ids) {
		List<Map<String, Object>> list = Shared.reviewsShown(s, q, "2", ids);
		Set<Object> users = new HashSet<>();
		for (Map<String, Object> m : list)
			users.add(m.get("userID"));
		for (Map<String, Object> m : list) {
			m.put("REVIEWNUM", String.valueOf(list.size()));
			m.put("REVIEWUESRS", String.valueOf(users.size()));
		}
		return list;
	}

	/** adds or removes a course favourite (collections: userID, Tag 1, id = IDS); an error text, or null */
	private String setCollected(String user, String ids, boolean add) {
		if (s.data.find("courses", "IDS", ids) == null || s.data.user(Server.number(user, -1)) == null)
			return "课程不存在";
		Map<String, Object> old = Shared.collection(s, user, "1", ids);
		if ((old != null) == add)
			return add ? "已收藏" : "未收藏";
		if (!add) {
			s.data.table("collections").remove(old);
			return null;
		}
		Shared.addCollection(s, user, "1", ids);
		return null;
	}
}
