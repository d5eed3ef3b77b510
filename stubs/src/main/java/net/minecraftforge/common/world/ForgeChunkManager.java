// Stand-in for Forge's ForgeChunkManager.
package net.minecraftforge.common.world;

import java.util.*;
import net.minecraft.server.level.*;

public final class ForgeChunkManager {
  private static final Set<List<Object>> TICKETS = new HashSet<>();

  /**
   * ticking is ignored, unlike Forge, which keeps ticking and non-ticking tickets apart.
   */
  public static boolean forceChunk(ServerLevel level, String modId, UUID owner, int x, int z, boolean add, boolean ticking) {
    List<Object> ticket = List.of(level, modId, owner, x, z);
    return add ? TICKETS.add(ticket) : TICKETS.remove(ticket);
  }

  public static boolean isForced(ServerLevel level, String modId, UUID owner, int x, int z) {
    return TICKETS.contains(List.of(level, modId, owner, x, z));
  }
}
