package com.zallavio.pinzi.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 直播间商品轮询的定时器（与其它定时器互不影响）：每隔ms毫秒在主线程执行一次，直到cancel
 */
public class RxGoodTimerUtil {

    private static Disposable disposable;

    public static void interval(long ms, final IRxNext next) {
        disposable = Observable.interval(ms, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        next.doNext();
                    }
                });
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
