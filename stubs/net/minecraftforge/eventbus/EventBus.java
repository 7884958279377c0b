// Host stand-in for Forge's event bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {

    private record Listener(EventPriority priority, Class<?> type, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    /** Takes the @SubscribeEvent instance methods of an object, or the static ones of a Class. */
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Object receiver = isClass ? null : target;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            listeners.add(new Listener(subscribe.priority(), method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(receiver, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }));
        }
    }

    /** The listener's event type is the one it casts to: an event it cannot take passes it by. */
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // Forge resolves the event type from the lambda's type argument instead.
        listeners.add(new Listener(EventPriority.NORMAL, Event.class, event -> {
            try {
                listener.accept((T) event);
            } catch (ClassCastException e) {
                // Thrown by the listener's own cast (its frame is hidden), not from its body.
                if (!e.getStackTrace()[0].getClassName().equals(EventBus.class.getName())) throw e;
            }
        }));
    }

    /** Calls the listeners of the event's class and superclasses, HIGHEST first, until one cancels it. */
    public boolean post(Event event) {
        for (Listener listener : listeners.stream().sorted(Comparator.comparing(Listener::priority)).toList()) {
            if (!listener.type().isInstance(event)) continue;
            listener.call().accept(event);
            // Stops here; Forge also calls later listeners marked receiveCanceled.
            if (event.isCanceled()) break;
        }
        return event.isCanceled();
    }
}
