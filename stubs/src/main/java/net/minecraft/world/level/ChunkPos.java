// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;

import net.minecraft.core.*;

public class ChunkPos {
  public final int x, z;

  public ChunkPos(int x, int z) { this.x = x; this.z = z; }
  public ChunkPos(BlockPos pos) { this(pos.getX() >> 4, pos.getZ() >> 4); }

  public boolean equals(Object o) { return o instanceof ChunkPos c && c.x == x && c.z == z; }
  public int hashCode() { return 31 * x + z; }
}
