// Stand-in for AndroidEventBus (org.simple.eventbus): a small tag bus delivering on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /** Calls every registered public @Subscriber method with this tag whose one parameter accepts the event. */
    public void post(final Object event, final String tag) {
        // Delivery always happens on the main thread here because this @Subscriber has no thread
        // mode. AndroidEventBus also lets a subscriber choose delivery on the posting thread or
        // asynchronously.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> deliver(event, tag));
        }
    }

    private void deliver(Object event, String tag) {
        for (Object subscriber : subscribers) {
            for (Method m : subscriber.getClass().getMethods()) {
                Subscriber s = m.getAnnotation(Subscriber.class);
                Class<?>[] types = m.getParameterTypes();
                if (s == null || !s.tag().equals(tag) || types.length != 1 || !types[0].isInstance(event)) continue;
                try {
                    m.invoke(subscriber, event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
