/*
 * Stand-in for the TakePhoto library (org.devio.takephoto, 4.1.x API), which Maven Central does not serve; the
 * camera and the gallery are a device: the picked file is the one the setting names (SharedPreferences
 * "takephoto", key "picked"), handed back through the result listener. Only the members the app calls.
 */
package org.devio.takephoto.app;

import android.net.Uri;

import org.devio.takephoto.model.TResult;

public interface TakePhoto {
    void onPickFromCapture(Uri outPutUri);

    void onPickMultiple(int limit);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
