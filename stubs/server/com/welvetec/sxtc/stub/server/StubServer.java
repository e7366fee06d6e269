/*
 * Stand-in for the app's own backend server, which can't be had. A small HTTP server on 127.0.0.1
 * that answers the app's API calls in the {code, msg, data} envelope from the in-memory Store
 * (seeded from stubs/server/stub-backend-seed.json). Test scope only; not the product's server.
 */
package com.welvetec.sxtc.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 后台替身：start(port) 在 127.0.0.1 上启动，stop() 关闭。路径按结尾匹配，所以接口地址可带任意前缀
 * （如 /legend/interface/）。
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r);
    }

    /** 业务错误，按 {code, msg} 回给客户端 */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** 非 JSON 的回复（文件下载） */
    static final class Raw {
        final byte[] data;
        final String type;

        Raw(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public StubServer() {
        this(new File(System.getProperty("stub.seed", "stubs/server/stub-backend-seed.json")));
    }

    public StubServer(File seed) {
        store = Store.load(seed);
        new AccountApi(store).register(this);
        new ShopApi(store).register(this);
        new StatsApi(store).register(this);
    }

    /** 登录后才能调用的接口（token 不对时回 30003） */
    void on(String path, Handler handler) {
        routes.put(path, new Route(true, handler));
    }

    /** 不需要登录的接口 */
    void open(String path, Handler handler) {
        routes.put(path, new Route(false, handler));
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
        System.out.println("[stub-server] listening on http://127.0.0.1:" + port() + "/");
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** 最近一次发给该手机号、仍有效的验证码（同时也打印在 stdout） */
    public String lastCode(String mobile) {
        synchronized (store) {
            Store.Code c = store.codes.get(mobile);
            return c == null ? null : c.code;
        }
    }

    /** 该手机号的用户最近一次被接受的 token 提交（没有则为 null） */
    public String submittedToken(String mobile) {
        synchronized (store) {
            Store.User u = store.byMobile(mobile);
            return u == null ? null : u.submittedToken;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Object data;
        int code = 0;
        String msg = "操作成功";
        try {
            String path = ex.getRequestURI().getPath();
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            String key = null;
            for (String k : routes.keySet()) {
                if ((path.equals("/" + k) || path.endsWith("/" + k)) && (key == null || k.length() > key.length())) {
                    key = k;
                }
            }
            if (key == null) {
                throw new Fail(50003, "接口不存在");
            }
            Req r = new Req(ex, path.substring(0, path.length() - key.length()));
            Route route = routes.get(key);
            synchronized (store) {
                r.me = tokenUser(r);
                if (route.auth && r.me == null) {
                    throw new Fail(30003, "鉴权失败");
                }
                data = route.handler.handle(r);
            }
        } catch (Fail f) {
            data = null;
            code = f.code;
            msg = f.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
            code = 50000;
            msg = "系统异常";
        }
        byte[] out;
        String type;
        if (data instanceof Raw) {
            out = ((Raw) data).data;
            type = ((Raw) data).type;
        } else {
            Map<String, Object> envelope = map("code", code, "msg", msg, "data", data);
            out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** token 可在查询参数 token 里，或在名字含 token / Authorization 的请求头里 */
    private Store.User tokenUser(Req r) {
        List<String> candidates = new ArrayList<>();
        candidates.add(r.q.get("token"));
        for (Map.Entry<String, List<String>> h : r.ex.getRequestHeaders().entrySet()) {
            String name = h.getKey().toLowerCase();
            if (name.contains("token") || name.equals("authorization")) {
                for (String v : h.getValue()) {
                    candidates.add(v.replaceFirst("(?i)^bearer\\s+", ""));
                }
            }
        }
        for (String t : candidates) {
            if (t != null && !t.isEmpty()) {
                for (Store.User u : store.users.values()) {
                    if (t.equals(u.token)) {
                        return u;
                    }
                }
            }
        }
        return null;
    }

    /** 一次请求：查询参数、表单/JSON 请求体、上传的文件 */
    static final class Req {
        final HttpExchange ex;
        final String base;
        final Map<String, String> q = new HashMap<>();
        JsonObject body;
        byte[] file;
        String fileName;
        Store.User me;

        Req(HttpExchange ex, String prefix) throws IOException {
            this.ex = ex;
            String host = ex.getRequestHeaders().getFirst("Host");
            this.base = "http://" + (host != null ? host : "127.0.0.1") + prefix;
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] raw = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (ct.startsWith("multipart/")) {
                parseMultipart(raw, ct);
            } else if (text.startsWith("{")) {
                body = GSON.fromJson(text, JsonObject.class);
            } else if (!text.isEmpty()) {
                parseForm(text);
            }
        }

        private void parseForm(String s) throws IOException {
            if (s == null) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.putIfAbsent(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        private void parseMultipart(byte[] raw, String ct) {
            String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                if (file.find()) {
                    this.file = content.getBytes(StandardCharsets.ISO_8859_1);
                    this.fileName = file.group(1);
                } else {
                    q.putIfAbsent(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        /** 参数值：JSON 请求体优先，其次查询/表单参数；空串和 "null" 视为没有 */
        String s(String k) {
            if (body != null && body.has(k) && !body.get(k).isJsonNull()) {
                JsonElement e = body.get(k);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            String v = q.get(k);
            return v == null || v.isEmpty() || v.equals("null") ? null : v.trim();
        }

        Long l(String k) {
            String v = s(k);
            try {
                return v == null ? null : Long.valueOf(v);
            } catch (NumberFormatException e) {
                throw new Fail(50002, "参数错误");
            }
        }

        Integer i(String k) {
            Long v = l(k);
            return v == null ? null : v.intValue();
        }

        BigDecimal d(String k) {
            String v = s(k);
            try {
                return v == null ? null : new BigDecimal(v);
            } catch (NumberFormatException e) {
                throw new Fail(50002, "参数错误");
            }
        }

        String need(String k) {
            String v = s(k);
            if (v == null) {
                throw new Fail(50001, "参数不能为空");
            }
            return v;
        }

        /** 请求里点名的用户（userId 或 bizId），没有就是登录用户 */
        Store.User subject(Store store) {
            Long id = l("userId") != null ? l("userId") : l("bizId");
            return id != null ? store.user(id) : me;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    // ---- 共用的小工具 ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** ListResult: {lst, rCount}，按 pageNo/pageSize 取一页（pageSize 为空则全部） */
    static Map<String, Object> page(List<?> all, Req r) {
        int no = r.i("pageNo") == null ? 1 : Math.max(1, r.i("pageNo"));
        int size = r.i("pageSize") == null ? 0 : r.i("pageSize");
        List<?> lst = all;
        if (size > 0) {
            int from = Math.min(all.size(), (no - 1) * size);
            lst = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
        return map("lst", lst, "rCount", all.size());
    }

    static BigDecimal money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP);
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** 时间区间（按 "yyyy-MM-dd HH:mm:ss" 字符串比较），由 startDate/endDate 或 month 给出，都没有则不限 */
    static final class Range {
        final String lo;
        final String hi;

        Range(String lo, String hi) {
            this.lo = lo;
            this.hi = hi + "\uffff";
        }

        boolean in(String t) {
            return t != null && t.compareTo(lo) >= 0 && t.compareTo(hi) <= 0;
        }

        static Range of(Req r, boolean monthDefaultsToNow) {
            String start = day(r.s("startDate"));
            String end = day(r.s("endDate"));
            if (start != null || end != null) {
                return new Range(start == null ? "" : start, end == null ? "9999" : end);
            }
            String month = day(r.s("month"));
            if (month == null && monthDefaultsToNow) {
                month = now().substring(0, 7);
            }
            return month == null ? new Range("", "9999") : new Range(month, month);
        }

        /** "2017-5-3"、"20170503"、"2017/05"… 规整为 "2017-05-03" / "2017-05"；认不出返回 null */
        static String day(String s) {
            if (s == null) {
                return null;
            }
            Matcher m = Pattern.compile("^(\\d{4})\\D?(\\d{1,2})(?:\\D?(\\d{1,2}))?").matcher(s);
            if (!m.find()) {
                return null;
            }
            String d = m.group(1) + "-" + String.format("%02d", Integer.parseInt(m.group(2)));
            return m.group(3) == null ? d : d + "-" + String.format("%02d", Integer.parseInt(m.group(3)));
        }
    }
}
