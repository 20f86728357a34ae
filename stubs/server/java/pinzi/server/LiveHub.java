// Part of the stand-in for the app's back end, which can't be had: the live rooms' web-socket hub (Java-WebSocket's
// server), reached through PortFront at the server's own address.
// - /app_test/websocket/{lId}-{uId} (anchor) and /live_app_test/websocket/{lId}-{uId} (audience): one group per lId.
//   Every connect and disconnect pushes {"watchUser":[viewers]}; a gift pushes {"giveGift":{…},"watchUser":[…]};
//   a red packet sent or grabbed pushes {"watchUser":[…]} (the clients then reload the packets).
// - /im/{roomId}: the live room's messages, standing in for Tencent IM's group. A client sends {"type":"create"}
//   (anchor) or {"type":"enter"} and is answered {"type":"ok"} or {"type":"error","msg"}; "text" and "custom"
//   frames go to everyone else in the room; the anchor's "destroy" ends the room and sends {"type":"destroy"} to
//   the others.
package pinzi.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LiveHub extends WebSocketServer {
    private final StubServer server;
    private final CountDownLatch started = new CountDownLatch(1);
    private final Map<String, WebSocket> rooms = new ConcurrentHashMap<>();

    public LiveHub(StubServer server) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.server = server;
        setReuseAddr(true);
    }

    public void begin() {
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(handshake.getResourceDescriptor());
        if (liveId(conn) != null) {
            push(liveId(conn));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        if (liveId(conn) != null) {
            push(liveId(conn));
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        String path = conn.getAttachment();
        if (!path.startsWith("/im/")) {
            return;
        }
        JSONObject frame = JSONObject.parseObject(message);
        String type = frame.getString("type");
        if ("create".equals(type)) {
            rooms.put(path, conn);
            conn.send("{\"type\":\"ok\"}");
        } else if ("enter".equals(type)) {
            if (rooms.containsKey(path)) {
                conn.send("{\"type\":\"ok\"}");
            } else {
                conn.send("{\"type\":\"error\",\"msg\":\"直播间不存在\"}");
                conn.close();
            }
        } else if ("destroy".equals(type)) {
            if (rooms.remove(path, conn)) {
                others(conn, "{\"type\":\"destroy\"}");
            }
        } else {
            others(conn, message);
        }
    }

    private void others(WebSocket from, String frame) {
        for (WebSocket c : getConnections()) {
            if (c != from && from.getAttachment().equals(c.getAttachment()) && c.isOpen()) {
                c.send(frame);
            }
        }
    }

    /** The live id of a gift/viewer socket, null for a room-message socket. */
    private static String liveId(WebSocket conn) {
        String[] user = liveUser(conn);
        return user == null ? null : user[0];
    }

    private static String[] liveUser(WebSocket conn) {
        String path = conn.getAttachment();
        if (path == null || !path.matches("/(live_)?app_test/websocket/[^/]+-[^/]+")) {
            return null;
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        int dash = last.indexOf('-');
        return new String[]{last.substring(0, dash), last.substring(dash + 1)};
    }

    /** Pushes the viewers of this live to its sockets. */
    public void push(String lId) {
        send(lId, new JSONObject(true));
    }

    /** Pushes a gift (with the viewers) to this live's sockets. */
    public void gift(String lId, JSONObject giveGift) {
        JSONObject frame = new JSONObject(true);
        frame.put("giveGift", giveGift);
        send(lId, frame);
    }

    private void send(String lId, JSONObject frame) {
        JSONObject live = server.store().find("lives", "id", lId);
        Set<String> viewers = new LinkedHashSet<>();
        for (WebSocket c : getConnections()) {
            String[] user = liveUser(c);
            if (user != null && user[0].equals(lId) && c.isOpen() && (live == null || !user[1].equals(live.getString("auId")))) {
                viewers.add(user[1]);
            }
        }
        JSONArray watchUser = new JSONArray();
        for (String uId : viewers) {
            JSONObject user = server.store().find("users", "id", uId);
            if (user != null) {
                JSONObject viewer = new JSONObject(true);
                viewer.put("id", uId);
                viewer.put("name", user.getString("name"));
                viewer.put("headImg", LiveRoomRoutes.url(server, user.getString("headImg")));
                watchUser.add(viewer);
            }
        }
        frame.put("watchUser", watchUser);
        for (WebSocket c : getConnections()) {
            if (lId.equals(liveId(c)) && c.isOpen()) {
                c.send(frame.toJSONString());
            }
        }
    }
}
