// Stand-in for the app's backend (tests and the start command): the calls of the ask-experts and
// knowledge-base area. Tables: "experts" (AskExpertsView1Bean keys, ISRECOMM "1" = recommended),
// "consults" (consultation records: AskExpertsView3Bean's own keys and the user's userID), "follows"
// ({userID, CLID}), "knowledge" (knowlist_bean keys, title and content URL-encoded as the app posts them);
// uploaded images are kept in memory and served under files/upload/.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Experts {
	private final Server s;

	Experts(Server server) {
		s = server;
		s.route("SInterface!ExpertOnline1", this::online);
		s.route("SInterface!searchExpertByType", q -> Server.page(expertsWhere(q, "ETID", q.param("Tag")), q.param("pageNO"), null, 10));
		s.route("SInterface!searchExpert", this::search);
		s.route("SInterface!MyGZExpert", this::followed);
		s.route("SInterface!AddRecord", this::myRecords);
		s.route("SInterface!ExpertInfor", this::info);
		s.route("DInterface!GZ_Add", this::follow);
		s.route("DInterface!ER_Add", this::addRecord);
		s.route("DInterface!PL_Add", this::rate);
		s.route("AskInterface!queryExperience", this::knowledge);
		s.route("DInterface!RT_Add", this::read);
		s.route("DInterface!RL_List", this::comments);
		s.route("AnMQuestion!addImageFile", this::upload);
		s.route("AnMQuestion!addExperience", this::addKnowledge);
	}

	/** -> items[0] {RecommExpert, ExpertType (each type once), ActiveExpert (most records first, up to 4)} */
	Object online(Request q) {
		List<Map<String, Object>> recomm = expertsWhere(q, "ISRECOMM", "1"), types = new ArrayList<>(), active = new ArrayList<>();
		for (Map<String, Object> e : s.data.table("experts")) {
			if (types.stream().noneMatch(t -> t.get("ETID").equals(e.get("ETID")))) {
				Map<String, Object> t = new LinkedHashMap<>();
				t.put("ETID", e.get("ETID"));
				t.put("TYPENAME", e.get("TYPENAME"));
				types.add(t);
			}
			if (records("CLID", e.get("CLID")).size() > 0)
				active.add(expert(e, q));
		}
		active.sort((a, b) -> records("CLID", b.get("CLID")).size() - records("CLID", a.get("CLID")).size());
		Map<String, Object> all = new LinkedHashMap<>();
		all.put("RecommExpert", recomm);
		all.put("ExpertType", types);
		all.put("ActiveExpert", active.subList(0, Math.min(4, active.size())));
		return Server.one(all);
	}

	/** Tag (a word in the name, keywords, type, company or department), pageNO */
	Object search(Request q) {
		String word = Server.text(q.param("Tag")).trim();
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> e : s.data.table("experts"))
			for (String k : new String[] { "CLNAME", "KEYNAME", "TYPENAME", "COMPAN", "DEPARTMENT" })
				if (String.valueOf(e.get(k)).contains(word)) {
					found.add(expert(e, q));
					break;
				}
		return Server.page(found, q.param("pageNO"), null, 10);
	}

	/** userID, pageNO -> the experts the user follows */
	Object followed(Request q) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> f : s.data.table("follows"))
			if (f.get("userID").equals(Shared.userID(q)) && s.data.find("experts", "CLID", f.get("CLID")) != null)
				l.add(expert(s.data.find("experts", "CLID", f.get("CLID")), q));
		return Server.page(l, q.param("pageNO"), null, 10);
	}

	/** userID, pageNO -> the user's consultation records, newest first, with their expert */
	Object myRecords(Request q) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> r : records("userID", Shared.userID(q)))
			l.add(0, record(r, q, false));
		return Server.page(l, q.param("pageNO"), null, 10);
	}

	/** Tag = CLID, pageNO, userID -> items[0] {ExpertInfor (+ ISCHERISH), Achievement (a page of the rated records)} */
	Object info(Request q) {
		Map<String, Object> e = s.data.find("experts", "CLID", q.param("Tag"));
		if (e == null)
			return Server.page(List.of(), "1", "1", 1);
		List<Map<String, Object>> rated = new ArrayList<>();
		for (Map<String, Object> r : records("CLID", e.get("CLID")))
			if ("1".equals(r.get("ISREMARK")))
				rated.add(0, record(r, q, true));
		Map<String, Object> page = Server.page(rated, q.param("pageNO"), null, 10);
		@SuppressWarnings("unchecked")
		Map<String, Object> d = (Map<String, Object>) page.get("data");
		Map<String, Object> expert = expert(e, q), all = new LinkedHashMap<>();
		expert.put("ISCHERISH", follow(Shared.userID(q), e.get("CLID")) == null ? "0" : "1");
		all.put("Achievement", d.get("items"));
		all.put("ExpertInfor", expert);
		d.put("items", List.of(all));
		return page;
	}

	/** id = CLID, userID -> {success}: follows the expert, or stops following */
	Object follow(Request q) {
		String user = Shared.userID(q);
		if (Shared.caller(s, q) == null || s.data.find("experts", "CLID", q.param("id")) == null)
			return Shared.success(false, "专家不存在");
		Map<String, Object> f = follow(user, q.param("id"));
		if (f != null) {
			s.data.table("follows").remove(f);
		} else {
			f = new LinkedHashMap<>();
			f.put("userID", user);
			f.put("CLID", q.param("id"));
			s.data.table("follows").add(f);
		}
		return Shared.success(true, "");
	}

	/** id = CLID, userID -> {success}: a new consultation record of the user with the expert, not yet rated */
	Object addRecord(Request q) {
		Data.User u = Shared.caller(s, q);
		if (u == null || s.data.find("experts", "CLID", q.param("id")) == null)
			return Shared.success(false, "专家不存在");
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("ERID", String.valueOf(Shared.nextID(s.data.table("consults"), "ERID")));
		r.put("CLID", q.param("id"));
		r.put("userID", String.valueOf(u.userID));
		r.put("USERNAME", u.name);
		r.put("DATECREATED", Shared.now());
		r.put("ISREMARK", "0");
		s.data.table("consults").add(r);
		return Shared.success(true, "");
	}

	/** id = CLID, erid, title, content (URL-encoded), isOK, EXPERIENCE, mark, userID -> {success, message} */
	Object rate(Request q) {
		Map<String, Object> r = s.data.find("consults", "ERID", q.param("erid"));
		if (r == null || !r.get("userID").equals(Shared.userID(q)) || !r.get("CLID").equals(q.param("id")))
			return Shared.success(false, "记录不存在");
		double mark;
		try {
			mark = Double.parseDouble(q.param("mark"));
		} catch (RuntimeException e) {
			return Shared.success(false, "评分错误");
		}
		r.put("TITLE", q.param("title"));
		r.put("CONTENT", q.param("content"));
		r.put("MARK", Math.round(mark));
		r.put("isOK", Server.text(q.param("isOK")));
		r.put("EXPERIENCE", Server.text(q.param("EXPERIENCE")));
		r.put("ISREMARK", "1");
		return Shared.success(true, "");
	}

	/** Tag (a word of the title or content) or userID (the user's own), pageNO -> articles, newest first;
	 * with no pageNO all on one page */
	Object knowledge(Request q) {
		String word = q.param("Tag"), user = q.param("userID");
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> k : s.data.table("knowledge")) {
			if (user != null && !user.equals(k.get("EUSEID")))
				continue;
			if (word != null && !(Server.decode(k.get("ETITLE")) + Server.decode(k.get("content"))).contains(word))
				continue;
			Map<String, Object> a = new LinkedHashMap<>(k);
			a.put("IMGPATH", Shared.head(s, k.get("EUSEID"), q));
			a.put("CommentNum", String.valueOf(Shared.reviews(s, "6", k.get("EXPID")).size()));
			a.put("isCollect", user != null && Shared.collection(s, user, "3", k.get("EXPID")) != null ? "1" : "0");
			l.add(0, a);
		}
		return Server.page(l, q.param("pageNO"), null, q.param("pageNO") == null ? Math.max(1, l.size()) : 10);
	}

	/** id = EXPID -> {success}: one more reading */
	Object read(Request q) {
		Map<String, Object> k = s.data.find("knowledge", "EXPID", q.param("id"));
		if (k == null)
			return Shared.success(false, "经验不存在");
		k.put("READTIME", String.valueOf(Server.number(String.valueOf(k.get("READTIME")), 0) + 1));
		return Shared.success(true, "");
	}

	/** id, type, pageNO, pageSize -> the comments (knowCommentlist_bean keys, name and content URL-encoded), oldest first */
	Object comments(Request q) {
		if ("1".equals(q.param("type")))
			return Four.newsComments(s, q);
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> r : Shared.reviews(s, Server.text(q.param("type")), q.param("id"))) {
			Map<String, Object> c = new LinkedHashMap<>();
			c.put("USERURL", Shared.head(s, r.get("userID"), q));
			c.put("USERALIAS", encode(r.get("USERNAME")));
			c.put("CONTENT", encode(r.get("CONTENT")));
			c.put("TIME", r.get("DATECREATED"));
			l.add(c);
		}
		return Server.page(l, q.param("pageNO"), q.param("pageSize"), 10);
	}

	/** imageFIle (multipart), fileName -> {success "1", aid, image (its URL)} */
	Object upload(Request q) {
		Request.Upload f = q.files.get("imageFIle");
		Map<String, Object> m = new LinkedHashMap<>();
		if (f == null || f.bytes.length == 0) {
			m.put("success", "0");
			m.put("aid", "");
			m.put("image", "");
			return m;
		}
		String aid = String.valueOf(s.data.uploads.size() + 1);
		String name = aid + "-" + Server.text(q.param("fileName")).replaceAll("[^A-Za-z0-9._-]", "_");
		s.data.uploads.put("upload/" + name, f.bytes);
		m.put("success", "1");
		m.put("aid", aid);
		m.put("image", q.fileBase() + "upload/" + name);
		return m;
	}

	/** Title, Content (URL-encoded), userID -> {success "1"|"0"}: a new article of the user */
	Object addKnowledge(Request q) {
		Data.User u = Shared.caller(s, q);
		Map<String, Object> m = new LinkedHashMap<>();
		if (u == null || Server.decode(q.param("Title")).trim().isEmpty()) {
			m.put("success", "0");
			return m;
		}
		newArticle(s, u, q.param("Title"), Server.text(q.param("Content")));
		m.put("success", "1");
		return m;
	}

	/** a new article of the user in "knowledge", title and content URL-encoded */
	static Map<String, Object> newArticle(Server s, Data.User u, String title, String content) {
		List<Map<String, Object>> table = s.data.table("knowledge");
		Map<String, Object> k = new LinkedHashMap<>();
		k.put("EXPID", String.valueOf(Shared.nextID(table, "EXPID")));
		k.put("ETITLE", title);
		k.put("EUSER", u.name);
		k.put("EUSEID", String.valueOf(u.userID));
		k.put("DATECREATE", Shared.now());
		k.put("READTIME", "0");
		k.put("content", content);
		table.add(k);
		return k;
	}

	/** a copy of the expert with its image's URL */
	private Map<String, Object> expert(Map<String, Object> e, Request q) {
		Map<String, Object> c = new LinkedHashMap<>(e);
		c.remove("ISRECOMM");
		c.put("IMAGEURL", Server.text((String) e.get("IMAGEURL")).isEmpty() ? "" : q.fileBase() + e.get("IMAGEURL"));
		return c;
	}

	private List<Map<String, Object>> expertsWhere(Request q, String key, String value) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> e : s.data.table("experts"))
			if (String.valueOf(e.get(key)).equals(value))
				l.add(expert(e, q));
		return l;
	}

	/** a consultation record with its expert's fields; the user's head image instead of the expert's if byUser */
	private Map<String, Object> record(Map<String, Object> r, Request q, boolean byUser) {
		Map<String, Object> c = expert(s.data.find("experts", "CLID", r.get("CLID")), q);
		c.putAll(r);
		c.remove("userID");
		if (byUser)
			c.put("IMAGEURL", Shared.head(s, r.get("userID"), q));
		return c;
	}

	private List<Map<String, Object>> records(String key, Object value) {
		return s.data.where("consults", key, value);
	}

	private Map<String, Object> follow(String userID, Object clid) {
		for (Map<String, Object> f : s.data.table("follows"))
			if (f.get("userID").equals(userID) && f.get("CLID").equals(String.valueOf(clid)))
				return f;
		return null;
	}

	private static String encode(Object s) {
		return java.net.URLEncoder.encode(String.valueOf(s == null ? "" : s), java.nio.charset.StandardCharsets.UTF_8);
	}
}
