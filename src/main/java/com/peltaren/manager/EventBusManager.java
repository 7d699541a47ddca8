/*
 * Lazily creates one EventBusManager with double-checked locking. The volatile field makes the
 * finished instance visible to every thread once set. The manager holds no bus of its own, so
 * callers that use EventBus directly reach the same bus as those going through it.
 */
package com.peltaren.manager;

import org.greenrobot.eventbus.EventBus;

/**
 * Gives the app's single EventBus, on which screens register and events are posted.
 */
public final class EventBusManager {

    private static volatile EventBusManager sInstance;

    public static EventBusManager getInstance() {
        if (sInstance == null) {
            synchronized (EventBusManager.class) {
                if (sInstance == null) {
                    sInstance = new EventBusManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private EventBusManager() {
    }

    /**
     * The bus shared by the whole app, {@link EventBus#getDefault()}.
     */
    public EventBus getGlobalEventBus() {
        return EventBus.getDefault();
    }
}
