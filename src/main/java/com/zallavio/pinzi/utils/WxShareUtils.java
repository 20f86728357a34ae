/*
 * Shares a web page to WeChat, either to a chat or to the moments feed. Both public methods call
 * shareWeb with their scene. shareWeb creates and registers an API object with the app id, builds
 * a webpage message with title, description and an optional thumbnail, and sends it.
 */
package com.zallavio.pinzi.utils;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zallavio.pinzi.PinziApplication;

/**
 * 微信分享网页：好友会话、朋友圈
 */
public class WxShareUtils {

    /*微信开放平台的应用 AppID*/
    public static final String APP_ID = "wx0000000000000000";
    private static final int THUMB_SIZE = 150;

    public static void shareWebWXSceneSession(String url, String title, String description, Bitmap thumb) {
        shareWeb(url, title, description, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareWebWXSceneTimeline(String url, String title, String description, Bitmap thumb) {
        shareWeb(url, title, description, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void shareWeb(String url, String title, String description, Bitmap thumb, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(PinziApplication.getInstance(), APP_ID, false);
        // Each share uses a fresh API object and registers it again.
        api.registerApp(APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            // The thumbnail is forced to 150x150, so an image that is not square is stretched to
            // fit.
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
