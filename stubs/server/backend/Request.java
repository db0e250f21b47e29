// Stand-in for the app's backend (tests and the start command): one call's parameters, read from the
// query string and from a form-urlencoded or multipart/form-data POST body.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;

public class Request {
	public final Map<String, String> params = new LinkedHashMap<>();
	public final Map<String, Upload> files = new LinkedHashMap<>();
	/** Host header, e.g. 127.0.0.1:8080 */
	public final String host;

	public static class Upload {
		public String fileName;
		public String contentType;
		public byte[] bytes;
	}

	Request(HttpExchange ex) throws IOException {
		String h = ex.getRequestHeaders().getFirst("Host");
		host = h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
		String query = ex.getRequestURI().getRawQuery();
		if (query != null)
			form(query, StandardCharsets.UTF_8);
		byte[] body = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (body.length == 0)
			return;
		if (type != null && type.toLowerCase().startsWith("multipart/form-data"))
			multipart(body, attribute(type, "boundary"));
		else if (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded"))
			form(new String(body, StandardCharsets.ISO_8859_1), charset(type));
	}

	public String param(String name) {
		return params.get(name);
	}

	/** the base of this server's file URLs, as the client reached it: http://host/files/ */
	public String fileBase() {
		return "http://" + host + "/files/";
	}

	private void form(String s, Charset cs) {
		for (String pair : s.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(k, cs), URLDecoder.decode(v, cs));
		}
	}

	private void multipart(byte[] body, String boundary) {
		byte[] sep = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, Arrays.copyOfRange(sep, 2, sep.length), 0);
		if (at < 0)
			return;
		int pos = at + sep.length - 2;
		while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) { // "--" closes
			pos += 2; // CRLF after the delimiter
			int next = indexOf(body, sep, pos);
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
			if (next < 0 || headEnd < 0 || headEnd > next)
				break;
			String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
			String disposition = null, partType = null;
			for (String line : head.split("\r\n")) {
				String l = line.toLowerCase();
				if (l.startsWith("content-disposition:"))
					disposition = line;
				else if (l.startsWith("content-type:"))
					partType = line.substring(13).trim();
			}
			String name = disposition == null ? null : attribute(disposition, "name");
			String fileName = disposition == null ? null : attribute(disposition, "filename");
			if (name != null) {
				if (fileName != null) {
					Upload u = new Upload();
					u.fileName = fileName;
					u.contentType = partType;
					u.bytes = content;
					files.put(name, u);
				} else {
					params.put(name, new String(content, charset(partType)));
				}
			}
			pos = next + sep.length;
		}
	}

	/** value of a "; key=value" attribute of a header, quotes removed */
	private static String attribute(String header, String key) {
		for (String part : header.split(";")) {
			String p = part.trim();
			int eq = p.indexOf('=');
			if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
				String v = p.substring(eq + 1).trim();
				if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\""))
					v = v.substring(1, v.length() - 1);
				return v;
			}
		}
		return null;
	}

	private static Charset charset(String contentType) {
		String cs = contentType == null ? null : attribute(contentType, "charset");
		return cs == null ? StandardCharsets.UTF_8 : Charset.forName(cs);
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++)
				if (a[i + j] != b[j])
					continue outer;
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}
}
