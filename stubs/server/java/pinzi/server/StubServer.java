// Part of the stand-in for the app's back end, which can't be had: a small HTTP server on 127.0.0.1
// that answers each call "area/method" with {"code":…,"msg":…,"data":…} from its routes and store.
package pinzi.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    private static byte[] placeholder;

    private final HttpServer server;
    private final Store store = new Store();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final LiveHub hub = new LiveHub(this);
    private final PortFront front;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        front = new PortFront(port, server.getAddress().getPort(), hub::getPort);
    }

    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.registerAll();
            s.server.start();
            s.hub.begin();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The routes of every area, one line a routes class. */
    private void registerAll() {
        LoginRoutes.register(this);
        // home
        HomeRoutes.register(this);

        // categories, store mall, sign-in, my pages
        MallRoutes.register(this);

        // friends
        FriendRoutes.register(this);

        // sales visits
        VisitRoutes.register(this);

        // sales reports
        ReportRoutes.register(this);

        // live lists
        LiveListRoutes.register(this);

        // live rooms
        LiveRoomRoutes.register(this);

    }

    public String baseUrl() {
        return "http://127.0.0.1:" + front.port() + "/";
    }

    public void stop() {
        try {
            front.close();
            hub.stop();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        server.stop(0);
    }

    /** The live rooms' web-socket hub. */
    public LiveHub hub() {
        return hub;
    }

    public Store store() {
        return store;
    }

    public void route(String path, Route r) {
        routes.put(path, r);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = readAll(ex.getRequestBody());
        String lower = path.toLowerCase();
        byte[] upload = FriendRoutes.upload(store, path);
        if ("GET".equals(ex.getRequestMethod()) && upload != null) {
            send(ex, 200, "application/octet-stream", upload);
            return;
        }
        if ("GET".equals(ex.getRequestMethod())
                && (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg"))) {
            send(ex, 200, "image/png", placeholder());
            return;
        }
        int status = 200;
        JSONObject answer = new JSONObject(true);
        answer.put("code", 200);
        answer.put("msg", "成功");
        answer.put("data", null);
        Route r = routes.get(path);
        if (r == null) {
            status = 404;
            answer.put("code", 404);
            answer.put("msg", "no such call: " + path);
        } else {
            try {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                answer.put("data", r.handle(type != null && type.startsWith("multipart/") ? FriendRoutes.multipart(type, body)
                        : request(ex, new String(body, StandardCharsets.UTF_8))));
            } catch (Fail f) {
                answer.put("code", 500);
                answer.put("msg", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                answer.put("code", 500);
                answer.put("msg", e.getMessage() == null ? e.toString() : e.getMessage());
            }
        }
        byte[] out = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        send(ex, status, "application/json; charset=utf-8", out);
    }

    /** The JSON body, with the query parameters the body lacks. */
    private static JSONObject request(HttpExchange ex, String body) throws IOException {
        JSONObject req = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String value = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                if (!req.containsKey(key)) req.put(key, value);
            }
        }
        return req;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    /** A 40x40 solid grey PNG, made once. */
    private static synchronized byte[] placeholder() throws IOException {
        if (placeholder == null) {
            BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[40 * 40];
            Arrays.fill(pixels, 0xC0C0C0);
            img.setRGB(0, 0, 40, 40, pixels, 0, 40);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ImageIO.write(img, "png", buf);
            placeholder = buf.toByteArray();
        }
        return placeholder;
    }
}
