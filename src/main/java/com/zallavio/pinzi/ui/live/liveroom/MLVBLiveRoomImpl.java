/*
 * Carries room membership and chat over one WebSocket per join. join opens the socket, sends a
 * create or enter frame once it is open, and treats the first reply as the join result; later
 * frames pass through deliver to the listener. login must run first, because join and every
 * outgoing frame read loginInfo. Socket callbacks arrive on the client's own thread, so each
 * callback and listener call is posted to listenerHandler. anchor, roomID and room describe the
 * latest join, and the next createRoom or enterRoom replaces them.
 */
package com.zallavio.pinzi.ui.live.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zallavio.pinzi.http.Api;
import com.zallavio.pinzi.ui.live.liveroom.roomutil.commondef.LoginInfo;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 直播间实现：房间消息经直播间的消息服务（web socket，地址随服务端设置 Api.webSocketHost()）收发，
 * 画面交给 TXCloudVideoView（推流地址、拉流地址由服务端给出）
 */
class MLVBLiveRoomImpl extends MLVBLiveRoom {

    private static final String TAG = "MLVBLiveRoom";

    private IMLVBLiveRoomListener listener;
    /**
     * Main-thread handler by default, so callbacks can touch views unless setListenerHandler swaps
     * it out.
     */
    private Handler listenerHandler = new Handler(Looper.getMainLooper());
    private LoginInfo loginInfo;
    private WebSocketClient room;
    private String roomID;
    /**
     * Set by createRoom and cleared by enterRoom; exitRoom sends a destroy frame only when it is
     * true.
     */
    private boolean anchor;

    MLVBLiveRoomImpl(Context context) {
    }

    @Override
    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void setListenerHandler(Handler listenerHandler) {
        if (listenerHandler != null) {
            this.listenerHandler = listenerHandler;
        }
    }

    @Override
    public void login(LoginInfo loginInfo, final IMLVBLiveRoomListener.LoginCallback callback) {
        // Both outcomes are posted rather than called inline, so the callback runs after login
        // returns, on listenerHandler's thread.
        if (loginInfo == null || loginInfo.userID == null) {
            listenerHandler.post(() -> callback.onError(-1, "未登录"));
            return;
        }
        this.loginInfo = loginInfo;
        listenerHandler.post(callback::onSuccess);
    }

    @Override
    public void logout() {
        loginInfo = null;
    }

    /*摄像头、美颜与推拉流是设备与渲染器的事，这里没有，画面留空*/
    @Override
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    @Override
    public void setCameraMuteImage(Bitmap bitmap) {
    }

    @Override
    public boolean setBeautyStyle(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        return true;
    }

    @Override
    public void muteLocalAudio(boolean mute) {
    }

    @Override
    public void switchCamera() {
    }

    @Override
    public void createRoom(String roomID, String roomInfo, String pushUrl, final IMLVBLiveRoomListener.CreateRoomCallback callback) {
        anchor = true;
        join("create", roomID, () -> callback.onSuccess(roomID), callback::onError);
    }

    @Override
    public void enterRoom(String roomID, String playUrl, TXCloudVideoView view, final IMLVBLiveRoomListener.EnterRoomCallback callback) {
        anchor = false;
        join("enter", roomID, callback::onSuccess, callback::onError);
    }

    interface ErrorCallback {
        void onError(int errCode, String errInfo);
    }

