/*
 * Builds a reusable Observable transformer for ResponseEntity streams. Each entity is re-emitted
 * unchanged through flatMap and toObservable. The whole stream is then passed through
 * CommonTransformer.create().
 */
package com.sj4399.mcpetool.data.rx;

import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ResponseTransformer {
    /**
     * Callers apply it with compose, passing T explicitly, e.g.
     * ResponseTransformer.<Foo>responseTransformer().
     */
    public static <T> Observable.Transformer<ResponseEntity<T>, ResponseEntity<T>> responseTransformer() {
        return new Observable.Transformer<ResponseEntity<T>, ResponseEntity<T>>() {
            @Override
            public Observable<ResponseEntity<T>> call(Observable<ResponseEntity<T>> responseObservable) {
                return responseObservable.flatMap(new Func1<ResponseEntity<T>, Observable<ResponseEntity<T>>>() {
                    @Override
                    public Observable<ResponseEntity<T>> call(ResponseEntity<T> response) {

                        if (response.getCode() != 200009) {
                        }

                        return toObservable(response);
                    }
                }).compose(CommonTransformer.<ResponseEntity<T>>create());
            }
        };
    }

    /**
     * On each subscription it emits the value once and then completes. An exception thrown by
     * onNext or onCompleted is delivered to onError.
     */
    private static <T> Observable<T> toObservable(final T data) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
