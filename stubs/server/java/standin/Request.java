// Stand-in server: one request's path, its fields (query string, form body or multipart parts)
// and its uploaded file part, with the lookups the handlers share.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {
    public final String path;
    public final Map<String, String> fields = new HashMap<>();
    /** The multipart part that carried a file name: its file name and bytes. */
    public String fileName;
    public byte[] file;
    private final StandInServer server;
    private final String host;

    Request(StandInServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        path = exchange.getRequestURI().getPath();
        host = exchange.getRequestHeaders().getFirst("Host");
        fields.putAll(form(exchange.getRequestURI().getRawQuery()));
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            fields.putAll(form(new String(body, StandardCharsets.UTF_8)));
        }
    }

    /** The fields of a query string or form body, "k1=v1&k2=v2". */
    static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text == null) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private void multipart(byte[] body, String boundary) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length + 2;
            int next = indexOf(body, mark, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                this.fileName = fileName;
                file = content;
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The field's text, "" when absent. */
    public String str(String key) {
        String value = fields.get(key);
        return value == null ? "" : value.trim();
    }

    public int num(String key, int otherwise) {
        try {
            return Integer.parseInt(str(key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A list field as the app sends it: a List's toString, "[a, b]" (or one bare value). */
    public List<String> list(String key) {
        List<String> list = new ArrayList<>();
        String value = str(key).replaceAll("^\\[|\\]$", "");
        for (String item : value.split(",")) {
            if (!item.trim().isEmpty()) {
                list.add(item.trim());
            }
        }
        return list;
    }

    /** The scheme, host and port this request reached, e.g. "http://127.0.0.1:8080". */
    public String base() {
        return "http://" + host;
    }

    /** The full URL that serves the upload stored under name. */
    public String upload(String name) {
        return base() + "/pinter/Uploads/" + name;
    }

    /** The user whose token the request carries; refuses with 105 when it is absent or unknown. */
    public StandInServer.User user() {
        StandInServer.User user = viewer();
        if (user == null) {
            throw new StandInServer.Fail(105, "登录已过期，请重新登录");
        }
        return user;
    }

    /** The user whose token the request carries, or null. */
    public StandInServer.User viewer() {
        return server.tokens.get(str("token"));
    }
}
