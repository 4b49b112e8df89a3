/*
 * Stand-in for the network music speaker (a device, not rebuilt here): a small HTTP server on
 * 127.0.0.1 that answers the commands the app sends to /httpapi.asp from a state map that tests
 * and runs change directly.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers each /httpapi.asp request from the two shared maps: only a query that begins with
 * command= is read, getStatus lists the STATUS_KEYS pairs one per line in fixed order (a missing
 * key gives a blank value), switchmode: overwrites mode, getLoginInfo: looks up accounts (unknown
 * gives user=), and anything else gets 404. The constructor seeds state and starts the server, so
 * port() works at once.
 */
public class DeviceStandIn implements HttpHandler {
    private static final String[] STATUS_KEYS =
            {"uuid", "cfgId", "extendedCfgId", "version", "count", "internet", "plm", "mode"};

    /** What getStatus reports; switchmode changes mode. */
    public final Map<String, String> state = new ConcurrentHashMap<String, String>();
    /** Service name to the account the speaker is signed in with. */
    public final Map<String, String> accounts = new ConcurrentHashMap<String, String>();

    private final HttpServer server;

    /** Starts serving on port (0: a free one). */
    public DeviceStandIn(int port) throws IOException {
        state.put("uuid", "speaker-1");
        state.put("cfgId", String.valueOf(Integer.MAX_VALUE));
        state.put("extendedCfgId", "-1");
        state.put("version", "1");
        state.put("count", "1");
        state.put("internet", "1");
        state.put("plm", "line-in,bluetooth,udisk,tfcard,optical");
        state.put("mode", "wifi");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/httpapi.asp", this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String command = query != null && query.startsWith("command=")
                ? URLDecoder.decode(query.substring("command=".length()), "UTF-8") : "";
        StringBuilder reply = new StringBuilder();
        int code = HttpURLConnection.HTTP_OK;
        if (command.equals("getStatus")) {
            for (String key : STATUS_KEYS) {
                reply.append(key).append('=').append(state.containsKey(key) ? state.get(key) : "").append('\n');
            }
        } else if (command.startsWith("switchmode:")) {
            state.put("mode", command.substring("switchmode:".length()));
            reply.append("OK");
        } else if (command.startsWith("getLoginInfo:")) {
            String account = accounts.get(command.substring("getLoginInfo:".length()));
            reply.append("user=").append(account != null ? account : "");
        } else {
            code = HttpURLConnection.HTTP_NOT_FOUND;
            reply.append("unknown command");
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Standalone run: java DeviceStandIn [port] */
    public static void main(String[] args) throws IOException {
        DeviceStandIn speaker = new DeviceStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("speaker stand-in on 127.0.0.1:" + speaker.port());
    }
}
