// Stand-in for the app's backend (tests and the start command): the calls of the Q&A circle: counts,
// categories and my categories, question lists (unanswered, answered, all or searched, mine asked, answered
// and collected), a question's answers, likes, the best answer, asking and answering with photos (favourites:
// Shared's CollectAdd).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

class Circle {
	private final Server s;

	Circle(Server server) {
		s = server;
		s.route("SInterface!queryNum", this::counts);
		s.route("SInterface!queryMyNum", this::myCounts);
		s.route("SInterface!QueryTypeIndex", this::typeIndex);
		s.route("SInterface!QLabelEdit", this::labelEdit);
		s.route("AskInterface!queryNoAsk", q -> asks(q, r -> inType(r, q) && answers(r.get("MQID")).isEmpty()));
		s.route("AskInterface!queryAsk", q -> asks(q, r -> inType(r, q) && !answers(r.get("MQID")).isEmpty()));
		s.route("AskInterface!querAllAsk", q -> asks(q, r -> Server.decode(r.get("QCONTENT")).contains(Server.text(q.param(q.param("Tag") != null ? "Tag" : "tag")))));
		s.route("AskInterface!querMyAsk", q -> asks(q, r -> me(q).equals(r.get("QUSERID"))));
		s.route("AskInterface!queryMyAnswer", q -> asks(q, r -> answers(r.get("MQID")).stream().anyMatch(a -> me(q).equals(a.get("AUSERID")))));
		s.route("AskInterface!queryMyCollection", q -> asks(q, r -> Shared.collection(s, me(q), "2", r.get("MQID")) != null));
		s.route("SInterface!queryAdoptAnswer", this::adoptAnswer);
		s.route("AskInterface!AskPraise", this::praise);
		s.route("DInterface!ISBEST_Add", this::best);
		s.route("DInterface!addMQuestion", this::addQuestion);
		s.route("DInterface!addAnswer", this::addAnswer);
		s.route("SInterface!ImgUpload", this::upload);
	}

	/** -> items[0] {HelpNum: helpful answers (best or liked), SuffNum: all answers} */
	Object counts(Request q) {
		List<Map<String, Object>> all = s.data.table("answers");
		long helpful = all.stream().filter(a -> "1".equals(a.get("ISBEST")) || Server.number(String.valueOf(a.get("ISAGREE")), 0) > 0).count();
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("HelpNum", String.valueOf(helpful));
		m.put("SuffNum", String.valueOf(all.size()));
		return Server.page(List.of(m), null, null, 1);
	}

