package com.zallavio.pinzi;

import com.alibaba.fastjson.JSONObject;
import com.zallavio.pinzi.WebSocket.JWebSocketClient;
import com.zallavio.pinzi.http.Api;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The other side of a live room, played by a test: a client of the stand-in hub at one of its paths. */
class RoomPeer extends JWebSocketClient {
    final List<String> frames = new CopyOnWriteArrayList<>();
    private final String userId;

    private RoomPeer(String path, String userId) throws InterruptedException {
        super(URI.create("ws://" + Api.webSocketHost() + path));
        this.userId = userId;
        connectBlocking();
    }

    /** A member of the room's messages ("create" as its anchor, or "enter"). */
    static RoomPeer room(String roomId, String userId, String type) throws InterruptedException {
        RoomPeer peer = new RoomPeer("/im/" + roomId, userId);
        peer.say(type, null, null);
        return peer;
    }

    /** A client of a live's gift and viewer pushes. */
    static RoomPeer live(String lId, String userId) throws InterruptedException {
        return new RoomPeer("/app_test/websocket/" + lId + "-" + userId, userId);
    }

    void say(String type, String cmd, String message) {
        send(new JSONObject().fluentPut("type", type).fluentPut("userID", userId)
                .fluentPut("userName", "用户" + userId).fluentPut("cmd", cmd).fluentPut("message", message).toJSONString());
    }

    boolean got(String part) {
        return frames.stream().anyMatch(frame -> frame.contains(part));
    }

    @Override
    public void onMessage(String message) {
        frames.add(message);
    }
}
