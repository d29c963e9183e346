/*
 * Stand-in for the app's backend server (the real one also commands the bike locks): a plain HTTP
 * server on 127.0.0.1:8080 and 127.0.0.1:8085 (the ports of every URL the app names; the host names
 * point here through the JVM hosts file build/hosts). It answers POST api/common/baseRequest, whose
 * form field "params" is encrypted with the app's own ClassLoad, for each method the app sends, with
 * data built from the request and its in-memory State; it takes the multipart uploads and serves
 * back every file it holds by GET. Both ports serve the same state.
 */
package standin.backend;

import com.demo.hjj.library.tianlin.levi.ClassLoad;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

    static final int[] PORTS = {8080, 8085};
    /** Where uploaded and seeded files are served from (the avatar host the app names). */
    static final String FILE_BASE = "http://app.server.example:8080/";

    private static BackendServer running;
    private final Runnable stopper = this::stop;

    final State state = new State();
    final String publicKey, privateKey;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final ClassLoad crypto = new ClassLoad();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();

    /** One backend method: gives the answer's data (a map, list or string) or throws Fail. */
    interface Handler {
        Object handle(Req r);
    }

    /** An answer with a status other than 0. */
    static final class Fail extends RuntimeException {
        final int status;
        final String payType;

        Fail(int status, String msg, String payType) {
            super(msg);
            this.status = status;
            this.payType = payType;
        }
    }

    static Fail fail(String msg) {
        return new Fail(1, msg, null);
    }

    /** A decrypted request: method, its key=value pairs and, for E calls, the user id sent beside. */
    final class Req {
        final String method;
        final Map<String, String> p;
        final String uid;   // null for O calls

        Req(String method, Map<String, String> p, String uid) {
            this.method = method;
            this.p = p;
            this.uid = uid;
        }

        String s(String key) {
            String v = p.get(key);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        boolean has(String key) {
            return !s(key).isEmpty();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String need(String key, String msg) {
            if (!has(key)) throw fail(msg);
            return s(key);
        }

        /** The calling user: the id beside an E call, else the "userId" (or "yhid") pair. */
        State.User user() {
            State.User u = userOrNull();
            // Paike and its messages need the portal's login (status 5 sends the app back to the portal).
            if (u == null && method.matches("(paike|mine|msg)/.*")) throw new Fail(5, "请先登录", null);
            if (u == null) throw new Fail(4, "账号已过期，请重新登录!", null);
            if (u.disabled) throw fail("您的账号被禁用，请联系客服");
            return u;
        }

        State.User userOrNull() {
            String id = uid != null && !uid.isEmpty() ? uid : has("userId") ? s("userId") : s("yhid");
            try {
                return state.users.get(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        State.User userOf(String key) {
            try {
                State.User u = state.users.get(Integer.parseInt(s(key)));
                if (u != null) return u;
            } catch (NumberFormatException ignored) {
            }
            throw fail("用户不存在");
        }

        /** One page of a list: bike lists send a 0-based "page" with "rows", the others a 1-based "pageNo"/"page". */
        <T> List<T> page(List<T> all) {
            int size, from;
            if (has("rows")) {
                size = i("rows", 10);
                from = Math.max(0, i("page", 0)) * size;
            } else {
                size = i("pageSize", 10);
                from = (Math.max(1, has("pageNo") ? i("pageNo", 1) : i("page", 1)) - 1) * size;
            }
            return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    private BackendServer() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
            privateKey = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        AccountApi.register(this, handlers);
        WalletApi.register(this, handlers);
        RideApi.register(this, handlers);
        PortalApi.register(this, handlers);
        PaikeApi.register(this, handlers);
    }

    private static final String STOP_KEY = "standin.backend.stop";

    /** Starts the stand-in once (daemon threads) and gives back the running instance. */
    public static synchronized BackendServer start() {
        // Each Robolectric sandbox loads its own copy of this class: the one asked last runs.
        Object other = System.getProperties().get(STOP_KEY);
        if (running != null && other == running.stopper) return running;
        if (other instanceof Runnable) ((Runnable) other).run();
        BackendServer server = new BackendServer();
        try {
            for (int port : PORTS) {
                HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
                http.createContext("/", server::serve);
                http.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-standin-" + port);
                    t.setDaemon(true);
                    return t;
                }));
                server.servers.add(http);
            }
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            Thread starter = new Thread(() -> server.servers.forEach(HttpServer::start), "backend-standin-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException | InterruptedException e) {
            server.stop();
            throw new IllegalStateException("backend stand-in cannot listen: " + e.getMessage(), e);
        }
        running = server;
        System.getProperties().put(STOP_KEY, server.stopper);
        return server;
    }

    public synchronized void stop() {
        for (HttpServer http : servers) http.stop(0);
        servers.clear();
        synchronized (BackendServer.class) {
            if (running == this) running = null;
        }
    }

    // ---- hooks for what the real system learns from outside: the lock, the payment provider, SMS ----

    /** The rider closes the lock by hand: the open ride waits for its end (bike status 12). */
    public synchronized boolean closeLock(String bikeNum) {
        return RideApi.closeLock(this, bikeNum);
    }

    /** The lock reports the open ride's bike locked outside the service area: the rider owes a dispatch fee (bike status 4). */
    public synchronized boolean closeLockOutside(String bikeNum, double ddf) {
        return RideApi.closeLockOutside(this, bikeNum, ddf);
    }

    /** The operator sets a user's credit score (0 bars riding) or disables the account. */
    public synchronized void setAccount(String phone, int credit, boolean disabled) {
        State.User u = state.userByPhone(phone);
        u.credit = credit;
        u.disabled = disabled;
    }

    /** A new app version is offered to this user (forced or not). */
    public synchronized void offerUpdate(String phone, String version, boolean forced) {
        state.userByPhone(phone).update = new String[]{version, forced ? "1" : "0"};
    }

    /** The operator publishes an activity ("huodong") or an advert ("guanggao"): the user's next home popups carry it once. */
    public synchronized void offerPopup(String phone, String kind) {
        state.userByPhone(phone).popup = kind;
    }

    /** The payment provider reports a prepay order (the out_trade_no/prepayid it was given) as paid. */
    public synchronized boolean completePayment(String payNo) {
        return WalletApi.complete(this, payNo);
    }

    /** Time passes for a user's deposit: paid this many days ago (past a year a refund goes by hand). */
    public synchronized boolean depositPaidDaysAgo(String phone, int days) {
        State.User u = state.userByPhone(phone);
        if (u == null || !u.depositPaid) return false;
        u.depositTime = State.now() - days * State.DAY;
        return true;
    }

    /** The last SMS code sent to a phone (the stand-in sends no SMS; it prints the code too). */
    public synchronized String smsCode(String phone) {
        return state.smsCodes.get(phone);
    }

    /** The launch advert's contentType from now on ("1" video, "2" image, "3" web page, "" none). */
    public synchronized void advert(String contentType) {
        state.advertType = contentType;
    }

    /** How many taps on the launch advert the app has logged. */
    public synchronized int advertClicks() {
        return state.advertClicks;
    }

    /** The RSA public key (standard Base64 X.509) that the portal's bike login hands out as "dk". */
    public String publicKey() {
        return publicKey;
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.endsWith("/api/common/baseRequest")) {
                Map<String, String> form = form(ex.getRequestURI().getRawQuery());
                form.putAll(form(new String(body, StandardCharsets.UTF_8)));
                String params = form.get("params");
                String answer;
                synchronized (this) {
                    answer = params == null ? crypto.aesSecurity(0, envelope(1, "缺少参数", null, null)) : answer(params);
                }
                send(ex, 200, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/api/common/commonUpImgs")) {
                String json;
                synchronized (this) {
                    json = Uploads.upload(this, ex.getRequestHeaders().getFirst("Content-Type"), body);
                }
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/standin/")) {
                Map<String, String> q = form(ex.getRequestURI().getRawQuery());
                boolean done = path.equals("/standin/pay") && completePayment(q.getOrDefault("no", ""));
                send(ex, done ? 200 : 404, "text/plain", (done ? "ok" : "not found").getBytes(StandardCharsets.UTF_8));
            } else {
                String key = path.startsWith("/") ? path.substring(1) : path;
                byte[] data;
                String type;
                synchronized (this) {
                    data = state.files.get(key);
                    type = state.fileTypes.get(key);
                }
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, type, data);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /**
     * E calls send rsaAes(0, payload, pd) + "=" + aes(0, userId) and get rsaAes(2, json, private) + "=";
     * O calls send aes(0, payload) and get aes(0, json). Neither cipher text holds a "=".
     */
    String answer(String params) {
        int eq = params.lastIndexOf('=');
        if (eq < 0) {
            String plain = crypto.aesSecurity(1, params);
            return crypto.aesSecurity(0, plain == null ? envelope(1, "请求无法解密", null, null) : dispatch(plain, null));
        }
        String plain = crypto.rsaAesSecurity(1, params.substring(0, eq), privateKey);
        if (plain == null) {
            return crypto.aesSecurity(0, envelope(1, "请求无法解密，请返回首页重新进入", null, null));
        }
        String uid = eq + 1 < params.length() ? crypto.aesSecurity(1, params.substring(eq + 1)) : "";
        return crypto.rsaAesSecurity(2, dispatch(plain, uid == null ? "" : uid), privateKey) + "=";
    }

    /** Payload "method&key=value&…": pairs split on '&', then at the first '='. */
    String dispatch(String plain, String uid) {
        String[] parts = plain.split("&");
        Map<String, String> p = new LinkedHashMap<>();
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) p.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
            else if (!parts[i].isEmpty()) p.put(parts[i], "");
        }
        String method = parts[0];
        Handler handler = handlers.get(method);
        String json;
        try {
            if (handler == null) throw fail("未知的接口: " + method);
            Object data = handler.handle(new Req(method, p, uid));
            json = envelope(0, "成功", data == null ? "" : data, null);
        } catch (Fail f) {
            json = envelope(f.status, f.getMessage(), null, f.payType);
        } catch (RuntimeException e) {
            e.printStackTrace();
            json = envelope(1, "服务器错误: " + e, null, null);
        }
        System.out.println("[backend] " + method + " " + p + " -> " + (json.length() > 300 ? json.substring(0, 300) + "…" : json));
        return json;
    }

    String envelope(int status, String msg, Object data, String payType) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("msg", msg);
        if (data != null) map.put("data", data);
        if (payType != null) map.put("payType", payType);
        return gson.toJson(map);
    }
}
