/*
 * Stand-in for the TakePhoto library (org.devio.takephoto, 4.1.x API), which Maven Central does not serve; the
 * camera and the gallery are a device: the picked file is the one the setting names (SharedPreferences
 * "takephoto", key "picked"), handed back through the result listener. Only the members the app calls.
 */
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Capture copies the picked file to the asked place; picking hands the picked file back as it is. */
public class TakePhotoImpl implements TakePhoto {
    public static final String SETTING = "takephoto";
    public static final String KEY_PICKED = "picked";

    private final Activity activity;
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        File picked = picked();
        if (picked == null) {
            listener.takeCancel();
            return;
        }
        try {
            File out = new File(outPutUri.getPath());
            Files.copy(picked.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            listener.takeSuccess(TResult.of(TImage.of(out.getPath())));
        } catch (IOException e) {
            listener.takeFail(TResult.of(TImage.of(outPutUri.getPath())), e.getMessage());
        }
    }

    @Override
    public void onPickMultiple(int limit) {
        File picked = picked();
        if (picked == null) {
            listener.takeCancel();
        } else {
            listener.takeSuccess(TResult.of(TImage.of(picked.getPath())));
        }
    }

    private File picked() {
        String path = activity.getSharedPreferences(SETTING, Context.MODE_PRIVATE).getString(KEY_PICKED, null);
        return path == null || !new File(path).isFile() ? null : new File(path);
    }
}
