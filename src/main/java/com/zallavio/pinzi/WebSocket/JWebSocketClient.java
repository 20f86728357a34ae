/*
 * Opens a WebSocket to the given URI through the Java-WebSocket library and logs each lifecycle
 * event; the library calls these hooks on its own connection thread, not on the Android main
 * thread.
 */
package com.zallavio.pinzi.WebSocket;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 直播间推送（礼物、观众、红包）的 web socket 客户端；收到的消息由使用者重写 onMessage 处理
 */
public class JWebSocketClient extends WebSocketClient {

    private static final String TAG = "JWebSocketClient";

    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e(TAG, "onOpen: " + getURI());
    }

    @Override
    public void onMessage(String message) {
        Log.e(TAG, "onMessage: " + message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e(TAG, "onClose: " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        // The exception is passed as the throwable argument, so its stack trace is logged as well.
        Log.e(TAG, "onError: ", ex);
    }
}
