// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.*;

public class DeferredRegister<T> {
  private final ForgeRegistry<T> registry;
  private final String modid;
  private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

  private DeferredRegister(ForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }

  public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modid) { return new DeferredRegister<>(registry, modid); }

  /**
   * Late and duplicate names are accepted without error; Forge throws for both.
   */
  public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
    RegistryObject<I> o = new RegistryObject<>(new ResourceLocation(modid, name));
    entries.put(o, sup);
    return o;
  }

  public void register(IEventBus bus) { bus.register(this); }

  @SubscribeEvent
  public void fill(RegisterEvent event) {
    if (event.getRegistry() != registry) return;
    entries.forEach((o, sup) -> {
      T value = sup.get();
      registry.register(o.getId(), value);
      o.bind(value);
    });
  }
}
