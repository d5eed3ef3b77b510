// Stand-in for Minecraft's SavedData.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.*;

public abstract class SavedData {
  private boolean dirty;

  public abstract CompoundTag save(CompoundTag tag);
  public void setDirty() { dirty = true; }
  public boolean isDirty() { return dirty; }
}
