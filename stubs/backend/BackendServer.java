/*
 * Stand-in for the app's backend (its hosts are placeholders): an HTTP server on loopback that
 * answers each request from a JSON file and records what it was sent. The start command and the
 * tests start it; the app reaches it through its own debug host switch (DebugHostManage), which
 * sends every request to http://<backend.host>:80 with the original host in the Host header.
 *
 * A request for http://some.host.example/a/b?x=1 is answered from the first file that exists of
 *   <data>/some.host.example/a/b@1.json, <data>/a/b@1.json (a value of the query or form: the
 *   answer for one order, say, beside the path's usual one)
 *   <data>/some.host.example/a/b.json
 *   <data>/a/b.json
 * and with 404 otherwise.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** One request as the server got it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String host, String path, String query, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + host + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static HttpServer server;
    private static Path dataDir;
    private static final List<Request> REQUESTS = new CopyOnWriteArrayList<>();

    private BackendServer() {
    }

    /**
     * Starts the server once per JVM and returns the address it listens on; later calls only
     * switch the data folder. When the port is taken at 127.0.0.1 (another build running tests on
     * this machine), it listens on the next free loopback address, 127.0.0.2 and up.
     */
    public static synchronized String start(String host, int port, Path data) throws IOException {
        dataDir = data;
        if (server != null) {
            return server.getAddress().getAddress().getHostAddress();
        }
        for (int i = 1; server == null; i++) {
            String candidate = i == 1 ? host : "127.0.0." + i;
            try {
                server = HttpServer.create(new InetSocketAddress(candidate, port), 0);
            } catch (java.net.BindException e) {
                if (!host.equals("127.0.0.1") || i >= 100) {
                    throw e;
                }
            }
        }
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", BackendServer::handle);
        server.start();
        return server.getAddress().getAddress().getHostAddress();
    }

    public static List<Request> requests() {
        return new ArrayList<>(REQUESTS);
    }

    public static void clearRequests() {
        REQUESTS.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        REQUESTS.add(new Request(exchange.getRequestMethod(), host, path, exchange.getRequestURI().getRawQuery(), body));

        Path file = find(host, path, exchange.getRequestURI().getRawQuery() + "&" + body);
        byte[] answer;
        int status;
        if (file != null) {
            answer = Files.readAllBytes(file);
            status = 200;
        } else {
            answer = ("{\"code\":-1,\"msg\":\"no stub data for " + path.replace("\"", "") + "\"}").getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Path find(String host, String path, String params) {
        String name = path.replaceAll("^/+|/+$", "");
        if (name.isEmpty() || name.contains("..")) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (String pair : params.split("&")) {
            String value = pair.substring(pair.indexOf('=') + 1);
            if (value.matches("[A-Za-z0-9_.-]+") && !value.contains("..")) {
                names.add(name + "@" + value);
            }
        }
        names.add(name);
        for (String each : names) {
            for (Path candidate : new Path[]{dataDir.resolve(host).resolve(each + ".json"), dataDir.resolve(each + ".json")}) {
                if (Files.isRegularFile(candidate)) {
                    return candidate;
                }
            }
        }
        return null;
    }
}
