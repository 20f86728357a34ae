/*
 * Process-wide entry point for the live room: sharedInstance builds one MLVBLiveRoomImpl on first
 * use and hands it out after that. The abstract methods set the order of use: login, then
 * createRoom as anchor or enterRoom as viewer, then room messages, then exitRoom. Results reach a
 * callback or the listener, not a return value; setBeautyStyle is the only method that returns
 * something.
 */
package com.zallavio.pinzi.ui.live.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zallavio.pinzi.ui.live.liveroom.roomutil.commondef.LoginInfo;

/**
 * 直播间（单例）：主播推流建房，观众进房拉流，房间内文本与自定义消息
 */
public abstract class MLVBLiveRoom {

    private static MLVBLiveRoom instance;

    /**
     * Synchronized so two threads cannot both build an instance; later calls ignore the context
     * argument.
     */
    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new MLVBLiveRoomImpl(context);
        }
        return instance;
    }

    /**
     * Only drops the reference and calls nothing on the old instance; the next sharedInstance call
     * builds a new one.
     */
    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public abstract void setListener(IMLVBLiveRoomListener listener);

    /*回调所在的线程，默认主线程*/
    public abstract void setListenerHandler(Handler listenerHandler);

    public abstract void login(LoginInfo loginInfo, IMLVBLiveRoomListener.LoginCallback callback);

    public abstract void logout();

    public abstract void startLocalPreview(boolean frontCamera, TXCloudVideoView view);

    public abstract void setCameraMuteImage(Bitmap bitmap);

    public abstract boolean setBeautyStyle(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel);

    public abstract void muteLocalAudio(boolean mute);

    public abstract void switchCamera();

    /*主播建房，推流到 pushUrl*/
    public abstract void createRoom(String roomID, String roomInfo, String pushUrl, IMLVBLiveRoomListener.CreateRoomCallback callback);

    /*观众进房，把 playUrl 播到 view 上*/
    public abstract void enterRoom(String roomID, String playUrl, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback callback);

    /*退房；主播退房即解散房间*/
    public abstract void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback);

    public abstract void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback);

    public abstract void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback);
}
