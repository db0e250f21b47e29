// Stand-in for the app's backend (tests and the start command): a small HTTP server on 127.0.0.1 that
// answers the app's "Action!method.do" calls under any path prefix, in the JSON shapes the app reads,
// from state kept in memory (seed.json), and serves the files its data names under /files/.
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class Server {
	/** A call's work: returns what is sent back, as JSON (a String is sent as it is, as a page if it starts with "<"). */
	public interface Handler {
		Object handle(Request q) throws Exception;
	}

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

	private final Map<String, Handler> routes = new HashMap<>();
	private HttpServer http;
	Data data;

	public Server() {
		reset();
		// each area's calls
		new Launch(this);
		new Me(this);
		new Circle(this);
		new Home(this);
		new Shared(this);
		new Experts(this);
		new Learning(this);
		new Exams(this);
		new Courses(this);
		new Training(this);
		new Four(this);
		new OldCentre(this);
		new Community(this);
	}

	/** Adds a call, named as in the URL without ".do", e.g. "AnUsers!loginUsers". */
	public void route(String name, Handler h) {
		routes.put(name, h);
	}

	/** the call added under that name, e.g. for an area that answers as another does */
	Handler handler(String name) {
		return routes.get(name);
	}

	/** Starts on 127.0.0.1:port (0 = a free port). Its threads are daemons: they never keep the JVM up. */
	public void start(int port) {
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		http.createContext("/", this::exchange);
		// the dispatcher thread takes the daemon flag of the thread that starts it
		Thread t = new Thread(http::start);
		t.setDaemon(true);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** e.g. http://127.0.0.1:8080 */
	public String address() {
		return "http://127.0.0.1:" + port();
	}

	/** Back to the seed's data. */
	public synchronized void reset() {
		InputStream in = resource("seed.json");
		if (in == null)
			throw new IllegalStateException("/backend/seed.json is not on the class path (add stubs/server to it)");
		try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			data = GSON.fromJson(r, Data.class);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	// ---- for tests: what the calls stored ----

	public synchronized List<Data.User> users() {
		return new ArrayList<>(data.users);
	}

	public synchronized Data.User user(String account) {
		return data.user(account);
	}

	/** AddCourseStudyTimes records of a user, as posted (each a CourseStudyJson element) */
	public synchronized List<Map<String, String>> courseStudyTimes(int userID) {
		return new ArrayList<>(data.courseStudyTimes.getOrDefault(userID, new ArrayList<>()));
	}

	/** AddStudyTimes records of a user, as posted (each a StudyTimeJson element) */
	public synchronized List<Map<String, String>> studyTimes(int userID) {
		return new ArrayList<>(data.studyTimes.getOrDefault(userID, new ArrayList<>()));
	}

	/** password reset requests: UserName, PhoneNum, Email */
	public synchronized List<Map<String, String>> resetRequests() {
		return new ArrayList<>(data.resetRequests);
	}

	/** wrong-data reports: UserName, PhoneNum */
	public synchronized List<Map<String, String>> wrongDataReports() {
		return new ArrayList<>(data.wrongDataReports);
	}

	/** the records of a table (see Data.tables), to read or change */
	public synchronized List<Map<String, Object>> table(String name) {
		return data.table(name);
	}

	// ---- answers ----

	/** {result, reason} */
	static Map<String, Object> result(int result, String reason) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("result", result);
		m.put("reason", reason);
		return m;
	}

	/** the list envelope: {success, message, detail, data:{rowCount, pageCount, pageSize, pageNO, startNO, endNO, items}};
	 * pageNO counts from 1; missing or bad numbers give page 1 and defaultSize */
	static Map<String, Object> page(List<?> all, String pageNO, String pageSize, int defaultSize) {
		int no = number(pageNO, 1), size = number(pageSize, defaultSize);
		if (no < 1)
			no = 1;
		if (size < 1)
			size = defaultSize;
		int from = Math.min((no - 1) * size, all.size()), to = Math.min(no * size, all.size());
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("rowCount", all.size());
		d.put("pageCount", (all.size() + size - 1) / size);
		d.put("pageSize", size);
		d.put("pageNO", no);
		d.put("startNO", from + 1);
		d.put("endNO", to);
		d.put("items", new ArrayList<>(all.subList(from, to)));
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("success", true);
		m.put("message", "");
		m.put("detail", "");
		m.put("data", d);
		return m;
	}

	/** the envelope with one item */
	static Map<String, Object> one(Object item) {
		List<Object> items = new ArrayList<>();
		items.add(item);
		return page(items, "1", "1", 1);
	}

	/** the size records after the one whose key holds the cursor (from the first for another cursor) */
	static <T extends Map<String, ?>> List<T> after(List<T> all, String key, String cursor, int size) {
		int from = 0;
		for (int i = 0; i < all.size(); i++)
			if (String.valueOf(all.get(i).get(key)).equals(cursor))
				from = i + 1;
		return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
	}

	/** a copy of the record whose keys that name a file of files/ hold its address instead: q.fileBase() + file */
	static Map<String, Object> withFiles(Map<String, Object> record, Request q, String... keys) {
		Map<String, Object> m = new LinkedHashMap<>(record);
		for (String k : keys)
			if (m.get(k) instanceof String && !((String) m.get(k)).isEmpty() && !((String) m.get(k)).contains("://"))
				m.put(k, q.fileBase() + m.get(k));
		return m;
	}

	static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	static String text(String s) {
		return s == null ? "" : s;
	}

	/** a URL-encoded text as the app posts it, decoded; "" for none, as it is where it does not decode */
	static String decode(Object encoded) {
		String s = encoded == null ? "" : String.valueOf(encoded);
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	// ---- HTTP ----

	private void exchange(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/files/")) {
				file(ex, path.substring("/files/".length()));
				return;
			}
			String last = path.substring(path.lastIndexOf('/') + 1);
			Handler h = routes.get(last.endsWith(".do") ? last.substring(0, last.length() - 3) : last);
			if (h == null) {
				send(ex, 404, "text/plain;charset=UTF-8", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Request q = new Request(ex);
			Object answer;
			synchronized (this) {
				answer = h.handle(q);
			}
			String json = answer instanceof String ? (String) answer : GSON.toJson(answer);
			String type = json.startsWith("<") ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8";
			send(ex, 200, type, json.getBytes(StandardCharsets.UTF_8));
		} catch (Throwable e) { // an Error too: it would end the dispatcher thread and hang every later call
			e.printStackTrace();
			send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** GET/HEAD of files/<name>, with one "Range: bytes=a-b" for resumed or split downloads */
	private void file(HttpExchange ex, String name) throws IOException {
		byte[] uploaded;
		synchronized (this) {
			uploaded = data.uploads.get(name);
		}
		InputStream in = uploaded != null ? new java.io.ByteArrayInputStream(uploaded) : name.contains("..") ? null : resource("files/" + name);
		if (in == null) {
			send(ex, 404, "text/plain;charset=UTF-8", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] all;
		try (InputStream i = in) {
			all = i.readAllBytes();
		}
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
				: name.endsWith(".html") ? "text/html;charset=UTF-8" : name.endsWith(".apk") ? "application/vnd.android.package-archive"
				: name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		String range = ex.getRequestHeaders().getFirst("Range");
		int status = 200;
		byte[] body = all;
		if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
			String[] se = range.substring(6).split("-", -1);
			int start = se[0].isEmpty() ? Math.max(0, all.length - number(se[1], 0)) : number(se[0], 0);
			int end = se[0].isEmpty() || se[1].isEmpty() ? all.length - 1 : Math.min(number(se[1], 0), all.length - 1);
			if (start < 0 || start >= all.length || end < start) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + all.length);
				send(ex, 416, "text/plain", new byte[0]);
				return;
			}
			status = 206;
			body = java.util.Arrays.copyOfRange(all, start, end + 1);
			ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + all.length);
		}
		if ("HEAD".equals(ex.getRequestMethod())) {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			ex.sendResponseHeaders(status, -1);
			return;
		}
		send(ex, status, type, body);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** stubs/server/backend/<name> from the class path */
	private static InputStream resource(String name) {
		return Server.class.getResourceAsStream("/backend/" + name);
	}
}
