/*
 * One shared instance, returned by both getInstance and getDefault, forwards posting, registering
 * and unregistering to EventBus.getDefault(), so every caller uses the same bus.
 */
package app.events;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: EventBus's default bus.
 */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public static EventDispatcher getDefault() {
        return INSTANCE;
    }

    public void dispatch(Object event) {
        EventBus.getDefault().post(event);
    }

    public void register(Object subscriber) {
        // EventBus throws if the subscriber has no @Subscribe method.
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
