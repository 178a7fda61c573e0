// Stand-in for the Galtezo API gateways (api-gw.service.example, api-gw.notify.example), which can't
// be had here. A small JDK HttpServer on loopback that answers from what it is sent:
//   POST /auth       body {"type":..,"payload":{"token":"<firebase id token>"}} -> {"token":"<backend token>"},
//                    a token derived from the id token; issued tokens are remembered.
//   POST /fcm-token  ?game=G&token=T -> records T for game G (and the Authorization header seen)
//                    and answers {"game":"G","token":"T"}.
//   GET  /auth       -> {"tokens":[...issued...]};  GET /fcm-token -> {"<game>":"<token>",...,"authorization":".."}
// Run: java stubs/gateway/GatewayStub.java PORT   (then -Dmgframework.gateway.url=http://127.0.0.1:PORT)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GatewayStub {
    private static final Pattern TOKEN = Pattern.compile("\"token\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final HttpServer server;
    private final List<String> issuedTokens = new ArrayList<>();
    private final Map<String, String> fcmTokens = new LinkedHashMap<>();
    private volatile String fcmAuthorization;

    private GatewayStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/auth", this::auth);
        server.createContext("/fcm-token", this::fcmToken);
    }

    /** Starts the server on loopback; port 0 picks a free one. */
    public static GatewayStub start(int port) throws IOException {
        GatewayStub stub = new GatewayStub(port);
        stub.server.start();
        return stub;
    }

    public int port() { return server.getAddress().getPort(); }

    /** The value for the `mgframework.gateway.url` property. */
    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { server.stop(0); }

    public synchronized List<String> issuedTokens() { return new ArrayList<>(issuedTokens); }

    public synchronized Map<String, String> fcmTokens() { return new LinkedHashMap<>(fcmTokens); }

    public String fcmAuthorization() { return fcmAuthorization; }

    private void auth(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            StringBuilder list = new StringBuilder();
            for (String t : issuedTokens()) list.append(list.length() == 0 ? "" : ",").append(quote(t));
            reply(ex, 200, "{\"tokens\":[" + list + "]}");
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = TOKEN.matcher(body);
        if (!m.find() || m.group(1).isEmpty()) {
            reply(ex, 400, "{\"error\":\"no token\"}");
            return;
        }
        String token = "gw-" + sha256(m.group(1)).substring(0, 32);
        synchronized (this) { issuedTokens.add(token); }
        reply(ex, 200, "{\"token\":" + quote(token) + "}");
    }

    private void fcmToken(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<String, String> e : fcmTokens().entrySet())
                out.append(quote(e.getKey())).append(':').append(quote(e.getValue())).append(',');
            out.append("\"authorization\":").append(fcmAuthorization == null ? "null" : quote(fcmAuthorization)).append('}');
            reply(ex, 200, out.toString());
            return;
        }
        ex.getRequestBody().readAllBytes();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String game = query.get("game");
        String token = query.get("token");
        if (game == null || token == null) {
            reply(ex, 400, "{\"error\":\"game and token expected\"}");
            return;
        }
        synchronized (this) { fcmTokens.put(game, token); }
        fcmAuthorization = ex.getRequestHeaders().getFirst("Authorization");
        reply(ex, 200, "{\"game\":" + quote(game) + ",\"token\":" + quote(token) + "}");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        GatewayStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Gateway stand-in listening on " + stub.url());
    }
}
