// Part of the stand-in for the app's back end, which can't be had: a small HTTP server on 127.0.0.1
// that answers each call "area/method" with {"code":…,"msg":…,"data":…} from its routes and store, and keeps the
// files uploaded through any area's screens.
package pinzi.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        // multipart {type, files} → the kept files' addresses, comma separated; served back at them
        route("user/photoImg", this::keep);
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
        byte[] upload = upload(path);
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
                answer.put("data", r.handle(type != null && type.startsWith("multipart/") ? multipart(type, body)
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

    /** Keeps the request's files; answers their addresses. */
    private String keep(JSONObject req) {
        JSONArray files = req.getJSONArray("files");
        if (files == null || files.isEmpty()) throw new Fail("请选择文件");
        StringBuilder urls = new StringBuilder();
        for (int i = 0; i < files.size(); i++) {
            JSONObject file = files.getJSONObject(i);
            String name = file.getString("name");
            JSONObject kept = store.insert("uploads", new JSONObject().fluentPut("data", file.getString("data")));
            kept.put("path", "upload/" + kept.getString("id") + name.substring(Math.max(0, name.lastIndexOf('.'))));
            urls.append(i == 0 ? "" : ",").append(baseUrl()).append(kept.getString("path"));
        }
        return urls.toString();
    }

    /** The bytes of an uploaded file at this path, or null. */
    private byte[] upload(String path) {
        JSONObject kept = store.find("uploads", "path", path);
        return kept == null ? null : Base64.getDecoder().decode(kept.getString("data"));
    }

    /** A multipart/form-data body: its text fields, and its files as "files" [{name, data (base64)}]. */
    private static JSONObject multipart(String type, byte[] body) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        JSONObject req = new JSONObject();
        JSONArray files = new JSONArray();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            byte[] data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, head));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (file.find()) files.add(new JSONObject().fluentPut("name", file.group(1)).fluentPut("data", Base64.getEncoder().encodeToString(data)));
            else if (name.find()) req.put(name.group(1), new String(data, StandardCharsets.UTF_8));
        }
        return req.fluentPut("files", files);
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
