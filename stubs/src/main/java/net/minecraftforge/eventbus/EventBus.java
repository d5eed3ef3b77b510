// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
  private record Listener(Object owner, Method method, SubscribeEvent how) {}

  private final List<Listener> listeners = new ArrayList<>();

  public void register(Object target) {
    boolean statics = target instanceof Class;
    Class<?> type = statics ? (Class<?>) target : target.getClass();
    for (Method m : type.getMethods()) {
      SubscribeEvent how = m.getAnnotation(SubscribeEvent.class);
      if (how != null && Modifier.isStatic(m.getModifiers()) == statics) listeners.add(new Listener(statics ? null : target, m, how));
    }
    listeners.sort(Comparator.comparing(l -> l.how().priority()));
  }

  public boolean post(Event event) {
    for (Listener l : List.copyOf(listeners)) {
      // Once canceled, no later listener runs; Forge still calls listeners marked receiveCanceled.
      if (event.isCanceled() || !l.method().getParameterTypes()[0].isInstance(event)) continue;
      try {
        l.method().invoke(l.owner(), event);
      } catch (InvocationTargetException e) {
        throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    return event.isCanceled();
  }
}
