/*
 * Test helper that subscribes to EventBus's default bus and records each MessageEvent it receives.
 * Each event is stored as its code and message joined by a space, in the order delivered. record()
 * registers the new recorder, and stop() must be called to unregister it.
 */
package com.velsatra.chinabank.mainscreen;

import com.velsatra.chinabank.mvp.Bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the EventBus MessageEvents posted while registered, as "code message".
 */
public class Events {
    public final List<String> posted = new ArrayList<>();

    public static Events record() {
        Events events = new Events();
        // Registering on the default bus means the recorder stays subscribed after the test unless
        // stop is called.
        EventBus.getDefault().register(events);
        return events;
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(MessageEvent event) {
        // An event with code 200 and message "ok" is recorded as "200 ok".
        posted.add(event.getCode() + " " + event.getMessage());
    }
}
