// Stand-in for the app's backend (tests and the start command): the server's state, read from seed.json
// and changed by the calls; Server.reset() reads the seed again.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Data {
	public List<Post> posts = new ArrayList<>();
	public List<Keyword> keywords = new ArrayList<>();
	public List<User> users = new ArrayList<>();
	public App app;
	// the areas' records by table ("courses", "exams", ...), each record under the JSON keys the app reads
	public Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

	// posted by the app
	public List<Map<String, String>> resetRequests = new ArrayList<>();
	public List<Map<String, String>> wrongDataReports = new ArrayList<>();
	public Map<Integer, List<Map<String, String>>> courseStudyTimes = new LinkedHashMap<>();
	public Map<Integer, List<Map<String, String>>> studyTimes = new LinkedHashMap<>();
	public Map<String, byte[]> uploads = new LinkedHashMap<>(); // files/<name> -> the uploaded bytes

	public static class Post {
		public String TYPEID;
		public String STNAME;
	}

	public static class Keyword {
		public int kwid;
		public String keyname;
	}

	public static class User {
		public int userID;
		public String userAcount;
		public String password;
		public int ifFirstLogin;
		public String name;
		public String gender;
		public String typeID;
		public String department;
		public String team;
		public String Company;
		public String mobile;
		public String phone;
		public String email;
		public String officeaddress;
		public String remark;
		public String headImg; // file under files/, "" = none
		public int jifen;
		public List<Integer> keys = new ArrayList<>();
	}

	public static class App {
		public String version;
		public String notes;
		public String file; // under files/
	}

	public User user(String account) {
		for (User u : users)
			if (u.userAcount.equals(account))
				return u;
		return null;
	}

	public User user(int userID) {
		for (User u : users)
			if (u.userID == userID)
				return u;
		return null;
	}

	public List<Map<String, Object>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** the first record of the table whose key holds the value, compared as text; null for none */
	public Map<String, Object> find(String table, String key, Object value) {
		for (Map<String, Object> r : table(table))
			if (String.valueOf(r.get(key)).equals(String.valueOf(value)))
				return r;
		return null;
	}

	/** the records of the table whose key holds the value, compared as text; none for a null value */
	public List<Map<String, Object>> where(String table, String key, Object value) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> r : table(table))
			if (value != null && String.valueOf(r.get(key)).equals(String.valueOf(value)))
				l.add(r);
		return l;
	}

	public Post post(String typeID) {
		for (Post p : posts)
			if (p.TYPEID.equals(typeID))
				return p;
		return null;
	}
}
