/*
 * Renders the launcher and saves its look as a picture: start() launches MainActivity under native
 * graphics, lets queued work run around a 1.5 second pause, then draws the decor view into an ARGB
 * bitmap written as PNG to target/main-activity.png.
 */
package com.zallavio.pinzi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zallavio.pinzi.ui.index.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): starts the stand-in server, launches MainActivity and writes
 * target/main-activity.png. Not a test: run with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        waitFor(() -> true);
        Thread.sleep(1500);
        waitFor(() -> true);
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-activity.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
