/*
 * Keeps its own timer handle, started and stopped through RxTimerUtil. Calling interval again
 * replaces the handle, so cancel stops only the latest timer.
 */
package com.zallavio.pinzi.utils;

import io.reactivex.disposables.Disposable;

/**
 * 秒杀倒计时的定时器：每隔ms毫秒在主线程执行一次，直到cancel；与其它轮播的定时器互不影响
 */
public class MainRxTimerUtil {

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
