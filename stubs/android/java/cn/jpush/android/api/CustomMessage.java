/*
 * Stand-in for JPush's CustomMessage (the Android SDK is not served on Maven Central): a
 * pass-through message the push service hands to the app's receiver.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {

    /** The message's extra fields, as JSON. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{extra='" + extra + "'}";
    }
}
