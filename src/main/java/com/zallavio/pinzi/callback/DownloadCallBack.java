/*
 * Callback contract that receives an int progress value, an error string and a completion signal.
 */
package com.zallavio.pinzi.callback;

public interface DownloadCallBack {
    void onProgress(int progress);
    void onError(String e);
    void onCompleted();
}
