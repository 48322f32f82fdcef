// Stand-in for the app's backend (the API under .../pinter/index.php/, its file hosts and the
// label editor's font host): one small HTTP server on loopback with its state in memory.
//
// Start: `java standin.StandInServer [port]` on the test class path (start.sh does), or from a test
// `StandInServer.start(0)` (a free port; port() tells which). Point the app at it with the system
// property print.server=http://127.0.0.1:<port>.
//
// Routing: a request is answered by the handler named by the last segment of its path, so
// `<any base>/LoginApp` reaches "LoginApp". Fields come from the query string and from the form
// or multipart body; a multipart file part is Request.file. Before the handlers, paths holding
// "/Uploads/<name>" serve stored uploads, "/fonts/<name>" the fonts this machine has, and a last
// segment naming one of the seed's pages (e.g. privacy.html, help-1.html) that page.
// API answers are {"status", "info", "data"}: 101 success (userSave: 1), 105 login expired,
// other codes refusals; ids and counts the app reads as text are JSON strings.
//
// Extending: write one more class with a constructor taking the StandInServer that registers its
// handlers with server.on("methodName", request -> answer), and add `new YourClass(this);` in
// the constructor below. A handler returns the object to send as JSON (ok(...) / fail(...) build
// the API envelope; any other object or map is sent as it is), a File or byte[] to send as it is,
// or throws Fail.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StandInServer {

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A refusal: answered as {"status": status, "info": info}. */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String info) {
            super(info);
            this.status = status;
        }
    }

    public static class User {
        public String id, phone, password, name, headimg = "", sex = "", signature = "";
    }

    // Whole numbers in the seed stay whole (width 384, not 384.0).
    final Gson gson = new GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    final Map<String, Handler> handlers = new HashMap<>();
    final File uploads;
    final HttpServer http;

    // Shared state: users, their tokens, SMS codes sent, follows ("follower>followee"), reports of
    // wrong search results, and the parts the other handlers reach into.
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Set<String> follows = new LinkedHashSet<>();
    final List<String> reports = new ArrayList<>();
    final Seed seed;
    final Square square;
    final Messages messages;

    public StandInServer(int port) throws IOException {
        uploads = Files.createTempDirectory("standin-uploads").toFile();
        seed = Seed.load(this);
        new Accounts(this);
        square = new Square(this);
        messages = new Messages(this);
        new Library(this);
        new Youdao(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        log("listening on http://127.0.0.1:" + server.port());
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void on(String method, Handler handler) {
        handlers.put(method, handler);
    }

    /** The SMS code last sent to phone, as printed to the log. */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    /** The reports of wrong search results users sent, each "user id: type N content", as logged. */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    static void log(String line) {
        System.out.println("[stand-in server] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(this, exchange);
            String path = request.path;
            String name = path.substring(path.lastIndexOf('/') + 1);
            Object answer;
            if (path.contains("/Uploads/")) {
                answer = new File(uploads, name);
            } else if (path.contains("/fonts/")) {
                answer = Library.font(name);
            } else if (seed.pages.containsKey(name)) {
                answer = seed.pages.get(name).getBytes(StandardCharsets.UTF_8);
            } else if (handlers.containsKey(name)) {
                try {
                    synchronized (this) {
                        answer = handlers.get(name).handle(request);
                    }
                } catch (Fail fail) {
                    answer = fail(fail.status, fail.getMessage());
                }
            } else {
                answer = null;
            }
            if (answer instanceof File && ((File) answer).isFile()) {
                send(exchange, 200, type(name), Files.readAllBytes(((File) answer).toPath()));
            } else if (answer instanceof byte[]) {
                send(exchange, 200, type(name), (byte[]) answer);
            } else if (answer == null || answer instanceof File) {
                log("404 " + path);
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".ttf")) return "font/ttf";
        return "application/octet-stream";
    }

    // ---- helpers for the handlers ----

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 101);
        answer.put("info", "success");
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> fail(int status, String info) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("info", info);
        return answer;
    }

    /** A JSON object from key, value pairs, in order. */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** The page (1-based "page", "pagesize" items, 10 by default) of list the request asks for. */
    static <T> List<T> page(List<T> list, Request request) {
        int size = request.num("pagesize", 10);
        int from = (request.num("page", 1) - 1) * size;
        if (from < 0 || from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    User user(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    User byPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    boolean follows(String follower, String followee) {
        return follows.contains(follower + ">" + followee);
    }

    /** 1 when the two users follow each other, else 0. */
    int mutual(String a, String b) {
        return follows(a, b) && follows(b, a) ? 1 : 0;
    }

    String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** Stores bytes as an upload and returns its bare name; Request.upload(name) is its URL. */
    String store(byte[] bytes, String original) throws IOException {
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')).toLowerCase() : "";
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        Files.write(new File(uploads, name).toPath(), bytes);
        return name;
    }
}
