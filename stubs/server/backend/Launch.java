// Stand-in for the app's backend (tests and the start command): the calls of the launch area: log in,
// my info, post confirmation and wrong-data report, password reset request, registration, password
// change, study-time upload and the update check.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

class Launch {
	private final Server s;

	Launch(Server server) {
		s = server;
		s.route("AnUsers!loginUsers", this::login);
		s.route("AnUsers!getUsersInfo", this::usersInfo);
		s.route("AnUsers!createMUser", this::confirmPost);
		s.route("AnUsers!createMUserFail", this::wrongData);
		s.route("AnUsers!createMUserPWD", this::resetRequest);
		s.route("UserTInterface!UserNameCheck", this::nameCheck);
		s.route("UserTInterface!On_lineRegister", this::register);
		s.route("AnUsers!updateUserPWD", this::changePassword);
		s.route("AnCourseWare!AddCourseStudyTimes", q -> studyRecords(q, "CourseStudyJson", s.data.courseStudyTimes));
		s.route("AnCourseWare!AddStudyTimes", q -> studyRecords(q, "StudyTimeJson", s.data.studyTimes));
		s.route("AnCourseWare!getMobileVersionNum", this::versionCheck);
	}

	/** UserName, PWD -> {result 1|0, ifFirstLogin, reason, userInfo} */
	Object login(Request q) {
		Data.User u = s.data.user(q.param("UserName"));
		Map<String, Object> m = new LinkedHashMap<>();
		if (u == null || !u.password.equals(q.param("PWD"))) {
			m.put("result", 0);
			m.put("ifFirstLogin", 0);
			m.put("reason", u == null ? "用户不存在" : "密码错误");
			return m;
		}
		m.put("result", 1);
		m.put("ifFirstLogin", u.ifFirstLogin);
		m.put("reason", "");
		m.put("userInfo", info(u, q));
		return m;
	}

	/** UserID -> the user's info (DS_MyInfo and DS_MyInfo_setting keys), JSON null for no such user */
	Object usersInfo(Request q) {
		Data.User u = s.data.user(Server.number(q.param("UserID"), -1));
		return u == null ? "null" : info(u, q);
	}

	/** UserName, typeID -> {result, reason}: the user's post is confirmed */
	Object confirmPost(Request q) {
		Data.User u = s.data.user(q.param("UserName"));
		if (u == null)
			return Server.result(0, "用户不存在");
		if (s.data.post(q.param("typeID")) == null)
			return Server.result(0, "岗位不存在");
		u.typeID = q.param("typeID");
		u.ifFirstLogin = 0;
		return Server.result(1, "");
	}

	/** UserName, PhoneNum -> {result, reason}: a report that the user's data is wrong */
	Object wrongData(Request q) {
		if (s.data.user(q.param("UserName")) == null)
			return Server.result(0, "用户不存在");
		s.data.wrongDataReports.add(fields(q, "UserName", "PhoneNum"));
		return Server.result(1, "");
	}

	/** UserName, PhoneNum, Email -> {result, reason}: a reset request, kept when the three match a user */
	Object resetRequest(Request q) {
		Data.User u = s.data.user(q.param("UserName"));
		if (u == null || !u.mobile.equals(q.param("PhoneNum")) || !u.email.equalsIgnoreCase(Server.text(q.param("Email"))))
			return Server.result(0, "用户名、手机号与邮箱不匹配");
		s.data.resetRequests.add(fields(q, "UserName", "PhoneNum", "Email"));
		return Server.result(1, "");
	}

	/** userName -> {success, message}: true when the name is free */
	Object nameCheck(Request q) {
		String name = Server.text(q.param("userName"));
		if (name.isEmpty())
			return Shared.success(false, "用户名不能为空");
		if (s.data.user(name) != null)
			return Shared.success(false, "用户名已存在");
		return Shared.success(true, "用户名可用");
	}

	/** userName, pwd, userAlias, sex -> {success, message}: a new user, who can then log in */
	Object register(Request q) {
		String name = Server.text(q.param("userName")), pwd = Server.text(q.param("pwd"));
		if (name.isEmpty() || pwd.isEmpty())
			return Shared.success(false, "用户名和密码不能为空");
		if (s.data.user(name) != null)
			return Shared.success(false, "用户名已存在");
		Data.User u = new Data.User();
		for (Data.User o : s.data.users)
			u.userID = Math.max(u.userID, o.userID);
		u.userID++;
		u.userAcount = name;
		u.password = pwd;
		u.ifFirstLogin = 1;
		u.name = Server.text(q.param("userAlias"));
		u.gender = Server.text(q.param("sex"));
		u.typeID = u.department = u.team = u.Company = u.mobile = u.phone = u.email = "";
		u.officeaddress = u.remark = u.headImg = "";
		s.data.users.add(u);
		return Shared.success(true, "注册成功");
	}

