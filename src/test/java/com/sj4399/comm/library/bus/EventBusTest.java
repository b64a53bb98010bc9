/*
 * Checks that the singleton EventBus delivers each posted object only to subscribers of its class
 * and stops delivery after unsubscribe. The unmatched String post, and the Deleted subscriber that
 * receives nothing, show that an unmatched event is dropped without error.
 */
package com.sj4399.comm.library.bus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import rx.Subscription;
import rx.functions.Action1;

public class EventBusTest {

    static class Saved {
        final String name;

        Saved(String name) {
            this.name = name;
        }
    }

    static class Deleted {
    }

    @Test
    public void postReachesSubscribersOfTheEventClassOnlyUntilUnsubscribed() {
        final List<String> saved = new ArrayList<>();
        final List<Object> deleted = new ArrayList<>();
        Subscription savedSubscription = EventBus.getInstance().subscribe(Saved.class, new Action1<Saved>() {
            @Override
            public void call(Saved event) {
                saved.add(event.name);
            }
        });
        Subscription deletedSubscription = EventBus.getInstance().subscribe(Deleted.class, new Action1<Deleted>() {
            @Override
            public void call(Deleted event) {
                deleted.add(event);
            }
        });

        EventBus.getInstance().post(new Saved("castle"));
        // No subscriber takes String, so this post must reach neither list.
        EventBus.getInstance().post("not an event anyone listens for");
        savedSubscription.unsubscribe();
        // This is posted after unsubscribe, so saved must still hold only "castle".
        EventBus.getInstance().post(new Saved("tower"));
        deletedSubscription.unsubscribe();

        assertEquals(1, saved.size());
        assertEquals("castle", saved.get(0));
        assertEquals(0, deleted.size());
    }
}
