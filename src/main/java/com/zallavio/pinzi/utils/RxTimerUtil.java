/*
 * Runs a callback repeatedly on the main thread. start builds an Observable.interval whose first
 * tick comes after ms rather than at once, and moves each tick to the Android main thread. stop
 * disposes a handle if it is still live. The static interval and cancel use this class's own
 * handle, while the other timer classes keep theirs and share only start and stop.
 */
package com.zallavio.pinzi.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 定时器：每隔ms毫秒在主线程执行一次，直到cancel
 */
public class RxTimerUtil {

    private static Disposable disposable;

    public static void interval(long ms, final IRxNext next) {
        disposable = start(ms, next);
    }

    public static void cancel() {
        stop(disposable);
    }

    /*各定时器共用：开始一个定时器*/
    static Disposable start(long ms, final IRxNext next) {
        return Observable.interval(ms, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        next.doNext();
                    }
                });
    }

    /*各定时器共用：停掉一个定时器*/
    static void stop(Disposable disposable) {
        // A null or already-disposed handle is skipped, so calling cancel before interval, or
        // twice, does nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface IRxNext {
        void doNext();
    }
}