    /*连上房间的消息服务，发出 create/enter，等它答 ok 或 error*/
    private void join(final String type, final String roomID, final Runnable onSuccess, final ErrorCallback onError) {
        // This is checked before any field is touched, so a failed join leaves room and roomID as
        // they were.
        if (loginInfo == null) {
            listenerHandler.post(() -> onError.onError(-1, "未登录"));
            return;
        }
        this.roomID = roomID;
        // For example, roomID 42 opens a socket on path /im/42 of the host read at this join.
        room = new WebSocketClient(URI.create("ws://" + Api.webSocketHost() + "/im/" + roomID)) {
            // False until an ok reply arrives; onClose also sets it, so a failure before joining
            // is reported once.
            private boolean joined;

            @Override
            public void onOpen(ServerHandshake handshake) {
                send(frame(type));
            }

            @Override
            public void onMessage(String message) {
                final JSONObject msg = JSONObject.parseObject(message);
                final String kind = msg.getString("type");
                // Until joined, a reply is taken as the join answer and is never delivered. A
                // reply other than ok leaves joined false, so the next frame is read as a join
                // answer again.
                if (!joined) {
                    joined = "ok".equals(kind);
                    listenerHandler.post(() -> {
                        if ("ok".equals(kind)) {
                            onSuccess.run();
                        } else {
                            onError.onError(-1, msg.getString("msg"));
                        }
                    });
                    return;
                }
                // After joining, kind and msg are parsed here and handed to deliver on
                // listenerHandler's thread.
                listenerHandler.post(() -> deliver(kind, msg));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // A close before an ok reply means the join failed; the close code becomes
                // errCode.
                if (!joined) {
                    listenerHandler.post(() -> onError.onError(code, "连接直播间失败"));
                    joined = true;
                }
            }

            @Override
            public void onError(Exception ex) {
                // Only logged; join failures are reported from onClose, not from here.
                Log.e(TAG, "onError: ", ex);
            }
        };
        room.connect();
    }

    private void deliver(String kind, JSONObject msg) {
        if (listener == null) {
            return;
        }
        if ("text".equals(kind)) {
            listener.onRecvRoomTextMsg(roomID, msg.getString("userID"), msg.getString("userName"), msg.getString("userAvatar"), msg.getString("message"));
        } else if ("custom".equals(kind)) {
            listener.onRecvRoomCustomMsg(roomID, msg.getString("userID"), msg.getString("userName"), msg.getString("userAvatar"), msg.getString("cmd"), msg.getString("message"));
        } else if ("destroy".equals(kind)) {
            listener.onRoomDestroy(roomID);
        }
    }

    /**
     * Needs loginInfo to be set. Join, destroy and chat frames all come from here, so each one
     * carries the sender's user fields.
     */
    private String frame(String type) {
        JSONObject frame = new JSONObject();
        frame.put("type", type);
        frame.put("userID", loginInfo.userID);
        frame.put("userName", loginInfo.userName);
        frame.put("userAvatar", loginInfo.userAvatar);
        return frame.toJSONString();
    }

    @Override
    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback) {
        if (room == null) {
            listenerHandler.post(() -> callback.onError(-1, "未进入房间"));
            return;
        }
        // The destroy frame is sent only by the anchor, and only while the socket is open, before
        // close.
        if (anchor && room.isOpen()) {
            room.send(frame("destroy"));
        }
        room.close();
        // Cleared so that later sends and exits report the no-room error; success is posted
        // without waiting for the close.
        room = null;
        listenerHandler.post(callback::onSuccess);
    }

    @Override
    public void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        send("text", null, message, callback::onSuccess, callback::onError);
    }

    @Override
    public void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        send("custom", cmd, message, callback::onSuccess, callback::onError);
    }

    private void send(String type, String cmd, String message, Runnable onSuccess, ErrorCallback onError) {
        // Chat needs an open socket; a room that is closed or was never joined fails with code -1.
        if (room == null || !room.isOpen()) {
            listenerHandler.post(() -> onError.onError(-1, "未进入房间"));
            return;
        }
        // Reparsing the base frame lets cmd and message be added next to the same user fields;
        // text frames pass a null cmd.
        JSONObject frame = JSONObject.parseObject(frame(type));
        frame.put("cmd", cmd);
        frame.put("message", message);
        room.send(frame.toJSONString());
        // Success means the frame was handed to the socket, not that the server or other members
        // received it.
        listenerHandler.post(onSuccess);
    }
}
