// Stand-in for Forge's ForgeRegistry.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.*;

public class ForgeRegistry<V> {
  private final Map<ResourceLocation, V> byKey = new HashMap<>();
  private final Map<V, ResourceLocation> keys = new HashMap<>();

  public void register(ResourceLocation key, V value) { byKey.put(key, value); keys.put(value, key); }
  /**
   * Gives null for an unknown key; Forge's defaulted registries, such as blocks and items, return
   * their default entry.
   */
  public V getValue(ResourceLocation key) { return byKey.get(key); }
  public ResourceLocation getKey(V value) { return keys.get(value); }
}
