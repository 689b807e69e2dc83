package com.lornelia.base.util.eventbus.org.greenrobot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBusException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    public static class TextSubscriber {
        final List<String> received = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onText(String text) {
            received.add(text);
        }
    }

    public static class StickySubscriber {
        final List<Integer> received = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onNumber(Integer number) {
            received.add(number);
        }
    }

    /** Marked with the app's bus annotation, not the SDK's. */
    public static class AppBusSubscriber {
        @org.greenrobot.eventbus.Subscribe
        public void onText(String text) {
        }
    }

    @Test
    public void deliversToSubscribeMethodsUntilUnregistered() {
        EventBus bus = new EventBus();
        TextSubscriber subscriber = new TextSubscriber();
        bus.register(subscriber);
        bus.post("first");
        shadowOf(Looper.getMainLooper()).idle();
        bus.unregister(subscriber);
        bus.post("second");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("first"), subscriber.received);
    }

    @Test
    public void stickyEventReachesASubscriberRegisteredLater() {
        EventBus bus = new EventBus();
        bus.postSticky(7);
        StickySubscriber subscriber = new StickySubscriber();
        bus.register(subscriber);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(7), subscriber.received);
    }

    @Test(expected = EventBusException.class)
    public void refusesAClassWithoutItsOwnSubscribeMethods() {
        new EventBus().register(new AppBusSubscriber());
    }
}
