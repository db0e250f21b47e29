// Stand-in for the app's backend (tests and the start command): the calls of the Me tab: personal info
// and head photo, interest keywords, favourites, learning record, points and daily sign-in, the points
// ranking and push messages.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Me {
	/** the points a daily sign-in adds */
	static final int SIGN_POINTS = 5;

	private final Server s;

	Me(Server server) {
		s = server;
		s.route("AnUsers!updateUsers", this::updateUser);
		s.route("UInterface!query_KWord", q -> Server.page(s.data.keywords, "1", "" + s.data.keywords.size(), 1));
		s.route("UInterface!save_KWord", this::saveKeywords);
		s.route("SInterface!querySCList", this::favourites);
		s.route("SInterface!getStudyData", this::studyData);
		s.route("SInterface!queryPoint", this::points);
		s.route("DInterface!getSignState", q -> signAnswer(signedToday(Shared.caller(s, q)) ? "1" : "0"));
		s.route("DInterface!LoginSign_Add", this::sign);
		s.route("SInterface!Rank", this::rank);
		s.route("AnPushMessage!getPushMessageList", this::messages);
		s.route("AnPushMessage!updatePushMessageRead", this::allRead);
		s.route("AnPushMessage!extraAndMsgRead", this::readMessage);
	}

	/** userID, mobile, phone, officeaddress, email, file headUrl -> {result, reason}; the photo is kept
	 * under files/ and becomes the user's head */
	Object updateUser(Request q) {
		Data.User u = Shared.caller(s, q);
		if (u == null)
			return Server.result(0, "用户不存在");
		u.mobile = Server.text(q.param("mobile"));
		u.phone = Server.text(q.param("phone"));
		u.officeaddress = Server.text(q.param("officeaddress"));
		u.email = Server.text(q.param("email"));
		Request.Upload photo = q.files.get("headUrl");
		if (photo != null && photo.bytes.length > 0) {
			String name = photo.fileName == null ? "" : photo.fileName;
			u.headImg = "head/" + u.userID + "-" + (s.data.uploads.size() + 1) + name.substring(Math.max(0, name.lastIndexOf('.')));
			s.data.uploads.put(u.headImg, photo.bytes);
		}
		return Server.result(1, "");
	}

	/** userID, kwid "1,3" -> {success}: the user's interest keywords */
	Object saveKeywords(Request q) {
		Data.User u = Shared.caller(s, q);
		if (u == null)
			return Shared.success(false, "");
		u.keys.clear();
		for (String id : Server.text(q.param("kwid")).split(","))
			if (Server.number(id, -1) >= 0 && !u.keys.contains(Server.number(id, -1)))
				u.keys.add(Server.number(id, -1));
		return Shared.success(true, "");
	}

	/** Tag 1 courses, 2 questions, 3 knowledge articles; pageNO -> the user's favourites, latest first
	 * ("collections" records {userID, Tag, id}); questions and articles marked as favourites (isCherish, isCollect) */
	Object favourites(Request q) {
		String tag = Server.text(q.param("Tag"));
		String[] tableKey = tag.equals("1") ? new String[] { "courses", "IDS" }
				: tag.equals("2") ? new String[] { "asks", "MQID", "isCherish" } : new String[] { "knowledge", "EXPID", "isCollect" };
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> c : mine("collections", q))
			if (tag.equals(String.valueOf(c.get("Tag")))) {
				Map<String, Object> r = s.data.find(tableKey[0], tableKey[1], c.get("id"));
				if (r != null)
					list.add(0, r);
			}
		List<Map<String, Object>> l = withFiles(list, q);
		if (tableKey.length > 2)
			for (Map<String, Object> r : l)
				r.put(tableKey[2], "1");
		return Server.page(l, q.param("pageNO"), null, 10);
	}

	/** Tag 1 -> items[0] {SeasonTrain, YearTrain, EarlyTrain}: my trainings by period, as the training
	 * history answers them; Tag 2, pageNO -> the courses the user studied ("studies" {userID, IDS}),
	 * latest first */
	Object studyData(Request q) throws Exception {
		if ("1".equals(q.param("Tag")))
			return s.handler("SInterface!getHistoryTrain").handle(q);
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> r : mine("studies", q)) {
			Map<String, Object> c = s.data.find("courses", "IDS", r.get("IDS"));
			if (c != null) {
				list.remove(c);
				list.add(0, c);
			}
		}
		return Server.page(withFiles(list, q), q.param("pageNO"), null, 10);
	}

	/** Tag 1 -> items [{TotalPoint, SignUp}]; Tag 2, pageNO -> the user's points history, latest first
	 * ("points" records with TotalListBean keys and userID) */
	Object points(Request q) {
		Data.User u = Shared.caller(s, q);
		List<Map<String, Object>> history = latestFirst(mine("points", q), "DATECREATED");
		if ("1".equals(q.param("Tag"))) {
			int signs = 0;
			for (Map<String, Object> p : history)
				if ("sign".equals(p.get("POINTTYPE")))
					signs++;
			Map<String, Object> total = new LinkedHashMap<>();
			total.put("TotalPoint", u == null ? "0" : "" + u.jifen);
			total.put("SignUp", "" + signs);
			return Server.page(u == null ? new ArrayList<>() : Arrays.asList(total), "1", "1", 1);
		}
		return Server.page(history, q.param("pageNO"), null, 10);
	}

	/** -> {success, data:{signlog}}: "2" when this sign-in added the day's points, "1" when the user had
	 * signed in today already */
	Object sign(Request q) {
		Data.User u = Shared.caller(s, q);
		if (u == null)
			return Shared.success(false, "");
		if (signedToday(u))
			return signAnswer("1");
		u.jifen += SIGN_POINTS;
		Map<String, Object> p = new LinkedHashMap<>();
		p.put("userID", u.userID);
		p.put("STPID", "" + (s.data.table("points").size() + 1));
		p.put("TYPENAME", "每日签到");
		p.put("POINTTYPE", "sign");
		p.put("DATECREATED", Shared.now());
		p.put("TOTALPOINT", "+" + SIGN_POINTS);
		s.data.table("points").add(p);
		return signAnswer("2");
	}

	/** pageNO -> items[0] {Rank: a page of the users by points, Person: [me]}; equal points share a rank */
	Object rank(Request q) {
		List<Data.User> users = new ArrayList<>(s.data.users);
		users.sort((a, b) -> Integer.compare(b.jifen, a.jifen));
		List<Map<String, Object>> ranks = new ArrayList<>();
		Map<String, Object> person = null;
		for (int i = 0; i < users.size(); i++) {
			Data.User u = users.get(i);
			int order = i > 0 && u.jifen == users.get(i - 1).jifen ? Server.number((String) ranks.get(i - 1).get("Order"), 0) : i + 1;
			Map<String, Object> r = new LinkedHashMap<>();
			r.put("Order", "" + order);
			r.put("USERNAME", u.name);
			r.put("IMGPATH", Shared.head(s, u.userID, q));
			r.put("TotalPoint", "" + u.jifen);
			ranks.add(r);
			if (u == Shared.caller(s, q)) {
				person = new LinkedHashMap<>(r);
				person.put("TotalUser", "" + users.size());
			}
		}
		Map<String, Object> answer = Server.page(ranks, q.param("pageNO"), null, 10);
		@SuppressWarnings("unchecked")
		Map<String, Object> data = (Map<String, Object>) answer.get("data");
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("Rank", data.get("items"));
		item.put("Person", person == null ? new ArrayList<>() : Arrays.asList(person));
		data.put("items", Arrays.asList(item));
		return answer;
	}

	/** pageNO -> {result, data:{pageCount, pageNO, items}}: the user's messages ("messages" records with
	 * MsgLearnBean keys and userID; status "0" unread, "1" read), latest first */
	Object messages(Request q) {
		Map<String, Object> answer = Server.page(latestFirst(mine("messages", q), "dataStr"), q.param("pageNO"), null, 10);
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("result", true);
		m.put("reason", "");
		m.put("data", answer.get("data"));
		return m;
	}

	/** -> {result, reason}: all the user's unread messages are read */
	Object allRead(Request q) {
		for (Map<String, Object> m : mine("messages", q))
			if ("0".equals(m.get("status")))
				m.put("status", "1");
		return answer(true, "");
	}

	/** dpid, resid -> {result, datail:{status}}: the message is read; status "1" when the user has not
	 * signed up for its training yet */
	Object readMessage(Request q) {
		Map<String, Object> msg = null;
		for (Map<String, Object> m : mine("messages", q))
			if (String.valueOf(m.get("dpid")).equals(q.param("dpid")))
				msg = m;
		if (msg == null)
			return answer(false, "消息不存在");
		if ("0".equals(msg.get("status")))
			msg.put("status", "1");
		boolean signedUp = false;
		for (Map<String, Object> r : mine("signups", q))
			signedUp |= String.valueOf(r.get("TASKID")).equals(String.valueOf(msg.get("resid")));
		Map<String, Object> m = answer(true, "");
		m.put("datail", "{\"status\":\"" + (signedUp ? "0" : "1") + "\"}");
		return m;
	}

	private static List<Map<String, Object>> withFiles(List<Map<String, Object>> list, Request q) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> r : list)
			l.add(Server.withFiles(r, q, "URL", "IMGURL", "IMAGEGROUP", "IMGPATH"));
		return l;
	}

	private static List<Map<String, Object>> latestFirst(List<Map<String, Object>> list, String date) {
		list.sort((a, b) -> Server.text((String) b.get(date)).compareTo(Server.text((String) a.get(date))));
		return list;
	}

	/** the table's records of the caller (key userID) */
	private List<Map<String, Object>> mine(String table, Request q) {
		return s.data.where(table, "userID", Shared.userID(q));
	}

	private boolean signedToday(Data.User u) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		for (Map<String, Object> p : s.data.table("points"))
			if (u != null && String.valueOf(p.get("userID")).equals("" + u.userID) && "sign".equals(p.get("POINTTYPE"))
					&& Server.text((String) p.get("DATECREATED")).startsWith(today))
				return true;
		return false;
	}

	private static Map<String, Object> signAnswer(String signlog) {
		Map<String, Object> m = Shared.success(true, "");
		m.put("data", "{\"signlog\":\"" + signlog + "\"}");
		return m;
	}

	/** {result, reason}, result a boolean as MessageListActivity reads it */
	private static Map<String, Object> answer(boolean ok, String reason) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("result", ok);
		m.put("reason", reason);
		return m;
	}
}
