// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.scores.*;

public class ServerLevel extends Level {
  private final MinecraftServer server;
  private final DimensionDataStorage dataStorage = new DimensionDataStorage();

  public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
    super(dimension);
    this.server = server;
  }

  public MinecraftServer getServer() { return server; }
  /**
   * Always 0 here; a real level returns its world seed.
   */
  public long getSeed() { return 0L; }
  public DimensionDataStorage getDataStorage() { return dataStorage; }
  public Scoreboard getScoreboard() { return server.getScoreboard(); }

  public List<ServerPlayer> players() {
    return server.getPlayerList().getPlayers().stream().filter(p -> p.level() == this).toList();
  }

  public void tick() {
    super.tick();
    players().forEach(Entity::tick);
  }
}
