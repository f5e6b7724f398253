// Stand-in for the app's backend (http://.../maya/api/): a small HTTP server over an in-memory store.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's Retrofit calls under /maya/api/ in the envelope {"code","msg","object"}:
 * code "0" is success, "101" a missing or unknown token where a user is needed, "1" any other error.
 */
public final class BackendServer {

    static final String ROOT = "/maya/api/";

    interface Handler {
        Object handle(Req q);
    }

    static final class Api extends RuntimeException {
        final String code;

        Api(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Req {
        final Store db;
        final Map<String, String> params = new HashMap<>();
        final JsonObject user;
        final String host;
        byte[] file;
        String fileName = "";

        Req(Store db, JsonObject user, String host) {
            this.db = db;
            this.user = user;
            this.host = host;
        }

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        String need(String key) {
            if (p(key).isEmpty()) {
                throw new Api("1", "缺少参数" + key);
            }
            return p(key);
        }

        JsonObject user() {
            if (user == null) {
                throw new Api("101", "登录已失效，请重新登录");
            }
            return user;
        }

        String uid() {
            return Store.s(user(), "userid");
        }

        JsonObject broker() {
            if (!"1".equals(Store.s(user(), "type"))) {
                throw new Api("1", "仅经纪人可操作");
            }
            return user;
        }

        /** One page (pageCurrent from 1, pageSize) of the list; all of it when no size is sent. */
        <T> List<T> page(List<T> list) {
            int size = (int) Store.num(p("pageSize"));
            if (size <= 0) {
                return list;
            }
            long from = (long) (Math.max(1, (int) Store.num(p("pageCurrent"))) - 1) * size;
            return from >= list.size() ? new ArrayList<T>() : list.subList((int) from, (int) Math.min(list.size(), from + size));
        }
    }

    private final HttpServer server;
    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();

    private BackendServer(int port) throws IOException {
        UserHandlers.register(routes);
        HouseHandlers.register(routes);
        BrokerHandlers.register(routes);
        EntrustHandlers.register(routes);
        ConfigHandlers.register(routes);
        PayHandlers.register(routes);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(ROOT, ex -> {
            try {
                serve(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        server.start();
    }

    /** Starts a server with a fresh copy of the seed data; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The rows of a table as JSON text, e.g. "taxInfos", to check what the app stored. */
    public String rows(String table) {
        return store.db.get(table).toString();
    }

    /** For tests: adds a record, given as JSON text, to a table of the store. */
    public void add(String table, String json) {
        store.add(table, new JsonParser().parse(json).getAsJsonObject());
    }

    /** The last SMS code made for this phone number (also written to the console). */
    public String smsCode(String mobile) {
        return store.smsCodes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(Integer.getInteger("backend.port", 8080));
        System.out.println("backend listening on http://127.0.0.1:" + s.port() + ROOT);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ROOT.length());
        String method = ex.getRequestMethod();
        if ("GET".equals(method) && path.startsWith("files/")) {
            byte[] data = store.files.get(path.substring(6));
            send(ex, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
            return;
        }
        Handler h = routes.get(method + " " + path);
        if (h == null) {
            send(ex, 404, "text/plain", ("no route " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String token = ex.getRequestHeaders().getFirst("token");
        Req q = new Req(store, token == null ? null : store.find("users", "token", token),
                ex.getRequestHeaders().getFirst("Host"));
        parse(ex.getRequestURI().getRawQuery(), q.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), q.params);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), q);
        }
        JsonObject out = new JsonObject();
        try {
            Object result = h.handle(q);
            out.addProperty("code", "0");
            out.addProperty("msg", "success");
            out.add("object", gson.toJsonTree(result == null ? new JsonObject() : result));
        } catch (Api e) {
            out.addProperty("code", e.code);
            out.addProperty("msg", e.getMessage());
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void parse(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Reads the form fields and the one file part of a multipart body. */
    private static void multipart(byte[] body, String boundary, Req q) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            String name = attr(head, "name");
            if (head.contains("filename=")) {
                q.file = value.getBytes(StandardCharsets.ISO_8859_1);
                q.fileName = attr(head, "filename");
            } else if (name != null) {
                q.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        return i < 0 ? null : head.substring(i + key.length() + 3, head.indexOf('"', i + key.length() + 3));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