	/** UserID, OldPassWord, NewPassWord -> {result, reason} */
	Object changePassword(Request q) {
		Data.User u = s.data.user(Server.number(q.param("UserID"), -1));
		if (u == null)
			return Server.result(0, "用户不存在");
		if (!u.password.equals(q.param("OldPassWord")))
			return Server.result(0, "原密码错误");
		if (Server.text(q.param("NewPassWord")).isEmpty())
			return Server.result(0, "新密码不能为空");
		u.password = q.param("NewPassWord");
		return Server.result(1, "");
	}

	/** UserID, <key> = a JSON array of records -> {result, reason}; the records are added to the user's */
	Object studyRecords(Request q, String key, Map<Integer, List<Map<String, String>>> store) {
		Data.User u = s.data.user(Server.number(q.param("UserID"), -1));
		if (u == null)
			return Server.result(0, "用户不存在");
		List<Map<String, String>> records = new ArrayList<>();
		try {
			JsonArray a = JsonParser.parseString(q.param(key)).getAsJsonArray();
			for (JsonElement e : a) {
				Map<String, String> r = new LinkedHashMap<>();
				for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
					r.put(f.getKey(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString());
				records.add(r);
			}
		} catch (RuntimeException e) {
			return Server.result(0, "数据格式错误");
		}
		store.computeIfAbsent(u.userID, k -> new ArrayList<>()).addAll(records);
		return Server.result(1, "");
	}

	/** VersionNum, ApkName -> {IsLatest, UpdateContent, url}: IsLatest 1 = the server has a newer version,
	 * the app then offers UpdateContent and downloads url */
	Object versionCheck(Request q) {
		Data.App app = s.data.app;
		boolean newer = compare(app.version, Server.text(q.param("VersionNum"))) > 0;
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("IsLatest", newer ? 1 : 0);
		m.put("UpdateContent", newer ? app.notes : "");
		m.put("url", newer ? q.fileBase() + app.file : "");
		return m;
	}

	/** numeric dotted versions: 2.0.0 > 1.10 > 1.9.3; a missing part counts as 0 */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(i < x.length ? leadingNumber(x[i]) : 0, i < y.length ? leadingNumber(y[i]) : 0);
			if (c != 0)
				return c;
		}
		return 0;
	}

	private static int leadingNumber(String s) {
		int n = 0;
		for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)) && n < 100000000; i++)
			n = n * 10 + (s.charAt(i) - '0');
		return n;
	}

	/** the user as DS_MyInfo (login, MyInfo) and DS_MyInfo_setting (UserCenterActivity, SettingActivity) read it */
	private Map<String, Object> info(Data.User u, Request q) {
		Map<String, Object> m = new LinkedHashMap<>();
		Data.Post post = s.data.post(u.typeID);
		m.put("userID", u.userID);
		m.put("jifen", u.jifen);
		m.put("userAcount", u.userAcount);
		m.put("name", u.name);
		m.put("UserAlias", u.name);
		m.put("gender", u.gender);
		m.put("post", post == null ? "" : post.STNAME);
		m.put("department", u.department);
		m.put("team", u.team);
		m.put("Company", u.Company);
		m.put("mobile", u.mobile);
		m.put("phone", u.phone);
		m.put("email", u.email);
		m.put("officeaddress", u.officeaddress);
		m.put("remark", u.remark);
		m.put("headUrl", Shared.head(s, u.userID, q));
		List<Map<String, Object>> keys = new ArrayList<>();
		for (Data.Keyword k : s.data.keywords) {
			if (u.keys.contains(k.kwid)) {
				Map<String, Object> key = new LinkedHashMap<>();
				key.put("KWID", k.kwid);
				key.put("KEYNAME", k.keyname);
				keys.add(key);
			}
		}
		m.put("array", keys);
		m.put("postList", s.data.posts);
		return m;
	}

	private static Map<String, String> fields(Request q, String... names) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String n : names)
			m.put(n, Server.text(q.param(n)));
		return m;
	}
}
