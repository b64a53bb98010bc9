package com.sj4399.comm.library.bus;

import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's one event bus. post hands the event to every subscriber of its class (or a
 * superclass), on the posting thread; a subscription ends when its Subscription is unsubscribed.
 */
public class EventBus {
    private static volatile EventBus instance;

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Subscription subscribe(Class<T> eventType, Action1<T> action) {
        return bus.ofType(eventType).subscribe(action);
    }

    public <T> Subscription subscribe(Class<T> eventType, Observer<? super T> observer) {
        return bus.ofType(eventType).subscribe(observer);
    }
}
