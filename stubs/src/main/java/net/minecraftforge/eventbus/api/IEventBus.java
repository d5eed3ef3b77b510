// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
  void register(Object target);  // a class: its static @SubscribeEvent methods; an object: its own
  boolean post(Event event);
}
