// Stand-in for the app's backend (tests and the start command): the calls of the Learning tab: the course and
// practice channels and categories, my channels and their editing, courses and practice papers by category,
// the exam list, and my trainings, their history by period and the trainings open for sign-up.
// Tables: "learningTypes" (categories: Tag "0" courses / "1" practice, kind "TYPE" or "LABEL", parent = the
// TYPEID above, "0" at the top, recommend "1" = a channel of users who chose none), "channels" (my channels
// as LabelEdit posts them: userID, Tag, Typeid, KeyName, modes, stmode), "courses" (TYPEID), "exams" (MODES
// "3" practice papers, "2" exams), "examRecords" (userID, EXAMPAPERID), "trainings" and "signups" (TASKID, userID).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class Learning {
	private final Server s;

	Learning(Server server) {
		s = server;
		s.route("SInterface!SearchCourseType", this::channels);
		s.route("DInterface!getTypeInfo", this::typeTree);
		s.route("SInterface!LabelEdit", this::editChannels);
		s.route("SInterface!SearchCPByTypeid", this::byType);
		s.route("SInterface!getExamInfo", this::exams);
		s.route("SInterface!getMyTrain", q -> Server.page(myTrainings(q), q.param("pageNO"), null, 20));
		s.route("SInterface!getHistoryTrain", this::history);
		s.route("SInterface!getTrain", this::openTrainings);
	}

	/** -> data.items[0] = {COURSE:[{ALL:[{TYPE, LABEL}], RECOMMEND:[{TYPE, LABEL}]}], PRACTICE:[...]} */
	Object channels(Request q) {
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("COURSE", List.of(channels(q, "0")));
		item.put("PRACTICE", List.of(channels(q, "1")));
		return Server.one(item);
	}

	private Map<String, Object> channels(Request q, String tag) {
		List<Object> type = new ArrayList<>(), label = new ArrayList<>(), myType = new ArrayList<>(), myLabel = new ArrayList<>();
		for (Map<String, Object> t : s.data.table("learningTypes"))
			if (tag.equals(t.get("Tag")) && "LABEL".equals(t.get("kind")))
				label.add(channel(t));
			else if (tag.equals(t.get("Tag")) && "0".equals(t.get("parent")))
				type.add(channel(t));
		List<Map<String, Object>> mine = new ArrayList<>();
		for (Map<String, Object> c : s.data.table("channels"))
			if (tag.equals(c.get("Tag")) && String.valueOf(c.get("userID")).equals(q.param("userID")))
				mine.add(c);
		if (mine.isEmpty())
			for (Map<String, Object> t : s.data.table("learningTypes"))
				if (tag.equals(t.get("Tag")) && "1".equals(t.get("recommend")))
					mine.add(Map.of("Typeid", t.get("TYPEID"), "KeyName", t.get("STNAME"), "modes", t.get("MODES"), "stmode", t.get("STMODE")));
		for (Map<String, Object> c : mine) {
			Map<String, Object> t = type(tag, c.get("Typeid"));
			Map<String, Object> ch = new LinkedHashMap<>();
			ch.put("TYPEID", String.valueOf(c.get("Typeid")));
			ch.put("STNAME", c.get("KeyName"));
			ch.put("MODES", c.get("modes"));
			ch.put("STMODE", c.get("stmode"));
			ch.put("Subclass", t == null ? List.of() : channel(t).get("Subclass"));
			(t != null && "LABEL".equals(t.get("kind")) ? myLabel : myType).add(ch);
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("ALL", List.of(Map.of("TYPE", type, "LABEL", label)));
		m.put("RECOMMEND", List.of(Map.of("TYPE", myType, "LABEL", myLabel)));
		return m;
	}

	/** a category with its subcategories (Learning_type_subclass keys) */
	private Map<String, Object> channel(Map<String, Object> t) {
		Map<String, Object> ch = new LinkedHashMap<>();
		ch.put("TYPEID", t.get("TYPEID"));
		ch.put("STNAME", t.get("STNAME"));
		ch.put("MODES", t.get("MODES"));
		ch.put("STMODE", t.get("STMODE"));
		List<Object> sub = new ArrayList<>();
		for (Map<String, Object> c : children(t))
			sub.add(channel(c));
		ch.put("Subclass", sub);
		return ch;
	}

	private List<Map<String, Object>> children(Map<String, Object> t) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> c : s.data.table("learningTypes"))
			if (t.get("Tag").equals(c.get("Tag")) && t.get("TYPEID").equals(c.get("parent")))
				list.add(c);
		return list;
	}

	private Map<String, Object> type(String tag, Object typeID) {
		for (Map<String, Object> t : s.data.table("learningTypes"))
			if (tag.equals(t.get("Tag")) && String.valueOf(typeID).equals(t.get("TYPEID")))
				return t;
		return null;
	}

	/** mode ("0" courses, "1" practice) -> data.items = the category tree (LE_classify keys) */
	Object typeTree(Request q) {
		List<Object> items = new ArrayList<>();
		for (Map<String, Object> t : s.data.table("learningTypes"))
			if (String.valueOf(q.param("mode")).equals(t.get("Tag")) && "0".equals(t.get("parent")) && !"LABEL".equals(t.get("kind")))
				items.add(classify(t, 1));
		return Server.page(items, "1", null, Math.max(1, items.size()));
	}

	private Map<String, Object> classify(Map<String, Object> t, int level) {
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("typeid", Long.parseLong((String) t.get("TYPEID")));
		c.put("stname", t.get("STNAME"));
		c.put("subtypes", level);
		List<Object> sub = new ArrayList<>();
		for (Map<String, Object> child : children(t))
			sub.add(classify(child, level + 1));
		c.put("sublist", sub);
		return c;
	}

	/** Tag, RefID, AnswerJson [{Typeid, KeyName, modes, stmode}] -> {success}: they become my channels, in this order */
	Object editChannels(Request q) {
		String tag = Server.text(q.param("Tag")), user = Server.text(q.param("RefID"));
		List<Map<String, Object>> channels = s.data.table("channels");
		channels.removeIf(c -> tag.equals(c.get("Tag")) && user.equals(String.valueOf(c.get("userID"))));
		for (JsonElement e : JsonParser.parseString(Server.text(q.param("AnswerJson"))).getAsJsonArray()) {
			JsonObject o = e.getAsJsonObject();
			Map<String, Object> c = new LinkedHashMap<>();
			c.put("userID", user);
			c.put("Tag", tag);
			for (String k : new String[] { "Typeid", "KeyName", "modes", "stmode" })
				c.put(k, o.has(k) ? o.get(k).getAsString() : "");
			channels.add(c);
		}
		return Map.of("success", true);
	}

	/** typeID ("0" all), Tag ("0" courses, "1" practice papers), pageNO -> the list envelope of that category and those below */
	Object byType(Request q) {
		List<String> types = new ArrayList<>();
		String tag = "1".equals(q.param("Tag")) ? "1" : "0";
		Map<String, Object> t = type(tag, q.param("typeID"));
		if (t != null)
			subtree(t, types);
		else
			types.add(Server.text(q.param("typeID")));
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> r : s.data.table(tag.equals("0") ? "courses" : "exams"))
			if ((tag.equals("0") || "3".equals(r.get("MODES"))) && ("0".equals(q.param("typeID")) || types.contains(String.valueOf(r.get("TYPEID")))))
				list.add(Server.withFiles(r, q, "URL", "IMGURL", "IMGPATH"));
		return Server.page(list, q.param("pageNO"), null, 5);
	}

	private void subtree(Map<String, Object> t, List<String> ids) {
		ids.add((String) t.get("TYPEID"));
		for (Map<String, Object> c : children(t))
			subtree(c, ids);
	}

	/** pageNO -> the list envelope of the exams (DS_Exam keys), STATUS "1" for the ones I took */
	Object exams(Request q) {
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> r : s.data.table("exams"))
			if ("2".equals(r.get("MODES"))) {
				Map<String, Object> e = Server.withFiles(r, q, "IMGPATH");
				e.put("STATUS", Exams.taken(s, q.param("userID"), r.get("EXAMPAPERID")) ? "1" : "0");
				list.add(e);
			}
		return Server.page(list, q.param("pageNO"), null, 10);
	}

	/** the trainings I signed up for (T_Course keys, with the sign-up's check state) */
	private List<Map<String, Object>> myTrainings(Request q) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> u : s.data.table("signups")) {
			Map<String, Object> t = s.data.find("trainings", "TASKID", u.get("TASKID"));
			if (t != null && String.valueOf(u.get("userID")).equals(q.param("userID"))) {
				Map<String, Object> c = Server.withFiles(t, q, "IMGAEPATH");
				for (String k : new String[] { "CHECKED", "CHECKEDTEXT", "CHECKEDDATE" })
					c.put(k, u.get(k));
				list.add(c);
			}
		}
		return list;
	}

	/** -> data.items[0] = {SeasonTrain (begun this quarter), YearTrain (earlier this year), EarlyTrain (before)}: my begun trainings */
	Object history(Request q) {
		Calendar now = Calendar.getInstance();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());
		String year = now.get(Calendar.YEAR) + "-01-01";
		String quarter = String.format("%d-%02d-01", now.get(Calendar.YEAR), now.get(Calendar.MONTH) / 3 * 3 + 1);
		List<Object> season = new ArrayList<>(), inYear = new ArrayList<>(), early = new ArrayList<>();
		for (Map<String, Object> t : myTrainings(q)) {
			String start = Server.text((String) t.get("STARTDATE"));
			if (start.compareTo(today) > 0)
				continue;
			(start.compareTo(quarter) >= 0 ? season : start.compareTo(year) >= 0 ? inYear : early).add(t);
		}
		return Server.one(Map.of("SeasonTrain", season, "YearTrain", inYear, "EarlyTrain", early));
	}

	/** -> the list envelope of the trainings I have not signed up for */
	Object openTrainings(Request q) {
		List<Object> list = new ArrayList<>();
		List<Map<String, Object>> mine = myTrainings(q);
		for (Map<String, Object> t : s.data.table("trainings")) {
			boolean signed = false;
			for (Map<String, Object> m : mine)
				signed |= t.get("TASKID").equals(m.get("TASKID"));
			if (!signed)
				list.add(Server.withFiles(t, q, "IMGAEPATH"));
		}
		return Server.page(list, q.param("pageNO"), null, 20);
	}
}
