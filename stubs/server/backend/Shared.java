// Stand-in for the app's backend (tests and the start command): calls that several areas make: favourites
// (CollectAdd: table "collections", one record {userID, Tag, id} a favourite; Tag 2 = Q&A question,
// 3 = knowledge article) and reviews/comments (RL_Add: table "reviews", under Home_course_review_bean's keys,
// EXTCODE = the type the app sends, EXTID = the id it reviews); and what several areas read: the caller, a
// user's head image, favourites and reviews.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Shared {
	private final Server s;

	Shared(Server server) {
		s = server;
		s.route("DInterface!CollectAdd", this::collect);
		s.route("DInterface!RL_Add", this::review);
	}

	/** id, type (1 = collect, 0 = drop), Tag, userID -> {success} */
	Object collect(Request q) {
		String user = userID(q), tag = Server.text(q.param("Tag")), id = Server.text(q.param("id"));
		if (caller(s, q) == null || id.isEmpty())
			return success(false, "参数错误");
		Map<String, Object> old = collection(s, user, tag, id);
		if ("1".equals(q.param("type")) && old == null) {
			addCollection(s, user, tag, id);
		} else if ("0".equals(q.param("type"))) {
			s.data.table("collections").remove(old);
		}
		return success(true, "");
	}

	/** the user's favourite of that Tag and id, or null */
	static Map<String, Object> collection(Server s, String userID, String tag, Object id) {
		for (Map<String, Object> r : s.data.table("collections"))
			if (userID.equals(r.get("userID")) && tag.equals(r.get("Tag")) && String.valueOf(id).equals(r.get("id")))
				return r;
		return null;
	}

	/** adds the user's favourite of that Tag and id */
	static void addCollection(Server s, String userID, String tag, Object id) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("userID", userID);
		r.put("Tag", tag);
		r.put("id", String.valueOf(id));
		s.data.table("collections").add(r);
	}

	/** id, type, content, mark, userID (or UserID) -> {success} */
	Object review(Request q) {
		Data.User u = caller(s, q);
		if (u == null || Server.text(q.param("content")).isEmpty())
			return success(false, "评论不能为空");
		List<Map<String, Object>> reviews = s.data.table("reviews");
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("RLID", String.valueOf(nextID(reviews, "RLID")));
		r.put("EXTCODE", Server.text(q.param("type")));
		r.put("EXTID", Server.text(q.param("id")));
		r.put("userID", String.valueOf(u.userID));
		r.put("USERNAME", u.name);
		r.put("MARK", Server.text(q.param("mark")));
		r.put("CONTENT", q.param("content"));
		r.put("DATECREATED", now());
		reviews.add(r);
		return success(true, "");
	}

	/** the reviews of one type and id, oldest first */
	static List<Map<String, Object>> reviews(Server s, String type, Object id) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> r : s.data.table("reviews"))
			if (type.equals(r.get("EXTCODE")) && String.valueOf(id).equals(r.get("EXTID")))
				l.add(r);
		return l;
	}

	/** the reviews of one type and id, the latest first, each a copy with its reviewer's head image (IMGURL) */
	static List<Map<String, Object>> reviewsShown(Server s, Request q, String type, Object id) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> r : reviews(s, type, id)) {
			Map<String, Object> c = new LinkedHashMap<>(r);
			c.put("IMGURL", head(s, r.get("userID"), q));
			l.add(0, c);
		}
		return l;
	}

	/** the caller's id: userID, or UserID where a screen sends that */
	static String userID(Request q) {
		return q.param("userID") != null ? q.param("userID") : Server.text(q.param("UserID"));
	}

	/** the caller, or null */
	static Data.User caller(Server s, Request q) {
		return s.data.user(Server.number(userID(q), -1));
	}

	/** the address of the head image of the user with that id; "" for none */
	static String head(Server s, Object userID, Request q) {
		Data.User u = s.data.user(Server.number(String.valueOf(userID), -1));
		return u == null || u.headImg.isEmpty() ? "" : q.fileBase() + u.headImg;
	}

	/** one more than the largest number under key */
	static long nextID(List<Map<String, Object>> table, String key) {
		long max = 0;
		for (Map<String, Object> r : table)
			max = Math.max(max, Server.number(String.valueOf(r.get(key)), 0));
		return max + 1;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static Map<String, Object> success(boolean ok, String message) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("success", ok);
		m.put("message", message);
		return m;
	}
}
