/*
 * Provides one event bus for the whole process. post pushes any object into a single
 * PublishSubject, and toObservable gives each subscriber only the events of the class it asks for.
 */
package com.zallavio.pinzi.common.msg;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 部分描述：基于RxJava的事件总线
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized lets post run from several threads at once without interleaving emissions. A
     * PublishSubject replays nothing, so a subscriber gets only events posted after it subscribed.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * ofType also matches subclasses, so subscribing with a base class receives the events of
     * every subtype.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
