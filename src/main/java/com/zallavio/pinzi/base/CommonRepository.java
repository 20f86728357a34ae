/*
 * Wraps an RxJava Flowable in a Call that subscribes to it on the io scheduler and stores what it
 * produces in a MutableLiveData. The usual chain is request(...).send().get(). Each emitted value
 * is passed through postValue, which hands it to the main thread. An error is posted as
 * BaseDto.error(-1, message), cast to T, so observers get a result instead of an exception.
 */
package com.zallavio.pinzi.base;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

/**
 * 仓库的父类：request(Api.x(vo)).send().get() 发出请求，结果回到主线程的LiveData
 */
public class CommonRepository {

    protected <T extends BaseDto> Call<T> request(Flowable<T> source) {
        return new Call<>(source);
    }

    public static final class Call<T extends BaseDto> {
        private final Flowable<T> source;
        private final MutableLiveData<T> data = new MutableLiveData<>();
        /**
         * Set on the first send; later send calls see it and do not subscribe to the source again.
         */
        private boolean sent;

        Call(Flowable<T> source) {
            this.source = source;
        }

        /*发出请求，只发一次；失败时交给页面一个非200的结果，不会是null*/
        @SuppressWarnings("unchecked")
        public Call<T> send() {
            if (!sent) {
                sent = true;
                // String.valueOf turns a null exception message into the text "null", so the error
                // result always has a message string.
                source.subscribeOn(Schedulers.io()).subscribe(data::postValue,
                        e -> data.postValue((T) BaseDto.error(-1, String.valueOf(e.getMessage()))));
            }
            return this;
        }

        public LiveData<T> get() {
            return data;
        }
    }
}
