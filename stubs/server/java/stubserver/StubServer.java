/*
 * Stand-in for the company's PHP server, the NAME.php scripts the app calls at R.string.linkkk and the
 * files it loads from uploads/, thumbiage/ and leaveform/. That server is not available here; this is
 * a stand-in written from the app's calls, not a copy of it: a JDK HttpServer over an in-memory H2
 * database. On start it runs, from the class path folder stubserver/, schema.sql, every schema-*.sql,
 * seed.sql, every seed-*.sql, and loads every endpoints/*.sql, where each NAME.php is a block of SQL
 * (see stubs/server/NOTES.md). GET and POST are answered alike.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public class StubServer {

	private static final Pattern HEADER = Pattern.compile("--\\s*([A-Za-z0-9_]+\\.php)\\s*");
	private static final List<String> FOLDERS = Arrays.asList("uploads", "thumbiage", "leaveform");
	private static byte[] placeholder;

	private final Connection db;
	private final Map<String, List<Sql>> endpoints = new HashMap<String, List<Sql>>();
	private final HttpServer server;

	// A statement of an endpoint, with its :name parameters turned into ? in order.
	private static class Sql {
		String text;
		List<String> names = new ArrayList<String>();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		start(port);
		System.out.println("http://localhost:" + port + "/");
		Thread.currentThread().join();
	}

	// A fresh database on each start: an unnamed in-memory one lives as long as its one connection.
	public static StubServer start(int port) throws Exception {
		return new StubServer(port);
	}

	private StubServer(int port) throws Exception {
		db = DriverManager.getConnection("jdbc:h2:mem:;MODE=MySQL;DATABASE_TO_UPPER=FALSE");
		Map<String, Path> files = files();
		List<String> names = new ArrayList<String>(files.keySet());
		run(files, "schema.sql");
		for (String name : names) {
			if (name.matches("schema-[^/]*\\.sql")) {
				run(files, name);
			}
		}
		run(files, "seed.sql");
		for (String name : names) {
			if (name.matches("seed-[^/]*\\.sql")) {
				run(files, name);
			}
		}
		for (String name : names) {
			if (name.matches("endpoints/[^/]*\\.sql")) {
				load(name, read(files.get(name)));
			}
		}
		db.setAutoCommit(false);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() throws SQLException {
		server.stop(0);
		synchronized (this) {
			db.close();
		}
	}

	// For tests: the rows of a query, with ? parameters; SQL NULL stays null.
	public synchronized List<Map<String, String>> query(String sql, Object... params) throws SQLException {
		try (PreparedStatement ps = db.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			List<Map<String, String>> rows = rows(ps.executeQuery());
			db.commit();
			return rows;
		}
	}

	// For tests: an INSERT, UPDATE or DELETE with ? parameters; the count of rows changed.
	public synchronized int update(String sql, Object... params) throws SQLException {
		try (PreparedStatement ps = db.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			int count = ps.executeUpdate();
			db.commit();
			return count;
		}
	}

	// The .sql files under every class-path folder stubserver/ (a folder on disk, as Maven's
	// target/test-classes is), by their path below it; the first folder on the class path wins.
	private static Map<String, Path> files() throws Exception {
		Map<String, Path> files = new TreeMap<String, Path>();
		Enumeration<URL> roots = StubServer.class.getClassLoader().getResources("stubserver");
		while (roots.hasMoreElements()) {
			Path root = Paths.get(roots.nextElement().toURI());
			try (Stream<Path> walk = Files.walk(root)) {
				walk.filter(p -> p.toString().endsWith(".sql")).forEach(
						p -> files.putIfAbsent(root.relativize(p).toString().replace('\\', '/'), p));
			}
		}
		return files;
	}

	private static String read(Path file) throws IOException {
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
	}

	private void run(Map<String, Path> files, String name) throws Exception {
		if (!files.containsKey(name)) {
			throw new IllegalStateException("stubserver/" + name + " is not on the class path");
		}
		try (Statement st = db.createStatement()) {
			for (String sql : statements(read(files.get(name)))) {
				try {
					st.execute(sql);
				} catch (SQLException e) {
					throw new SQLException("stubserver/" + name + ": " + e.getMessage(), e);
				}
			}
		}
	}

	// Splits an endpoint file into its "-- NAME.php" blocks; text before the first is a comment.
	private void load(String file, String text) {
		String name = null;
		StringBuilder block = new StringBuilder();
		for (String line : text.split("\r?\n")) {
			Matcher m = HEADER.matcher(line.trim());
			if (m.matches()) {
				add(file, name, block.toString());
				name = m.group(1);
				block.setLength(0);
			} else {
				block.append(line).append('\n');
			}
		}
		add(file, name, block.toString());
	}

	private void add(String file, String name, String block) {
		if (name == null) {
			return;
		}
		List<Sql> sqls = new ArrayList<Sql>();
		for (String sql : statements(block)) {
			sqls.add(parameters(sql));
		}
		if (endpoints.put(name, sqls) != null) {
			throw new IllegalStateException("stubserver/" + file + ": " + name + " is defined twice");
		}
	}

	// Statements end with ';' at the end of a line that is not a "--" comment. Blocks of comments
	// only are dropped.
	private static List<String> statements(String text) {
		List<String> sqls = new ArrayList<String>();
		StringBuilder sql = new StringBuilder();
		boolean code = false;
		for (String line : text.split("\r?\n")) {
			String trimmed = line.trim();
			sql.append(line).append('\n');
			if (trimmed.isEmpty() || trimmed.startsWith("--")) {
				continue;
			}
			code = true;
			if (trimmed.endsWith(";")) {
				String s = sql.toString().trim();
				sqls.add(s.substring(0, s.length() - 1));
				sql.setLength(0);
				code = false;
			}
		}
		if (code) {
			sqls.add(sql.toString().trim());
		}
		return sqls;
	}

	// :name -> ?, outside quotes and comments.
	private static Sql parameters(String text) {
		Sql sql = new Sql();
		StringBuilder out = new StringBuilder();
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			int end = i + 1;
			if (c == '\'' || c == '"' || c == '`') {
				end = text.indexOf(c, i + 1) + 1;
				if (end == 0) {
					end = text.length();
				}
				out.append(text, i, end);
			} else if (c == '-' && text.startsWith("--", i)) {
				end = text.indexOf('\n', i);
				if (end < 0) {
					end = text.length();
				}
				out.append(text, i, end);
			} else if (c == ':' && end < text.length() && Character.isJavaIdentifierStart(text.charAt(end))
					&& (i == 0 || text.charAt(i - 1) != ':')) {
				while (end < text.length() && Character.isJavaIdentifierPart(text.charAt(end))) {
					end++;
				}
				sql.names.add(text.substring(i + 1, end));
				out.append('?');
			} else {
				out.append(c);
			}
			i = end;
		}
		sql.text = out.toString();
		return sql;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			String[] parts = path.split("/");
			String last = parts.length > 0 ? decode(parts[parts.length - 1]) : "";
			if (last.endsWith(".php")) {
				List<Sql> block = endpoints.get(last);
				if (block == null) {
					send(ex, 404, "text/plain; charset=utf-8", "no such endpoint: " + last);
					return;
				}
				Map<String, String> params = new HashMap<String, String>();
				form(ex.getRequestURI().getRawQuery(), params);
				byte[] body = ex.getRequestBody().readAllBytes();
				String type = ex.getRequestHeaders().getFirst("Content-Type");
				if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
					form(new String(body, StandardCharsets.UTF_8), params);
				}
				String answer;
				try {
					answer = answer(block, params);
				} catch (SQLException e) {
					System.err.println("stubserver: " + last + ": " + e.getMessage());
					send(ex, 500, "text/plain; charset=utf-8", e.getMessage());
					return;
				}
				send(ex, 200, answer.startsWith("[") ? "application/json; charset=utf-8"
						: "text/plain; charset=utf-8", answer);
			} else if ("GET".equals(ex.getRequestMethod()) && parts.length >= 2
					&& FOLDERS.contains(parts[parts.length - 2]) && !last.isEmpty()) {
				byte[] png = placeholder();
				ex.getResponseHeaders().set("Content-Type", "image/png");
				ex.sendResponseHeaders(200, png.length);
				try (OutputStream out = ex.getResponseBody()) {
					out.write(png);
				}
			} else {
				send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
			}
		} finally {
			ex.close();
		}
	}

	// Runs an endpoint's statements in one transaction: the last one's rows as a JSON array, or
	// "success".
	private synchronized String answer(List<Sql> block, Map<String, String> params) throws SQLException {
		String answer = "success";
		try {
			for (int k = 0; k < block.size(); k++) {
				Sql sql = block.get(k);
				try (PreparedStatement ps = db.prepareStatement(sql.text)) {
					for (int i = 0; i < sql.names.size(); i++) {
						ps.setString(i + 1, params.get(sql.names.get(i)));
					}
					if (ps.execute() && k == block.size() - 1) {
						answer = json(rows(ps.getResultSet()));
					}
				}
			}
			db.commit();
		} catch (SQLException e) {
			db.rollback();
			throw e;
		}
		return answer;
	}

	private static List<Map<String, String>> rows(ResultSet rs) throws SQLException {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		ResultSetMetaData meta = rs.getMetaData();
		while (rs.next()) {
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				row.put(meta.getColumnLabel(i), rs.getString(i));
			}
			rows.add(row);
		}
		rs.close();
		return rows;
	}

	private static String json(List<Map<String, String>> rows) {
		StringBuilder b = new StringBuilder("[");
		for (Map<String, String> row : rows) {
			b.append(b.length() > 1 ? ",{" : "{");
			boolean first = true;
			for (Map.Entry<String, String> e : row.entrySet()) {
				if (!first) {
					b.append(',');
				}
				first = false;
				quote(b, e.getKey());
				b.append(':');
				quote(b, e.getValue() == null ? "" : e.getValue());
			}
			b.append('}');
		}
		return b.append(']').toString();
	}

	private static void quote(StringBuilder b, String s) {
		b.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < 0x20) {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		b.append('"');
	}

	// name=value pairs of a query string or form body; a later value of a name wins.
	private static void form(String text, Map<String, String> params) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) {
				params.put(decode(pair), "");
			} else {
				params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
			}
		}
	}

	// %xx and '+' decoded; anything else, a stray '%' too, is taken as it stands (the app sends
	// query values unencoded).
	private static String decode(String s) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '+') {
				bytes.write(' ');
			} else if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
				bytes.write(Character.digit(s.charAt(i + 1), 16) * 16 + Character.digit(s.charAt(i + 2), 16));
				i += 2;
			} else {
				int cp = s.codePointAt(i);
				bytes.writeBytes(new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8));
				i += Character.charCount(cp) - 1;
			}
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	// The file every uploads/, thumbiage/ and leaveform/ name answers: a green disc on white.
	private static synchronized byte[] placeholder() throws IOException {
		if (placeholder == null) {
			System.setProperty("java.awt.headless", "true");
			BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 160, 120);
			g.setColor(new Color(0x2E7D32));
			g.fillOval(35, 15, 90, 90);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			placeholder = out.toByteArray();
		}
		return placeholder;
	}
}
