package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * Stands in for the app's REST backend, which can't be had: a small HTTP server on 127.0.0.1 answering
 * the endpoints of api/EmployeeRecordApi.kt under /distributor_app/ from in-memory tables (Db), first
 * filled from the seed file backend/seed.json. Files that uploads or exports store are served under
 * /distributor_app/uploads/.
 * <p>
 * As a program: {@code main [port]} (default 18086). In-process (tests): {@link #start(int)},
 * {@link #stop()}, {@link #reset()}, {@link #db()}.
 * <p>
 * Each area of the API is one class (AuthApi, DashboardApi, ...) whose {@code routes()} registers its
 * handlers with {@link #route}; a handler reads the request ({@link Req}) and returns what is written
 * back as JSON, usually a map built with {@link Reply}. To add an endpoint: in its area's class (or a
 * new XxxApi listed in the static block below) call {@code Backend.route("path_in_EmployeeRecordApi",
 * r -> ...)}; read fields with {@code r.get("field")}, files with {@code r.files("attachment")} and
 * {@link #store}; keep rows with {@code db().insert/where/update/delete} under the model's column
 * names; answer {@code Reply.ok(message, "list_key", rows)} or {@code Reply.fail(message)}.
 */
public final class Backend {

    public static final int DEFAULT_PORT = 18086;
    public static final String ROOT = "/distributor_app/";
    private static final String FILES = "uploads/";

    /** Answers one endpoint; what it returns is written back as JSON. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Db DB = new Db();
    private static HttpServer server;
    private static ExecutorService executor;
    private static int port = DEFAULT_PORT;
    private static Path files;
    private static boolean log;

    static {
        AuthApi.routes();
        DashboardApi.routes();
        reset();
    }

    private Backend() {
    }

    /** Registers the handler of an endpoint: its path under /distributor_app/, as EmployeeRecordApi names it. */
    static void route(String endpoint, Handler handler) {
        if (ROUTES.put(endpoint, handler) != null) throw new IllegalStateException("two handlers for " + endpoint);
    }

    public static void main(String[] args) throws Exception {
        log = true;
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend listening on " + baseUrl());
        Thread.currentThread().join();
    }

    /** Starts the server on 127.0.0.1:port; does nothing when it already runs in this JVM. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", Backend::dispatch);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        Backend.port = port;
        server = s;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** Empties every table and stored file, then loads the seed again. */
    public static synchronized void reset() {
        DB.clear();
        try {
            if (files == null) {
                files = Files.createTempDirectory("backend-files");
                files.toFile().deleteOnExit();
            }
            try (Stream<Path> old = Files.list(files)) {
                for (Path p : (Iterable<Path>) old::iterator) Files.delete(p);
            }
            try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
                Map<String, List<Map<String, Object>>> seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<LinkedHashMap<String, List<Map<String, Object>>>>() {
                        }.getType());
                seed.forEach((table, rows) -> rows.forEach(row -> DB.insert(table, row)));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Db db() {
        return DB;
    }

    /** The address the app's API base URL must hold, e.g. http://127.0.0.1:18086/distributor_app/ */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port + ROOT;
    }

    /** Keeps a file (an upload, an export) and returns the URL it is served at. */
    public static String storeFile(String filename, byte[] bytes) throws IOException {
        String safe = filename.replaceAll("[^A-Za-z0-9._-]", "_");
        Path target;
        synchronized (Backend.class) {
            int n = 1;
            while (Files.exists(target = files.resolve(n + "_" + safe))) n++;
            Files.write(target, bytes);
        }
        return baseUrl() + FILES + target.getFileName();
    }

    public static String store(Req.Upload upload) throws IOException {
        return storeFile(upload.filename(), upload.bytes());
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String endpoint = path.startsWith(ROOT) ? path.substring(ROOT.length()) : null;
            if (endpoint != null && endpoint.startsWith(FILES)) {
                serveFile(ex, endpoint.substring(FILES.length()));
                return;
            }
            Handler handler = endpoint == null ? null : ROUTES.get(endpoint);
            int status = 200;
            Object answer;
            if (handler == null) {
                status = 404;
                answer = Reply.fail("Unknown endpoint: " + path);
                System.err.println("backend: no handler for " + ex.getRequestMethod() + " " + path);
            } else {
                try {
                    answer = handler.handle(new Req(ex, endpoint));
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    answer = Reply.fail(e.toString());
                }
            }
            if (log) System.out.println(ex.getRequestMethod() + " " + path + " -> " + status);
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = files.resolve(name).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
