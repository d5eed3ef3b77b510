// Stand-in for Minecraft's DimensionDataStorage, in memory only.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
  private final Map<String, SavedData> cache = new HashMap<>();

  /**
   * The load function is never called here.
   */
  @SuppressWarnings("unchecked")
  public <T extends SavedData> T get(Function<CompoundTag, T> load, String name) { return (T) cache.get(name); }

  public <T extends SavedData> T computeIfAbsent(Function<CompoundTag, T> load, Supplier<T> create, String name) {
    T data = get(load, name);
    if (data == null) set(name, data = create.get());
    return data;
  }

  public void set(String name, SavedData data) { cache.put(name, data); }
}
