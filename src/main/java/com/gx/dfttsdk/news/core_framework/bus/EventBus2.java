package com.gx.dfttsdk.news.core_framework.bus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's event bus: objects register their {@link Subscribe} methods, and a posted event is
 * handed to every method whose parameter type is the event's class or one of its supertypes, on
 * the thread the method's {@link ThreadMode} asks for, higher priority first.
 */
public class EventBus2 {

    private static volatile EventBus2 defaultInstance;

    private final Map<Class<?>, CopyOnWriteArrayList<Subscription>> subscriptionsByEventType = new ConcurrentHashMap<>();
    private final Map<Object, List<Class<?>>> typesBySubscriber = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    private final Map<Class<?>, List<SubscriberMethod>> methodCache = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static EventBus2 getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus2.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus2();
                }
            }
        }
        return defaultInstance;
    }

    /** Same as {@link #getDefault()}. */
    public static EventBus2 getInstance() {
        return getDefault();
    }

    public void register(Object subscriber) {
        List<SubscriberMethod> methods = findSubscriberMethods(subscriber.getClass());
        synchronized (this) {
            for (SubscriberMethod method : methods) {
                subscribe(subscriber, method);
            }
        }
    }

    private void subscribe(Object subscriber, SubscriberMethod method) {
        Subscription newSubscription = new Subscription(subscriber, method);
        CopyOnWriteArrayList<Subscription> subscriptions = subscriptionsByEventType.get(method.eventType);
        if (subscriptions == null) {
            subscriptions = new CopyOnWriteArrayList<>();
            subscriptionsByEventType.put(method.eventType, subscriptions);
        } else if (subscriptions.contains(newSubscription)) {
            throw new BusException("Subscriber " + subscriber.getClass() + " already registered to event "
                    + method.eventType);
        }
        int i = 0;
        while (i < subscriptions.size() && subscriptions.get(i).method.priority >= method.priority) {
            i++;
        }
        subscriptions.add(i, newSubscription);
        List<Class<?>> types = typesBySubscriber.get(subscriber);
        if (types == null) {
            types = new ArrayList<>();
            typesBySubscriber.put(subscriber, types);
        }
        types.add(method.eventType);
        if (method.sticky) {
            for (Map.Entry<Class<?>, Object> entry : stickyEvents.entrySet()) {
                if (method.eventType.isAssignableFrom(entry.getKey())) {
                    postToSubscription(newSubscription, entry.getValue(), Looper.getMainLooper() == Looper.myLooper());
                }
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return typesBySubscriber.containsKey(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        List<Class<?>> types = typesBySubscriber.remove(subscriber);
        if (types == null) {
            return;
        }
        for (Class<?> type : types) {
            List<Subscription> subscriptions = subscriptionsByEventType.get(type);
            if (subscriptions == null) {
                continue;
            }
            for (Subscription s : subscriptions) {
                if (s.target == subscriber) {
                    s.active = false;
                    subscriptions.remove(s);
                }
            }
        }
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        for (Class<?> type : typesOf(event.getClass())) {
            List<Subscription> subscriptions = subscriptionsByEventType.get(type);
            if (subscriptions == null) {
                continue;
            }
            for (Subscription s : subscriptions) {
                postToSubscription(s, event, isMainThread);
            }
        }
    }

    /** Keeps the event as the last of its type, for sticky subscribers registering later, and posts it. */
    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return eventType.cast(stickyEvents.remove(eventType));
    }

    private void postToSubscription(final Subscription subscription, final Object event, boolean isMainThread) {
        switch (subscription.method.threadMode) {
            case MAIN:
                if (isMainThread) {
                    invoke(subscription, event);
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(subscription, event);
                        }
                    });
                }
                break;
            case BACKGROUND:
                if (!isMainThread) {
                    invoke(subscription, event);
                    break;
                }
                // fall through: the main thread hands it to a pooled thread
            case ASYNC:
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        invoke(subscription, event);
                    }
                });
                break;
            case POSTING:
            default:
                invoke(subscription, event);
                break;
        }
    }

    private void invoke(Subscription subscription, Object event) {
        if (!subscription.active) {
            return;
        }
        try {
            subscription.method.method.invoke(subscription.target, event);
        } catch (InvocationTargetException e) {
            throw new BusException("Invoking subscriber failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new BusException("Subscriber method not accessible", e);
        }
    }

    private static List<Class<?>> typesOf(Class<?> eventClass) {
        List<Class<?>> types = new ArrayList<>();
        for (Class<?> c = eventClass; c != null; c = c.getSuperclass()) {
            types.add(c);
            addInterfaces(types, c.getInterfaces());
        }
        return types;
    }

    private static void addInterfaces(List<Class<?>> types, Class<?>[] interfaces) {
        for (Class<?> i : interfaces) {
            if (!types.contains(i)) {
                types.add(i);
                addInterfaces(types, i.getInterfaces());
            }
        }
    }

    private List<SubscriberMethod> findSubscriberMethods(Class<?> subscriberClass) {
        List<SubscriberMethod> cached = methodCache.get(subscriberClass);
        if (cached != null) {
            return cached;
        }
        List<SubscriberMethod> found = new ArrayList<>();
        Map<String, Boolean> seen = new HashMap<>();
        for (Class<?> c = subscriberClass; c != null && !c.getName().startsWith("java.")
                && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscribe annotation = m.getAnnotation(Subscribe.class);
                if (annotation == null || (m.getModifiers() & Modifier.PUBLIC) == 0
                        || (m.getModifiers() & Modifier.STATIC) != 0 || m.getParameterTypes().length != 1) {
                    continue;
                }
                Class<?> eventType = m.getParameterTypes()[0];
                String key = m.getName() + '>' + eventType.getName();
                if (seen.put(key, Boolean.TRUE) != null) {
                    continue; // overridden in a subclass: that one was taken
                }
                found.add(new SubscriberMethod(m, eventType, annotation.threadMode(), annotation.priority(),
                        annotation.sticky()));
            }
        }
        if (found.isEmpty()) {
            throw new BusException("Subscriber " + subscriberClass + " has no public methods with the @Subscribe annotation");
        }
        methodCache.put(subscriberClass, found);
        return found;
    }
}
