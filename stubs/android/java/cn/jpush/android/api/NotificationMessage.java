/*
 * Stand-in for JPush's NotificationMessage (the Android SDK is not served on Maven Central): a
 * notification the user opened.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
}
