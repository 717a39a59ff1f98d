// Local API server: a small working replacement of the app's own API host, for runs and tests on
// this machine. It binds 127.0.0.1, keeps its state in memory (seeded from catalogue.json beside
// this file) and serves its own media, so every URL it hands out points at itself.
package localapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public class LocalApi {
    /** Areas of the API, one class each; those not written yet are skipped. */
    private static final String[] AREAS = {"HomeApi", "AccountApi", "ChildApi", "SearchApi", "PlayerApi", "PurchaseApi", "EduApi", "RoomApi"};

    public final State state;
    public final Router router = new Router();
    private final Media media;
    private final HttpServer server;

    private LocalApi(HttpServer server) throws IOException {
        this.server = server;
        state = new State("http://127.0.0.1:" + server.getAddress().getPort());
        media = new Media(state);
        for (String area : AREAS) {
            try {
                Class<?> c = Class.forName("localapi." + area);
                ((Router.Area) c.getConstructor(State.class).newInstance(state)).register(router);
            } catch (ClassNotFoundException e) {
                // that area is not served yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(area, e);
            }
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "localapi");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts a server on 127.0.0.1 at the port, or at a free one for port 0. */
    public static LocalApi start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        return new LocalApi(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    /** The address to point the app at, e.g. http://127.0.0.1:8080. */
    public String base() {
        return state.base;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/media/") || path.startsWith("/page/")) {
                byte[] bytes = media.bytes(path);
                send(ex, bytes == null ? 404 : 200, Media.type(path), bytes == null ? new byte[0] : bytes);
                return;
            }
            Router.Req req = new Router.Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery());
            req.readBody(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
            Object answer = router.route(req);
            int status = 200;
            if (answer instanceof Router.Status) {
                status = ((Router.Status) answer).code;
                answer = ((Router.Status) answer).body;
            }
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8", Json.write(Json.reply(404, "no endpoint " + req.name)).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof String) {
                send(ex, status, "text/plain; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, status, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs on its own: java localapi.LocalApi [port] (gson on the class path). */
    public static void main(String[] args) throws IOException {
        LocalApi api = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[localapi] serving " + api.base() + " (set -Djiayin.api.base=" + api.base() + ")");
    }
}
