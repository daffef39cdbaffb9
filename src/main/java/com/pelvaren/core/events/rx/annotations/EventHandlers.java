/*
 * Dispatches an event by reflection to every matching public handler of a receiver. handlersOf
 * scans a class's public methods once, keeps those with one parameter and either annotation, and
 * caches the list for that class. invoke then calls each method whose parameter type accepts the
 * event, so a receiver with handlers for both a type and its supertype gets both calls.
 */
package com.pelvaren.core.events.rx.annotations;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Finds and calls the event handlers of a receiver: its public methods annotated with
 * {@link Produce} or {@link Subscribe} that take one parameter the event is an instance of.
 */
public final class EventHandlers {

    private static final String TAG = "EventHandlers";

    /**
     * Keyed by the receiver's runtime class, so all instances of a class share one scan; release
     * drops the entry and the next invoke scans again.
     */
    private static final Map<Class<?>, List<Method>> handlers = new WeakHashMap<>();

    private EventHandlers() {
    }

    private static synchronized List<Method> handlersOf(Class<?> cls) {
        List<Method> list = handlers.get(cls);
        if (list == null) {
            list = new ArrayList<>();
            // getMethods includes inherited public methods, so handlers declared in a superclass
            // are found too.
            for (Method method : cls.getMethods()) {
                if ((method.isAnnotationPresent(Produce.class) || method.isAnnotationPresent(Subscribe.class))
                        && method.getParameterTypes().length == 1) {
                    list.add(method);
                }
            }
            handlers.put(cls, list);
        }
        return list;
    }

    public static void invoke(Object target, Object event) {
        if (target == null || event == null) {
            return;
        }
        for (Method method : handlersOf(target.getClass())) {
            if (method.getParameterTypes()[0].isInstance(event)) {
                // A failing handler is logged with its own exception, and the remaining handlers
                // still run.
                try {
                    method.invoke(target, event);
                } catch (InvocationTargetException e) {
                    Log.e(TAG, "handler " + method + " failed", e.getCause());
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "handler " + method + " not accessible", e);
                }
            }
        }
    }

    /**
     * Drops what is cached for the given object's class.
     */
    public static synchronized void release(Object target) {
        if (target != null) {
            handlers.remove(target.getClass());
        }
    }
}
