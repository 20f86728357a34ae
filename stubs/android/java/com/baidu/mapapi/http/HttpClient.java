/*
 * Stand-in for the Baidu Map SDK's HttpClient (not served on Maven Central): the auth token that
 * the SDK's key check (a licence check) hands out, which it never does here, the phone info appended
 * to each request, and the request callback.
 */
package com.baidu.mapapi.http;

public class HttpClient {

    public enum HttpStateError {
        NETWORK_ERROR,
        SERVER_ERROR
    }

    public static abstract class ProtoResultCallback {

        public abstract void onSuccess(String responseString);

        public abstract void onFailed(HttpStateError error);
    }

    /** Null: the SDK's key check never passes here. */
    public static String getAuthToken() {
        return null;
    }

    public static String getPhoneInfo() {
        return "&os=android";
    }
}
