/*
 * Stand-in for the TakePhoto library (org.devio.takephoto, 4.1.x API), which Maven Central does not serve; the
 * camera and the gallery are a device: the picked file is the one the setting names (SharedPreferences
 * "takephoto", key "picked"), handed back through the result listener. Only the members the app calls.
 */
package org.devio.takephoto.model;

public class TResult {
    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
