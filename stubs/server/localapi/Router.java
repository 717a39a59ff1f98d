// Local API server (stands in for the app's own API host): endpoints by name, and the parsed request.
package localapi;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The name of an endpoint is the path segment after "/api/" (or the first segment of any other
 * path, e.g. "edu" for the room REST paths); the segments after it are its path parameters.
 */
public class Router {
    /** Answers a request with a JSON tree (sent as application/json) or a String (sent as text). */
    public interface Endpoint {
        Object answer(Req req) throws Exception;
    }

    /** An area of the API: registers its endpoints. Constructed with the shared State. */
    public interface Area {
        void register(Router router);
    }

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();

    public Router on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
        return this;
    }

    /** The answer, or null when no endpoint has that name. */
    public Object route(Req req) throws Exception {
        Endpoint endpoint = endpoints.get(req.name);
        return endpoint == null ? null : endpoint.answer(req);
    }

    /** An answer sent with another HTTP status than 200 (body as for any answer). */
    public static class Status {
        public final int code;
        public final Object body;

        public Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    public static class Req {
        public final String method;
        public final String name;
        /** Path segments after the name. */
        public final List<String> path = new ArrayList<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        /** JSON body, or the text fields of a form or multipart body. */
        public JsonObject body = new JsonObject();
        /** Files of a multipart body: part name + "/" + file name → bytes. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** Request headers by lower-case name (first value). */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Req(String method, String rawPath, String rawQuery) {
            this.method = method;
            List<String> segments = new ArrayList<>();
            for (String s : rawPath.split("/")) {
                if (!s.isEmpty()) {
                    segments.add(decode(s));
                }
            }
            if (!segments.isEmpty() && segments.get(0).equals("api") && segments.size() > 1) {
                segments.remove(0);
            }
            name = segments.isEmpty() ? "" : segments.remove(0);
            path.addAll(segments);
            parseForm(rawQuery, query);
        }

        /** A body or query field as text ("" when absent). */
        public String str(String key) {
            String v = Json.str(body, key);
            return v.isEmpty() && query.containsKey(key) ? query.get(key) : v;
        }

        /** A body or query field as a number (0 when absent or not a number). */
        public int num(String key) {
            try {
                return (int) Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** Path parameter i as text ("" when absent). */
        public String seg(int i) {
            return i < path.size() ? path.get(i) : "";
        }

        /** Path parameter i as a number, or def when absent or not a number. */
        public int seg(int i, int def) {
            try {
                return Integer.parseInt(seg(i));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        static void parseForm(String raw, Map<String, String> into) {
            if (raw == null) {
                return;
            }
            for (String pair : raw.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /** Fills body (and files) from the request body according to its content type. */
        void readBody(String contentType, byte[] data) {
            String type = contentType == null ? "" : contentType.toLowerCase();
            if (type.startsWith("multipart/")) {
                readMultipart(contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), data);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> form = new LinkedHashMap<>();
                parseForm(new String(data, StandardCharsets.UTF_8), form);
                for (Map.Entry<String, String> e : form.entrySet()) {
                    body.addProperty(e.getKey(), e.getValue());
                }
            } else {
                body = Json.parse(new String(data, StandardCharsets.UTF_8));
            }
        }

        private void readMultipart(String boundary, byte[] data) {
            // ISO-8859-1 keeps one char per byte, so part contents can be cut out as bytes again.
            String all = new String(data, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName != null) {
                    files.put(name + "/" + fileName, bytes);
                } else if (name != null) {
                    body.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String headers, String key) {
            int i = headers.indexOf(" " + key + "=\"");
            if (i < 0) {
                i = headers.indexOf(";" + key + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int start = i + key.length() + 3;
            return headers.substring(start, headers.indexOf('"', start));
        }
    }
}
