// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
  private final Map<String, Object> map = new HashMap<>();

  public Tag put(String k, Tag v) { map.put(k, v); return v; }
  public void putBoolean(String k, boolean v) { map.put(k, v); }
  public void putString(String k, String v) { map.put(k, v); }
  public void putInt(String k, int v) { map.put(k, v); }
  public void putLong(String k, long v) { map.put(k, v); }
  public void putUUID(String k, UUID v) { map.put(k, v); }
  public boolean getBoolean(String k) { return map.get(k) instanceof Boolean b && b; }
  public String getString(String k) { return map.get(k) instanceof String s ? s : ""; }
  public int getInt(String k) { return map.get(k) instanceof Integer i ? i : 0; }
  public long getLong(String k) { return map.get(k) instanceof Long l ? l : 0; }
  public CompoundTag getCompound(String k) { return map.get(k) instanceof CompoundTag t ? t : new CompoundTag(); }
  /**
   * The type is ignored here; Minecraft returns an empty list when the stored one holds another
   * element type.
   */
  public ListTag getList(String k, int type) { return map.get(k) instanceof ListTag t ? t : new ListTag(); }
  public void remove(String k) { map.remove(k); }
}
