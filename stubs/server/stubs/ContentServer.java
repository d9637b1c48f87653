/*
 * Stand-in for the app's content server (which can't be had here): a small HTTP server on a
 * loopback port that answers each GET with the data file under stubs/content that the request's
 * path names (/config/prod -> config/prod.json, /layout/home -> layout/home.json, ...). In the
 * files, {{base}} stands for the server's own address, so the endpoint map and the links in the
 * layouts and feeds lead back to it; {{updates}} stands for the address of its live updates'
 * WebSocket server (Updates). The user's follows are kept as the app sends them (Follows).
 * Started by the README's start command and by the tests.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ContentServer {
    private final File root;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Follows follows = new Follows();
    private HttpServer server;
    /** Answers each exchange on a thread of its own, so that a connection that stalls holds no other answer. */
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private Updates updates;

    public ContentServer(File root) {
        this.root = root;
    }

    /** Binds a free loopback port (or the given one when not 0) and starts answering. */
    public ContentServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(workers);
        server.start();
        updates = new Updates(this, requests::add).start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The requests answered so far, as "METHOD /path?query -> status". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        if (server != null) server.stop(0);
        workers.shutdownNow();
        if (updates != null) updates.stop();
    }

    /** Reads the data file for a path and fills in the server's address. Null when there is none. */
    public String content(String path) throws IOException {
        File file = lookUp(path);
        if (file == null) return null;
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{{base}}", baseUrl())
            .replace("{{updates}}", updates.url());
    }

    private File lookUp(String path) throws IOException {
        String relative = path.replaceAll("^/+|/+$", "");
        if (relative.isEmpty()) relative = "index";
        File rootDir = root.getCanonicalFile();
        for (String candidate : new String[] {relative + ".json", relative, relative + "/index.json"}) {
            File file = new File(rootDir, candidate).getCanonicalFile();
            // Nothing outside the data folder is served.
            if (file.toPath().startsWith(rootDir.toPath()) && file.isFile()) return file;
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        int status;
        String body;
        if (path.equals("/follows") || path.startsWith("/follows/")) {
            // The user's follows, kept from what the app sends (Follows).
            body = follows.answer(exchange.getRequestMethod(), path, query, exchange.getRequestBody().readAllBytes());
            status = body == null ? 405 : 200;
            if (body == null) body = "{\"error\":\"method not allowed\"}";
        } else if (!"GET".equals(exchange.getRequestMethod())) {
            status = 405;
            body = "{\"error\":\"method not allowed\"}";
        } else if (lookUp(path) != null && !lookUp(path).getName().endsWith(".json")) {
            // A media file (a stream's playlist or segment) is sent as it is stored.
            byte[] bytes = Files.readAllBytes(lookUp(path).toPath());
            requests.add("GET " + path + " -> 200");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        } else {
            // A search is answered from the data (Search); every other path by its file.
            body = "/search".equals(path) ? Search.answer(this, root, query) : content(path);
            status = body == null ? 404 : 200;
            if (body == null) body = "{\"error\":\"not found\",\"path\":\"" + path.replace("\"", "") + "\"}";
        }
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " -> " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in on its own: ContentServer [data folder] [port]. */
    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/content");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        ContentServer server = new ContentServer(data).start(port);
        System.out.println("content server: " + server.baseUrl() + " serving " + data);
    }
}
