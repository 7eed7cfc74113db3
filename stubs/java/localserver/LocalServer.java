/*
 * Stands in for the app's backend server and for the Aliyun OSS object storage (bucket
 * "hourly-worker"), for local runs and tests: one in-memory HTTP server (JDK httpserver + Gson).
 * API: envelope {"code":200|500|401,"msg":...,"data":...}, token in header "token".
 * Storage: PUT/GET/HEAD /hourly-worker/<key>. Admin (what outside parties do): /admin/... .
 * Run alone: java -cp <gson.jar>:<classes> localserver.LocalServer [port]   (default 8080)
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Runs one JDK HttpServer whose single handler splits traffic by path or Host header. Requests
 * under the bucket prefix, or sent to a host named after the bucket, read and write byte arrays in
 * an in-memory map keyed by object name. Every other request is merged into one JSON object and
 * dispatched by path to Backend. API results are wrapped in a code/msg/data envelope sent with
 * HTTP status 200; a Backend.Fail becomes code 500, or 401 for the expired-login message, and any
 * other runtime exception also becomes a 500 envelope. The handler is synchronized, so Backend's
 * unsynchronized collections see one request at a time. Instances come only from start, which
 * binds and starts the server; main uses port 8080 unless a port is given.
 */
public class LocalServer {

