/*
 * Posts any object to the default EventBus, whose subscribers for that type receive it.
 */
package com.dorlatra.internetbar.ad;

import org.greenrobot.eventbus.EventBus;

public class EventPoster {
    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
