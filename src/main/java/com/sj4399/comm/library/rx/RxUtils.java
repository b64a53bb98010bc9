package com.sj4399.comm.library.rx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Lifecycle helpers for Rx subscriptions.
 */
public class RxUtils {

    /**
     * An unsubscribed CompositeSubscription drops whatever is added later, so a screen created
     * again gets a fresh one.
     */
    public static CompositeSubscription renewIfUnsubscribed(CompositeSubscription subscription) {
        if (subscription == null || subscription.isUnsubscribed()) {
            return new CompositeSubscription();
        }
        return subscription;
    }

    public static void unsubscribeAll(Subscription[] subscriptions) {
        if (subscriptions == null) return;
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    public static void unsubscribe(Subscription[] subscriptions) {
        unsubscribeAll(subscriptions);
    }
}
