// Stands in for the app's backend (the HTTP API under <baseurl>/api/): a small in-memory server for runs and tests.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Serves every path of the app's API from the seed data in stubs/server/seed.json and what users send. */
public final class BackendServer {

    /** One API path: turns a request into a reply. */
    public interface Route {
        Reply handle(Req req);
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    public final Db db;

    private BackendServer(HttpServer http, Db db) {
        this.http = http;
        this.db = db;
        AccountRoutes.register(routes, db);
        StudyRoutes.register(routes, db);
        http.createContext("/", this::serve);
    }

    /** Starts on 127.0.0.1 at the port of the app's config.properties (baseurl). */
    public static BackendServer start() throws IOException {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/config/config.properties")) {
            config.load(in);
        }
        String baseUrl = config.getProperty("baseurl");
        int port = URI.create(baseUrl).getPort();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(http, Db.load(Paths.get("stubs/server/seed.json"), baseUrl));
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend replacement listening; Ctrl-C stops it");
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] file = path.startsWith("/files/") ? db.files.get(path) : null;
        Route route = path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
        if (file != null) {
            body = file;
            type = path.endsWith(".png") ? "image/png" : "image/jpeg";
        } else if (route == null) {
            status = 404;
            body = Reply.fail(-1, "no such path").json().getBytes(StandardCharsets.UTF_8);
        } else {
            Req req = Req.read(exchange);
            Reply reply;
            synchronized (db) {
                reply = route.handle(req);
            }
            body = reply.json().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