    private static final String BUCKET = "hourly-worker";
    private final HttpServer server;
    private final Backend db = new Backend();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Gson gson = new Gson();
    /** Writes the envelope: "data":null is kept, nulls inside data are already dropped by gson. */
    private final Gson envelope = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private LocalServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
    }

    public static LocalServer start(int port) {
        try {
            LocalServer s = new LocalServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        LocalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("LocalServer listening on http://127.0.0.1:" + s.getPort() + "/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/" + BUCKET + "/")) {
                storage(ex, path.substring(BUCKET.length() + 2));
            } else if (host != null && host.startsWith(BUCKET + ".")) {
                storage(ex, path.substring(1));
            } else {
                JsonObject p = params(ex);
                Object data;
                try {
                    data = api(path.replaceAll("/+", "/"), p, ex.getRequestHeaders().getFirst("token"));
                } catch (Backend.Fail f) {
                    reply(ex, f.getMessage().equals(EXPIRED) ? 401 : 500, f.getMessage(), null);
                    return;
                }
                reply(ex, 200, data instanceof Msg ? ((Msg) data).msg : "操作成功",
                        data instanceof Msg ? ((Msg) data).data : data);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "服务器错误: " + e, null);
        } finally {
            ex.close();
        }
    }

    private static final String EXPIRED = "登录已过期，请重新登录";

    /** A reply with its own success message. */
    private static class Msg {
        final String msg;
        final Object data;

        Msg(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    private Object api(String path, JsonObject p, String token) {
        if (path.equals("/user/login")) {
            return new Msg("登录成功", db.login(str(p, "telephoneNumber"), str(p, "password")));
        }
        if (path.equals("/app/version")) {
            return db.version;
        }
        if (path.startsWith("/admin/")) {
            return admin(path, p);
        }
        Backend.User u = token == null ? null : db.tokens.get(token);
        if (u == null) {
            throw new Backend.Fail(EXPIRED);
        }
        switch (path) {
            case "/order/listByStatus":
                return db.orderList(u, str(p, "orderStatus") == null ? "7" : str(p, "orderStatus"),
                        empty(str(p, "startTime")), empty(str(p, "endTime")), num(p, "pageNo", 1), num(p, "pageSize", 10));
            case "/order/detail":
                return db.order(u, num(p, "orderId", -1));
            case "/order/changeStockOut":
                List<String> ids = new ArrayList<>();
                if (p.get("goodsIdList") instanceof JsonArray) {
                    for (JsonElement e : p.getAsJsonArray("goodsIdList")) {
                        ids.add(e.getAsString());
                    }
                }
                int stockOut = (int) num(p, "stockOut", 0);
                db.changeStockOut(u, num(p, "orderId", -1), ids, stockOut);
                return new Msg(stockOut == 0 ? "打包完成" : "已标记缺货", null);
            case "/order/ship":
                db.ship(u, num(p, "orderId", -1));
                return new Msg("发货成功", null);
            case "/order/update":
                db.updateOrder(u, num(p, "id", -1), str(p, "cargoWeight"), str(p, "stationAddressId"));
                return new Msg("修改成功", null);
            case "/order/delivery":
                db.delivery(u, num(p, "orderId", -1));
                return new Msg("发单成功", null);
            case "/order/deliveryCancel":
                db.deliveryCancel(u, num(p, "orderId", -1), str(p, "reason"));
                return new Msg("取消成功", null);
            case "/order/deliveryDetail":
                return db.deliveryDetail(u, num(p, "orderId", -1));
            case "/order/deliveryAddressList":
                return Backend.page(db.stations, 1, Integer.MAX_VALUE);
            case "/goods/categoryList":
                return db.categories;
            case "/goods/list":
                JsonObject param = p.get("param") instanceof JsonObject ? p.getAsJsonObject("param") : new JsonObject();
                return Backend.page(db.goodsList(u, param.has("categoryId") ? num(param, "categoryId", 0) : null),
                        num(p, "pageNo", 1), num(p, "pageSize", Integer.MAX_VALUE));
            case "/goods/history":
                return db.goods(num(p, "id", -1));
            case "/goods/myList":
                return db.myGoods(u);
            case "/goods/unitList":
                return db.units;
            case "/goods/add":
            case "/goods/update":
                boolean add = path.endsWith("add");
                db.saveGoods(u, add ? null : db.goods(num(p, "id", -1)), num(p, "categoryId", -1), str(p, "goodsName"),
                        p.has("specificationId") ? num(p, "specificationId", -1) : null,
                        (int) num(p, "specificationNum", 1), String.valueOf(str(p, "purchasePrice")), str(p, "goodsImgUrl"));
                return new Msg(add ? "添加成功，等待审核" : "修改成功，等待审核", null);
            case "/goods/warehouse":
                db.stockIn(u, num(p, "goodsId", -1), (int) num(p, "goodsQuantity", 0), str(p, "certificate"));
                return new Msg("入库成功", null);
            case "/wallet/feeRules":
                return List.of(Map.of("priceOne", "0", "priceTwo", "1000", "feeRate", "0"),
                        Map.of("priceOne", "1000", "priceTwo", "0", "feeRate", "0.5"));
            case "/wallet/main":
                return db.walletMain(u);
            case "/wallet/list":
                return Backend.page(db.walletList(u, (int) num(p, "type", 0)), num(p, "pageNo", 1), num(p, "pageSize", 100));
            case "/wallet/cashOut":
                db.cashOut(u, String.valueOf(str(p, "amount")));
                return new Msg("提现申请已提交", null);
            case "/user/bindWx":
                db.bindWx(u, str(p, "code"));
                return new Msg("绑定成功", null);
            default:
                throw new Backend.Fail("接口不存在: " + path);
        }
    }

    /** What outside parties do: new orders, the courier's steps, completion, review, credits, versions. */
    private Object admin(String path, JsonObject p) {
        switch (path) {
            case "/admin/order/create":
                List<Object[]> lines = new ArrayList<>();
                if (p.get("goods") instanceof JsonArray) {
                    for (JsonElement e : p.getAsJsonArray("goods")) {
                        JsonObject l = e.getAsJsonObject();
                        Backend.Goods g = l.has("goodsId") ? db.goods(num(l, "goodsId", -1)) : null;
                        lines.add(new Object[]{g != null ? g.goodsName : str(l, "name"),
                                g != null ? g.specificationName : orElse(str(l, "specificationName"), "斤"),
                                (int) num(l, "num", 1)});
                    }
                }
                if (lines.isEmpty()) {
                    Backend.Goods g = db.goods.get(0);
                    lines.add(new Object[]{g.goodsName, g.specificationName, 1});
                }
                return db.createOrder(num(p, "warehouseId", 1), orElse(str(p, "userName"), ""),
                        orElse(str(p, "communityName"), "幸福小区"), orElse(str(p, "deliveryTime"), Backend.now()),
                        orElse(str(p, "orderRemark"), ""), (int) num(p, "deliveryType", 0),
                        orElse(str(p, "stationAddressId"), db.stations.get(0).id), lines);
            case "/admin/delivery/accept":
            case "/admin/delivery/pickup":
            case "/admin/delivery/deliver":
                Backend.Order o = db.order(null, num(p, "orderId", -1));
                db.advance(o, path.endsWith("accept") ? 2 : path.endsWith("pickup") ? 3 : 4);
                return o;
            case "/admin/order/complete":
                Backend.Order c = db.order(null, num(p, "orderId", -1));
                db.complete(c);
                return c;
            case "/admin/goods/review":
                Backend.Goods g = db.goods(num(p, "id", -1));
                g.reviewStatus = (int) num(p, "reviewStatus", 1);
                return g;
            case "/admin/wallet/credit":
                return db.addRecord(orElse(str(p, "telephoneNumber"), "13800000000"), (int) num(p, "type", 5),
                        orElse(str(p, "amount"), "0"), str(p, "orderId"), str(p, "remark"), Backend.now());
            case "/admin/withdraw/approve":
                return db.approveWithdraw(num(p, "id", -1));
            case "/admin/version":
                Backend.Version v = new Backend.Version();
                v.versionCode = (int) num(p, "versionCode", db.version.versionCode);
                v.versionName = orElse(str(p, "versionName"), db.version.versionName);
                v.downloadUrl = orElse(str(p, "downloadUrl"), db.version.downloadUrl);
                db.version = v;
                return v;
            default:
                throw new Backend.Fail("接口不存在: " + path);
        }
    }

    // ---------------------------------------------------------------- object storage

    private void storage(HttpExchange ex, String key) throws IOException {
        // No Authorization header or signature is checked here, so every request is accepted; OSS
        // rejects a signed request whose signature does not match with 403.
        String method = ex.getRequestMethod();
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        if (method.equals("PUT")) {
            byte[] body = read(ex.getRequestBody());
            // Only the body bytes are kept: the Content-Type and x-oss-meta-* headers of the
            // upload are dropped, whereas OSS stores them and returns them on later GET and HEAD
            // requests.
            objects.put(key, body);
            ex.getResponseHeaders().set("ETag", "\"" + Backend.md5hex(body) + "\"");
            ex.sendResponseHeaders(200, -1);
            return;
        }
        // Every method other than PUT is answered as a read, so a DELETE here returns the object
        // or a 404 and leaves it in place, unlike OSS, where DELETE removes the object and answers
        // 204.
        byte[] obj = objects.get(key);
        if (obj == null) {
            byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code><Message>The specified"
                    + " key does not exist.</Message><Key>" + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/xml");
            ex.sendResponseHeaders(404, method.equals("HEAD") ? -1 : xml.length);
            if (!method.equals("HEAD")) {
                ex.getResponseBody().write(xml);
            }
            return;
        }
        // The type is derived only from a ".jpg" suffix on the key, so an upload's own
        // Content-Type never comes back, unlike OSS, which returns the type stored at upload.
        ex.getResponseHeaders().set("Content-Type", key.toLowerCase().endsWith(".jpg") ? "image/jpeg" : "application/octet-stream");
        ex.getResponseHeaders().set("ETag", "\"" + Backend.md5hex(obj) + "\"");
        if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(obj.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            // Any Range header is ignored and the whole object is sent with 200, whereas OSS
            // answers a valid Range with 206 and only the requested bytes.
            ex.sendResponseHeaders(200, obj.length);
            ex.getResponseBody().write(obj);
        }
    }

    // ---------------------------------------------------------------- plumbing

    private void reply(HttpExchange ex, int code, String msg, Object data) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", gson.toJsonTree(data));
        byte[] out = envelope.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
    }

    /** Query string, then a JSON or form-urlencoded body, merged into one object. */
    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        form(p, ex.getRequestURI().getRawQuery());
        String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        } else {
            form(p, body);
        }
        return p;
    }

    private static void form(JsonObject p, String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            try {
                p.addProperty(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String str(JsonObject p, String k) {
        JsonElement e = p.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject p, String k, long def) {
        String s = str(p, k);
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return new java.math.BigDecimal(s.trim()).longValueExact();
        } catch (RuntimeException e) {
            throw new Backend.Fail("参数错误: " + k);
        }
    }

    private static String empty(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private static String orElse(String s, String def) {
        return s == null || s.isEmpty() ? def : s;
    }
}
