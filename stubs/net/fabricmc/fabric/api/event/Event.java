// Stand-in for the host class net.fabricmc.fabric.api.event.Event (an ordered list of listeners); not the real Fabric API.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public abstract class Event<T> {

    protected final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** What the host calls to fire the event: one callback that runs the listeners in order. */
    public abstract T invoker();

    /** Makes an event whose invoker is built by {@code invokerFactory} over the live listener list. */
    public static <T> Event<T> create(Function<List<T>, T> invokerFactory) {
        return new Event<>() {
            private final T invoker = invokerFactory.apply(listeners);

            @Override
            public T invoker() {
                return invoker;
            }
        };
    }
}
