/*
 * Stores one private timer handle and drives it via RxTimerUtil.start and stop. Each interval call
 * overwrites that handle, so cancel ends only the most recent timer.
 */
package com.zallavio.pinzi.utils;

import io.reactivex.disposables.Disposable;

/**
 * 直播间后台检查的定时器（与其它定时器互不影响）：每隔ms毫秒在主线程执行一次，直到cancel
 */
public class RxLiveTimerUtil {

    private static Disposable disposable;

    public static void interval(long ms, IRxNext next) {
        disposable = RxTimerUtil.start(ms, next);
    }

    public static void cancel() {
        RxTimerUtil.stop(disposable);
    }

    public interface IRxNext extends RxTimerUtil.IRxNext {
    }
}
