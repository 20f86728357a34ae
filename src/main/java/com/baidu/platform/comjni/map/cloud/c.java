package com.baidu.platform.comjni.map.cloud;

/**
 * Hands an answer that arrived off the main thread to a.deliver on the main thread (posted by b).
 */
class c implements Runnable {

    final b callback;
    final String responseString;

    c(b callback, String responseString) {
        this.callback = callback;
        this.responseString = responseString;
    }

    @Override
    public void run() {
        callback.client.deliver(callback.kind, responseString);
    }
}
