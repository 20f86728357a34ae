package com.baidu.platform.comjni.map.cloud;

/**
 * Hands an answer that arrived off the main thread to a.f on the main thread (posted by b).
 */
class c implements Runnable {

    final b a;
    final String b;

    c(b callback, String responseString) {
        a = callback;
        b = responseString;
    }

    @Override
    public void run() {
        a.a.f(a.b, b);
    }
}
