// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;

public abstract class Entity {
  private final EntityType<?> type;
  private Level level;
  private BlockPos pos = new BlockPos(0, 0, 0);
  protected UUID uuid = UUID.randomUUID();
  private final CompoundTag persistentData = new CompoundTag();
  private final Set<String> tags = new HashSet<>();

  protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

  public EntityType<?> getType() { return type; }
  public Level level() { return level; }
  public void setLevel(Level level) { this.level = level; }
  public MinecraftServer getServer() { return level instanceof ServerLevel s ? s.getServer() : null; }
  public BlockPos blockPosition() { return pos; }
  /**
   * Keeps only the floored block position; Minecraft also keeps the exact doubles.
   */
  public void setPos(double x, double y, double z) { pos = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
  public ChunkPos chunkPosition() { return new ChunkPos(pos); }
  public UUID getUUID() { return uuid; }
  public String getStringUUID() { return uuid.toString(); }
  public CompoundTag getPersistentData() { return persistentData; }
  public Set<String> getTags() { return tags; }
  public boolean addTag(String tag) { return tags.add(tag); }
  public boolean removeTag(String tag) { return tags.remove(tag); }
  public boolean isAlive() { return true; }
  /**
   * Derived from isAlive; Minecraft returns the reason set at removal.
   */
  public RemovalReason getRemovalReason() { return isAlive() ? null : RemovalReason.KILLED; }

  public enum RemovalReason { KILLED; public boolean shouldSave() { return false; } }
  public void tick() {}
}
