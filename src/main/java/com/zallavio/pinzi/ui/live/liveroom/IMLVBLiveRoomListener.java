/*
 * Callback contract for a live room: the outer methods report room events to the listener given to
 * setListener, and each nested interface receives the result of one request. In MLVBLiveRoomImpl
 * the listener is called only with onRecvRoomTextMsg, onRecvRoomCustomMsg and onRoomDestroy, all
 * from deliver. Every result and event is posted through the room's listener Handler, which is the
 * main looper unless it is replaced.
 */
package com.zallavio.pinzi.ui.live.liveroom;

import android.os.Bundle;

import com.zallavio.pinzi.ui.live.liveroom.roomutil.commondef.AnchorInfo;
import com.zallavio.pinzi.ui.live.liveroom.roomutil.commondef.AudienceInfo;

/**
 * 直播间事件回调
 */
public interface IMLVBLiveRoomListener {

    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onWarning(int warningCode, String warningMsg, Bundle extraInfo);

    void onDebugLog(String log);

    /*房间被解散（主播退出）*/
    void onRoomDestroy(String roomID);

    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    void onAudienceEnter(AudienceInfo audienceInfo);

    void onAudienceExit(AudienceInfo audienceInfo);

    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    void onKickoutJoinAnchor();

    void onRequestRoomPK(AnchorInfo anchorInfo);

    void onQuitRoomPK(AnchorInfo anchorInfo);

    /**
     * roomID is the room joined last; the other values are read from the text frame's fields of
     * the same names.
     */
    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message);

    void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message);

    interface LoginCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * onSuccess receives the roomID given to createRoom, once the server answers ok.
     */
    interface CreateRoomCallback {
        void onSuccess(String roomId);

        void onError(int errCode, String errInfo);
    }

    interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomTextMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomCustomMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }
}
