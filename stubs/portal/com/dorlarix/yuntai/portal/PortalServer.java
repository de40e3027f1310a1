/*
 * Stands in for the company's portal servers (app-api, appweb mobileApi, OA workflow) for the tests
 * and the start run. It is a small HTTP server on 127.0.0.1 (a free port) that answers from the data
 * in portal.json, read afresh on every start(). Point the app at it with
 * System.setProperty("yuntai.server", server.url()): IdeaApi then sends each request here with its path
 * unchanged, so requests are told apart by the end of their path.
 *
 *   .../app-api/<op>                 JSON {params, timestamp, sign}; sign = md5(params + timestamp)
 *                                    answers {code, message, count, results}
 *   .../appweb/mobileApi/getEdition  form; answers {errorno, msg, data}
 *   .../appweb/mobileApi/getNews     form; answers {errorno, msg, data: {news_list}}
 *   .../rest/workflow/getAPPTaskList form; answers {errorno, msg, data: [task]}
 *   GET .../files/<name>             a file of the data, application/pdf
 */
package com.dorlarix.yuntai.portal;

import com.dorlarix.yuntai.bean.BooksListData;
import com.dorlarix.yuntai.bean.CommonReportsData;
import com.dorlarix.yuntai.bean.GetAPPTaskListData;
import com.dorlarix.yuntai.bean.InitData;
import com.dorlarix.yuntai.bean.LoginData;
import com.dorlarix.yuntai.bean.MineData;
import com.dorlarix.yuntai.bean.MsgListData;
import com.dorlarix.yuntai.bean.NewsData;
import com.dorlarix.yuntai.bean.OfficeData;
import com.dorlarix.yuntai.bean.ProjectData;
import com.dorlarix.yuntai.bean.ReportsData;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PortalServer {
    private static final Gson GSON = new Gson();

    private final JsonObject data;
    private final HttpServer http;
    private final ExecutorService pool;

    private PortalServer(JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "portal-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free port with a fresh copy of portal.json. */
    public static PortalServer start() {
        try (InputStream in = PortalServer.class.getResourceAsStream("/portal.json")) {
            if (in == null) throw new IllegalStateException("portal.json is not on the classpath");
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new PortalServer(new JsonParser().parse(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The data it answers from, for a test to change before its requests. */
    public JsonObject data() {
        return data;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int files = path.indexOf("/files/");
            if (files >= 0 && "GET".equals(ex.getRequestMethod())) {
                JsonElement file = data.getAsJsonObject("files").get(path.substring(files + 7));
                if (file == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/pdf", file.getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject answer;
            synchronized (data) {
                int api = path.indexOf("/app-api/");
                if (api >= 0) answer = appApi(path.substring(api + 9), body);
                else if (path.endsWith("/appweb/mobileApi/getEdition")) answer = web(pick(data.getAsJsonObject("edition"), InitData.class));
                else if (path.endsWith("/appweb/mobileApi/getNews")) answer = news(form(body));
                else if (path.endsWith("/rest/workflow/getAPPTaskList")) answer = tasks(form(body));
                else answer = null;
            }
            if (answer == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /* ---------------- app-api ---------------- */

    private static final List<String> OPS = Arrays.asList("user/login", "user/info", "user/mine", "books/list",
            "project/info", "office/info", "reports/common", "reports/list", "msg/list", "msg/read");

    private JsonObject appApi(String op, String body) {
        if (!OPS.contains(op)) return null;
        JsonObject req;
        try {
            req = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("请求格式错误");
        }
        String params = str(req, "params"), timestamp = str(req, "timestamp"), sign = str(req, "sign");
        if (params == null || timestamp == null || !md5(params + timestamp).equals(sign)) return fail("签名错误");
        JsonObject p;
        try {
            p = new JsonParser().parse(params).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("参数错误");
        }
        if (op.equals("user/login")) {
            for (JsonElement u : data.getAsJsonArray("users")) {
                JsonObject user = u.getAsJsonObject();
                if (str(user, "account").equals(str(p, "account")) && str(user, "passWord").equals(str(p, "passWord")))
                    return ok(pick(user, LoginData.class, "passWord"), 1);
            }
            return fail("账号或密码错误");
        }
        if (op.equals("books/list")) return books(p);
        if (op.equals("project/info")) return ok(pick(data.getAsJsonObject("project"), ProjectData.class), 1);
        // the rest are about one user
        JsonObject user = byId(data.getAsJsonArray("users"), str(p, "id"));
        if (user == null) return fail("用户不存在");
        switch (op) {
            case "user/info":
                return ok(pick(user, LoginData.class, "passWord"), 1);
            case "user/mine":
                return ok(pick(user.getAsJsonObject("mine"), MineData.class), 1);
            case "office/info":
                return ok(pick(user.getAsJsonObject("office"), OfficeData.class), 1);
            case "reports/common": {
                JsonArray list = new JsonArray();
                for (JsonElement id : user.getAsJsonArray("commonReports")) {
                    JsonObject r = pick(byId(data.getAsJsonArray("reports"), id.getAsString()), CommonReportsData.class);
                    r.addProperty("root", "常用报表");
                    list.add(r);
                }
                return ok(list, list.size());
            }
            case "reports/list": {
                String parent = str(p, "parentId") == null ? "" : str(p, "parentId");
                JsonArray list = new JsonArray();
                for (JsonElement r : data.getAsJsonArray("reports"))
                    if (parent.equals(str(r.getAsJsonObject(), "parentId"))) list.add(pick(r.getAsJsonObject(), ReportsData.class));
                return ok(list, list.size());
            }
            case "msg/list": {
                List<JsonObject> mine = messagesOf(str(user, "id"));
                Collections.sort(mine, Comparator.comparing((JsonObject m) -> str(m, "sendDate")).reversed());
                JsonArray list = new JsonArray();
                int unread = 0;
                for (JsonObject m : mine) {
                    if ("0".equals(str(m, "isRead"))) unread++;
                    list.add(pick(m, MsgListData.MsgListBean.class));
                }
                JsonObject results = new JsonObject();
                results.addProperty("unReads", String.valueOf(unread));
                results.add("list", list);
                return ok(results, list.size());
            }
            default: // msg/read
                for (JsonObject m : messagesOf(str(user, "id"))) {
                    if (str(m, "id").equals(str(p, "msgId"))) {
                        m.addProperty("isRead", "1");
                        return ok(new JsonObject(), 0);
                    }
                }
                return fail("消息不存在");
        }
    }

    private JsonObject books(JsonObject p) {
        String type = str(p, "type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement b : data.getAsJsonArray("books"))
            if (type == null || type.isEmpty() || type.equals(str(b.getAsJsonObject(), "type"))) found.add(b.getAsJsonObject());
        Collections.sort(found, Comparator.comparing((JsonObject b) -> str(b, "publishDate")).reversed());
        int limit = number(str(p, "limit"), 10), page = number(str(p, "page"), 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < found.size() && i < page * limit; i++) list.add(pick(found.get(i), BooksListData.class));
        return ok(list, found.size());
    }

    private List<JsonObject> messagesOf(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement m : data.getAsJsonArray("messages"))
            if (userId.equals(str(m.getAsJsonObject(), "userId"))) list.add(m.getAsJsonObject());
        return list;
    }

    private static JsonObject ok(JsonElement results, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "成功");
        o.addProperty("count", count);
        o.add("results", results);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", message);
        o.addProperty("count", 0);
        return o;
    }

    /* ---------------- appweb and OA (forms) ---------------- */

    private JsonObject news(Map<String, String> f) {
        String top = f.get("is_top"), type = f.get("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement n : data.getAsJsonArray("news")) {
            JsonObject news = n.getAsJsonObject();
            if ("1".equals(top) && !"1".equals(str(news, "is_top"))) continue;
            if (type != null && !type.isEmpty() && !"0".equals(type) && !type.equals(str(news, "type"))) continue;
            found.add(news);
        }
        Collections.sort(found, Comparator.comparing((JsonObject n) -> n.get("create_date").getAsLong()).reversed());
        int size = number(f.get("pageSize"), 10), page = Math.max(1, number(f.get("currentPage"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) list.add(pick(found.get(i), NewsData.News.class));
        JsonObject result = new JsonObject();
        result.add("news_list", list);
        return web(result);
    }

    private JsonObject tasks(Map<String, String> f) {
        JsonArray list = new JsonArray();
        for (JsonElement t : data.getAsJsonArray("tasks"))
            if (str(t.getAsJsonObject(), "loginid").equals(f.get("loginid"))) list.add(pick(t.getAsJsonObject(), GetAPPTaskListData.class));
        return web(list);
    }

    private static JsonObject web(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("errorno", "0");
        o.addProperty("msg", "");
        o.add("data", result);
        return o;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return map;
    }

    /* ---------------- helpers ---------------- */

    /** The keys of src that are fields of the bean class (minus drop): the shape the app reads. */
    private static JsonObject pick(JsonObject src, Class<?> bean, String... drop) {
        List<String> names = new ArrayList<>();
        for (Class<?> c = bean; c != null && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) names.add(f.getName());
        for (String d : drop) names.remove(d);
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet())
            if (names.contains(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
        return o;
    }

    private static JsonObject byId(JsonArray array, String id) {
        for (JsonElement e : array)
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int number(String s, int otherwise) {
        try {
            return s == null ? otherwise : Math.max(1, Integer.parseInt(s.trim()));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
