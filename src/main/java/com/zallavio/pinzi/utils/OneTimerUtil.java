package com.zallavio.pinzi.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 首页活动轮播的定时器：每隔ms毫秒在主线程执行一次，直到cancel；与其它轮播的定时器互不影响
 */
public class OneTimerUtil {

    private static Disposable disposable;

    public static void interval(long ms, final IRxNext next) {
        disposable = Observable.interval(ms, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> next.doNext());
    }

    public static void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface IRxNext {
        void doNext();
    }
}
