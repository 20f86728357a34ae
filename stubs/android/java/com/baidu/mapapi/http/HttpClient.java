/*
 * Stand-in for the Baidu Map SDK's HttpClient (not served on Maven Central): the auth token that
 * the SDK's key check hands out, the phone info appended to each request, and the request callback.
 */
package com.baidu.mapapi.http;

public class HttpClient {

    private static String authToken;

    public enum HttpStateError {
        NETWORK_ERROR,
        SERVER_ERROR
    }

    public static abstract class ProtoResultCallback {

        public abstract void onSuccess(String responseString);

        public abstract void onFailed(HttpStateError error);
    }

    /** Null until the SDK's key check has passed. */
    public static String getAuthToken() {
        return authToken;
    }

    /** Set by the SDK once its key check has passed. */
    public static void setAuthToken(String token) {
        authToken = token;
    }

    public static String getPhoneInfo() {
        return "&os=android";
    }
}
