/*
 * Stand-in for the app's back-end server (Consts.SERVER_URL), which can't be had.
 * Serves the calls the app makes, as its callers send and read them: login, user/queryUserInfo,
 * /validToken, meeting/sanhui/querySanHuiList, meeting/sanhui/add, mobile/save-image (+ GET images/<name>),
 * appCheckInfo/excelList, assessManagement/uploadCheckRecord, Test/queryTaskAgentsList.
 * Users, check items and to-do items come from a data file (system property stubserver.data,
 * default stubs/stubserver/data.json); tokens, meetings, check records and images are kept in memory.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    private static StubServer running;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final ServerSocket front;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "StubServer");
        t.setDaemon(true);
        return t;
    });

    private final Map<String, JsonObject> tokens = new HashMap<>();   // token -> user
    private final List<JsonObject> meetings = new ArrayList<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int lastId;

    public static synchronized StubServer start(int port) {
        if (running != null) {
            return running;
        }
        try {
            running = new StubServer(port);
            return running;
        } catch (BindException e) {
            return null;   // another copy already serves this port
        } catch (IOException e) {
            throw new IllegalStateException("StubServer: " + e, e);
        }
    }

    private StubServer(int port) throws IOException {
        String file = System.getProperty("stubserver.data", "stubs/stubserver/data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        // the address the app is pointed at (system property server.ip), on this machine
        String host = URI.create(System.getProperty("server.ip", "http://127.0.0.1")).getHost();
        front = new ServerSocket(port, 50, InetAddress.getByName(host));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
        pool.execute(this::accept);
    }

    public void stop() {
        synchronized (StubServer.class) {
            if (running == this) {
                running = null;
            }
        }
        try {
            front.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        if (start(port) == null) {
            System.err.println("StubServer: port " + port + " is already in use");
            System.exit(1);
        }
        System.out.println("StubServer listening on " + running.front.getLocalSocketAddress());
        Thread.currentThread().join();
    }

    // HttpServer finds no handler for "//validToken" (it reads "//..." as a host), so the public port
    // hands each connection on to it with the leading slashes of the request path made one.
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pool.execute(() -> relay(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket back = new Socket(InetAddress.getByName("127.0.0.1"), server.getAddress().getPort())) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b, last4 = 0;
            while (last4 != 0x0d0a0d0a && head.size() < 65536 && (b = in.read()) >= 0) {
                head.write(b);
                last4 = (last4 << 8) | b;
            }
            String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
            StringBuilder out = new StringBuilder(lines[0].replaceFirst("^(\\S+ )/+", "$1/")).append("\r\n");
            for (int i = 1; i < lines.length; i++) {
                if (!lines[i].regionMatches(true, 0, "Connection:", 0, 11)) {
                    out.append(lines[i]).append("\r\n");
                }
            }
            out.append("Connection: close\r\n\r\n");   // one request per connection
            OutputStream bo = back.getOutputStream();
            bo.write(out.toString().getBytes(StandardCharsets.ISO_8859_1));
            bo.flush();
            pool.execute(() -> {
                try {
                    in.transferTo(bo);
                } catch (IOException ignored) {
                }
            });
            back.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("images/")) {
                byte[] img;
                synchronized (this) {
                    img = "GET".equals(ex.getRequestMethod()) ? images.get(path.substring(7)) : null;
                }
                if (img == null) {
                    send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, img, type == null ? "application/octet-stream" : type);
                }
                return;
            }
            if (!Arrays.asList("login", "user/queryUserInfo", "validToken", "meeting/sanhui/querySanHuiList",
                    "meeting/sanhui/add", "mobile/save-image", "appCheckInfo/excelList",
                    "assessManagement/uploadCheckRecord", "Test/queryTaskAgentsList").contains(path)) {
                send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "POST only".getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            JsonObject reply;
            if (path.equals("login")) {
                reply = login(json(body));
            } else {
                JsonObject user;
                synchronized (this) {
                    user = tokens.get(ex.getRequestHeaders().getFirst("Access-Token"));
                }
                if (user == null) {
                    reply = reply(-201, "token失效，请重新登录");
                } else if (path.equals("mobile/save-image")) {
                    reply = saveImage(ex, body);
                } else {
                    reply = call(path, user, json(body));
                }
            }
            send(ex, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject call(String path, JsonObject user, JsonObject req) {
        JsonObject reply = reply(0, null);
        switch (path) {
            case "user/queryUserInfo": {
                JsonObject info = new JsonObject();
                for (String k : new String[]{"userName", "orgName", "roleId", "nativePlace", "nation", "sex", "degree", "birthDate"}) {
                    info.add(k, user.get(k));
                }
                JsonObject d = new JsonObject();
                d.add("userInfo", info);
                reply.addProperty("count", 1);
                reply.add("data", d);
                return reply;
            }
            case "validToken":
                reply.addProperty("msg", "token有效");
                return reply;
            case "meeting/sanhui/querySanHuiList": {
                int type = intOf(req, "type", -1), page = intOf(req, "page", 0), limit = intOf(req, "limit", 20);
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject m : meetings) {
                    if (intOf(m, "sanyiType", -2) == type) {
                        found.add(m);
                    }
                }
                found.sort((a, b) -> {
                    int c = b.get("sanyiTime").getAsString().compareTo(a.get("sanyiTime").getAsString());
                    return c != 0 ? c : b.get("id").getAsInt() - a.get("id").getAsInt();
                });
                JsonArray list = new JsonArray();
                for (int i = Math.max(page, 0) * limit; i >= 0 && i < found.size() && list.size() < limit; i++) {
                    JsonObject m = found.get(i), row = new JsonObject();
                    for (String k : new String[]{"id", "orgName", "sanyiTime", "sanyiTitle"}) {
                        row.add(k, m.get(k));
                    }
                    list.add(row);
                }
                reply.addProperty("count", found.size());
                reply.add("data", list);
                return reply;
            }
            case "meeting/sanhui/add": {
                for (String k : new String[]{"sanyiTitle", "sanyiTime", "sanyiType"}) {
                    if (str(req, k) == null) {
                        return reply(-100, "上传失败：缺少" + k);
                    }
                }
                if (intOf(req, "sanyiType", 0) < 1 || intOf(req, "sanyiType", 0) > 4) {
                    return reply(-100, "上传失败：sanyiType无效");
                }
                JsonObject m = req.deepCopy();
                m.addProperty("id", ++lastId);
                m.add("createUser", user.get("userId"));
                m.add("orgId", user.get("orgId"));
                m.add("orgName", user.get("orgName"));
                meetings.add(m);
                reply.addProperty("msg", "上传成功");
                return reply;
            }
            case "appCheckInfo/excelList": {
                JsonElement groups = data.getAsJsonObject("checkItems").get(String.valueOf(str(req, "areaCode")));
                JsonArray lists = new JsonArray();
                boolean allChecked = true;
                for (JsonElement g : groups == null ? new JsonArray() : groups.getAsJsonArray()) {
                    JsonObject group = g.getAsJsonObject(), out = new JsonObject();
                    JsonArray items = new JsonArray();
                    for (JsonElement s : group.getAsJsonArray("items")) {
                        JsonObject item = s.getAsJsonObject().deepCopy();
                        item.add("info", group.get("info"));
                        item.add("infoId", group.get("infoId"));
                        int checked = hasRecord(user, item.get("standardId").getAsInt()) ? 1 : 0;
                        allChecked &= checked == 1;
                        item.addProperty("checkStatus", checked);
                        items.add(item);
                    }
                    out.addProperty("count", items.size());
                    out.add("info", group.get("info"));
                    out.add("infoId", group.get("infoId"));
                    out.add("excelLists", items);
                    lists.add(out);
                }
                JsonObject d = new JsonObject();
                d.add("areaType", user.get("areaType"));
                d.addProperty("checkStatus", allChecked && lists.size() > 0 ? 1 : 0);
                d.add("excelResultLists", lists);
                reply.addProperty("count", lists.size());
                reply.add("data", d);
                return reply;
            }
            case "assessManagement/uploadCheckRecord": {
                for (String k : new String[]{"meetingContent", "standardId"}) {
                    if (str(req, k) == null) {
                        return reply(-100, "上传失败：缺少" + k);
                    }
                }
                JsonObject r = req.deepCopy();
                r.addProperty("id", ++lastId);
                r.add("createUser", user.get("userId"));
                records.add(r);
                reply.addProperty("msg", "上传成功");
                return reply;
            }
            default: { // Test/queryTaskAgentsList
                JsonObject d = new JsonObject();
                d.add("earlyTaskAgentsList", user.has("todos") ? user.get("todos").deepCopy() : new JsonArray());
                reply.add("data", d);
                return reply;
            }
        }
    }

    private synchronized JsonObject login(JsonObject req) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("username").getAsString().equals(str(req, "username"))
                    && u.get("password").getAsString().equals(str(req, "password"))) {
                byte[] t = new byte[16];
                random.nextBytes(t);
                StringBuilder token = new StringBuilder();
                for (byte x : t) {
                    token.append(String.format("%02x", x));
                }
                tokens.put(token.toString(), u);
                JsonObject d = new JsonObject();
                d.addProperty("token", token.toString());
                for (String k : new String[]{"areaType", "userId", "areaId", "orgId", "userName", "roleId"}) {
                    d.add(k, u.get(k));
                }
                JsonObject reply = reply(0, "登录成功");
                reply.add("data", d);
                return reply;
            }
        }
        return reply(-102, "用户名或密码错误");
    }

    // multipart/form-data: pathName, imageFile (file part), createUser, zipPercent
    private JsonObject saveImage(HttpExchange ex, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) {
            return reply(-100, "图片上传失败：不是multipart/form-data请求");
        }
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int first = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        int start = first < 0 ? -1 : first + delim.length - 2;
        while (start >= 0) {
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;   // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String file = headerParam(head, "filename");
            if ("imageFile".equals(headerParam(head, "name")) && file != null) {
                String ext = file.matches(".*\\.[A-Za-z0-9]{1,5}") ? file.substring(file.lastIndexOf('.')) : "";
                String name;
                synchronized (this) {
                    name = "img" + (++lastId) + "_" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + ext;
                    images.put(name, Arrays.copyOfRange(body, headEnd + 4, next));
                }
                return reply(0, "http://" + ex.getRequestHeaders().getFirst("Host") + "/images/" + name);
            }
            start = next + delim.length;
        }
        return reply(-100, "图片上传失败：没有收到imageFile文件");
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (a[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private boolean hasRecord(JsonObject user, int standardId) {
        for (JsonObject r : records) {
            if (r.get("createUser").equals(user.get("userId")) && intOf(r, "standardId", -1) == standardId) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The value as text, or null when it is missing or blank. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive() || e.getAsString().trim().isEmpty()) {
            return null;
        }
        return e.getAsString();
    }

    /** A number sent as number or as string. */
    private static int intOf(JsonObject o, String key, int def) {
        try {
            String s = str(o, key);
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (msg != null) {
            o.addProperty("msg", msg);
        }
        return o;
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