	/** userID -> items[0] {AskNum: questions taken part in (asked or answered), AnswerNum: questions asked} */
	Object myCounts(Request q) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("AskNum", String.valueOf(s.data.table("asks").stream().filter(r -> me(q).equals(r.get("QUSERID"))
				|| answers(r.get("MQID")).stream().anyMatch(a -> me(q).equals(a.get("AUSERID")))).count()));
		m.put("AnswerNum", String.valueOf(s.data.table("asks").stream().filter(r -> me(q).equals(r.get("QUSERID"))).count()));
		return Server.page(List.of(m), null, null, 1);
	}

	/** userID -> items[0] {EDIT: my categories in my order (all while I have chosen none), ALL: every category} */
	Object typeIndex(Request q) {
		List<Map<String, Object>> mine = new ArrayList<>();
		for (Map<String, Object> l : s.data.table("askLabels"))
			if (me(q).equals(l.get("userID")) && s.data.find("askTypes", "TYPEID", l.get("TYPEID")) != null)
				mine.add(s.data.find("askTypes", "TYPEID", l.get("TYPEID")));
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("EDIT", mine.isEmpty() ? s.data.table("askTypes") : mine);
		m.put("ALL", s.data.table("askTypes"));
		return Server.page(List.of(m), null, null, 1);
	}

	/** RefID (the user), AnswerJson = [{Typeid, ...}] in order -> {success}: they become the user's categories */
	Object labelEdit(Request q) {
		String user = Server.text(q.param("RefID"));
		List<Map<String, Object>> labels = new ArrayList<>();
		for (JsonElement e : JsonParser.parseString(q.param("AnswerJson")).getAsJsonArray()) {
			Map<String, Object> l = new LinkedHashMap<>();
			l.put("userID", user);
			l.put("TYPEID", e.getAsJsonObject().get("Typeid").getAsString());
			labels.add(l);
		}
		s.data.table("askLabels").removeIf(l -> user.equals(l.get("userID")));
		s.data.table("askLabels").addAll(labels);
		return Shared.success(true, "");
	}

	/** pageNO -> the questions that pass, newest first, as FriendsCricleBean reads them */
	private Object asks(Request q, Predicate<Map<String, Object>> which) {
		List<Map<String, Object>> list = new ArrayList<>();
		List<Map<String, Object>> all = s.data.table("asks");
		for (int i = all.size() - 1; i >= 0; i--)
			if (which.test(all.get(i)))
				list.add(ask(all.get(i), q));
		return Server.page(list, q.param("pageNO"), q.param("pageSize"), 10);
	}

	/** a question for the asking user: its answer count, whether the user collected it, the asker's photo and
	 * its photos' URLs */
	Map<String, Object> ask(Map<String, Object> r, Request q) {
		Map<String, Object> m = new LinkedHashMap<>(r);
		m.put("AnswerNum", String.valueOf(answers(r.get("MQID")).size()));
		m.put("isCherish", Shared.collection(s, me(q), "2", r.get("MQID")) != null ? "1" : "0");
		m.put("IMGPATH", Shared.head(s, r.get("QUSERID"), q));
		m.put("FileInfo", files(r.get("FileInfo"), q));
		// the keys the community screens read the same lists under (QA_queryAsk), the text plain
		m.put("mqid", r.get("MQID"));
		m.put("qcontent", Server.decode(r.get("QCONTENT")));
		m.put("quser", r.get("QUSER"));
		m.put("quserid", r.get("QUSERID"));
		m.put("datecreate", r.get("DATECREATE"));
		m.put("isagree", r.get("ISAGREE"));
		m.put("isbest", answers(r.get("MQID")).stream().anyMatch(a -> "1".equals(a.get("ISBEST"))) ? "1" : "0");
		m.put("askcount", m.get("AnswerNum"));
		m.put("anernum", m.get("AnswerNum"));
		m.put("imgpath", m.get("IMGPATH"));
		return m;
	}

	/** Tag = MQID -> items[0] {ISAdopt: best answers, Userful: liked ones, Other: the rest} */
	Object adoptAnswer(Request q) {
		List<Map<String, Object>> best = new ArrayList<>(), useful = new ArrayList<>(), other = new ArrayList<>();
		for (Map<String, Object> a : answers(q.param("Tag"))) {
			Map<String, Object> m = new LinkedHashMap<>(a);
			m.put("IMGPATH", Shared.head(s, a.get("AUSERID"), q));
			m.put("fileinfo", files(a.get("fileinfo"), q));
			if ("1".equals(a.get("ISBEST")))
				best.add(m);
			else if (Server.number(String.valueOf(a.get("ISAGREE")), 0) > 0)
				useful.add(m);
			else
				other.add(m);
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("ISAdopt", best);
		m.put("Userful", useful);
		m.put("Other", other);
		return Server.page(List.of(m), null, null, 1);
	}

	/** mqid, Tag 0 = a question's MQID, 1 = an answer's MAID -> {success}: one more like */
	Object praise(Request q) {
		Map<String, Object> r = "1".equals(q.param("Tag")) ? s.data.find("answers", "MAID", q.param("mqid"))
				: s.data.find("asks", "MQID", q.param("mqid"));
		if (r == null)
			return Shared.success(false, "");
		r.put("ISAGREE", String.valueOf(Server.number(String.valueOf(r.get("ISAGREE")), 0) + 1));
		return Shared.success(true, "");
	}

	/** userID, id = MAID, isbest -> {success}: only the asker marks the best answer */
	Object best(Request q) {
		Map<String, Object> a = s.data.find("answers", "MAID", q.param("id"));
		Map<String, Object> ask = a == null ? null : s.data.find("asks", "MQID", a.get("MQID"));
		if (ask == null || !me(q).equals(ask.get("QUSERID")))
			return Shared.success(false, "");
		a.put("ISBEST", Server.text(q.param("isbest")));
		return Shared.success(true, "");
	}

	/** userID, id = the category ids (comma-separated), content (URL-encoded) -> {success, id: the new MQID} */
	Object addQuestion(Request q) {
		Data.User u = Shared.caller(s, q);
		if (u == null || Server.decode(q.param("content")).trim().isEmpty() || Server.text(q.param("id")).isEmpty())
			return Shared.success(false, "");
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("MQID", String.valueOf(Shared.nextID(s.data.table("asks"), "MQID")));
		r.put("QCONTENT", q.param("content"));
		r.put("QUSERID", String.valueOf(u.userID));
		r.put("QUSER", u.name);
		r.put("DATECREATE", Shared.now());
		r.put("TYPEID", q.param("id"));
		List<String> tags = new ArrayList<>(); // the categories' names
		for (String t : q.param("id").split(","))
			if (s.data.find("askTypes", "TYPEID", t) != null)
				tags.add((String) s.data.find("askTypes", "TYPEID", t).get("STNAME"));
		r.put("Tags", tags);
		r.put("ISAGREE", "0");
		r.put("FileInfo", new ArrayList<>());
		s.data.table("asks").add(r);
		Map<String, Object> m = Shared.success(true, "");
		m.put("id", r.get("MQID"));
		return m;
	}

	/** userID, id = MQID, content (URL-encoded) -> {success, id: the new MAID} */
	Object addAnswer(Request q) {
		Data.User u = Shared.caller(s, q);
		if (u == null || Server.decode(q.param("content")).trim().isEmpty() || s.data.find("asks", "MQID", q.param("id")) == null)
			return Shared.success(false, "");
		Map<String, Object> a = newAnswer(s, u, q.param("id"), q.param("content"));
		Map<String, Object> m = Shared.success(true, "");
		m.put("id", a.get("MAID"));
		return m;
	}

	/** a new answer of the user to the question, its text URL-encoded */
	static Map<String, Object> newAnswer(Server s, Data.User u, String mqid, String content) {
		Map<String, Object> a = new LinkedHashMap<>();
		a.put("MAID", String.valueOf(Shared.nextID(s.data.table("answers"), "MAID")));
		a.put("MQID", mqid);
		a.put("ACONTENT", content);
		a.put("AUSERID", String.valueOf(u.userID));
		a.put("AUSER", u.name);
		a.put("DATECREATE", Shared.now());
		a.put("ISBEST", "0");
		a.put("ISAGREE", "0");
		a.put("fileinfo", new ArrayList<>());
		s.data.table("answers").add(a);
		return a;
	}

	/** Tag 0 question / 1 answer, RefID its id, file1..fileN -> {success}: the photos are kept and served */
	@SuppressWarnings("unchecked")
	Object upload(Request q) {
		boolean answer = "1".equals(q.param("Tag"));
		Map<String, Object> r = answer ? s.data.find("answers", "MAID", q.param("RefID")) : s.data.find("asks", "MQID", q.param("RefID"));
		if (r == null || q.files.isEmpty())
			return Shared.success(false, "");
		List<Object> files = (List<Object>) r.computeIfAbsent(answer ? "fileinfo" : "FileInfo", k -> new ArrayList<>());
		for (Map.Entry<String, Request.Upload> f : q.files.entrySet()) {
			String name = (answer ? "answer-" : "ask-") + q.param("RefID") + "-" + f.getKey() + ".jpg";
			s.data.uploads.put(name, f.getValue().bytes);
			Map<String, Object> file = new LinkedHashMap<>();
			file.put("FileName", name);
			files.add(file);
		}
		return Shared.success(true, "");
	}

	private List<Map<String, Object>> answers(Object mqid) {
		return s.data.where("answers", "MQID", mqid);
	}

	/** typeID: one of the question's categories (none sent: any) */
	private static boolean inType(Map<String, Object> r, Request q) {
		return q.param("typeID") == null || List.of(String.valueOf(r.get("TYPEID")).split(",")).contains(Server.text(q.param("typeID")));
	}

	/** [{FileName}] with the names as this server's URLs */
	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> files(Object stored, Request q) {
		List<Map<String, Object>> list = new ArrayList<>();
		if (stored != null)
			for (Map<String, Object> f : (List<Map<String, Object>>) stored) {
				Map<String, Object> m = new LinkedHashMap<>(f);
				m.put("FileName", q.fileBase() + f.get("FileName"));
				list.add(m);
			}
		return list;
	}

	private static String me(Request q) {
		return Server.text(q.param("userID"));
	}
}
