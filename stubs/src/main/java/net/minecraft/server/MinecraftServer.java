// Stand-in for Minecraft's server.
package net.minecraft.server;

import com.mojang.authlib.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.level.*;
import net.minecraft.world.scores.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.fml.*;

public class MinecraftServer {
  private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
  private final PlayerList playerList = new PlayerList();
  private final Map<UUID, ServerPlayer> known = new HashMap<>();
  private final Scoreboard scoreboard = new Scoreboard();
  private int tickCount;

  public MinecraftServer(Path world) {
    ModLoader.load();
    ModLoader.loadServerConfigs(world.resolve("serverconfig"));
    // Only overworld and nether exist here; a real server also has the end.
    levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
    levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
  }

  // A player who joins again keeps their data, as in playerdata/.
  public ServerPlayer join(String name, ServerLevel level) {
    UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    ServerPlayer player = known.computeIfAbsent(id, k -> new ServerPlayer(level, new GameProfile(id, name)));
    player.setLevel(level);
    playerList.getPlayers().add(player);
    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    return player;
  }

  /**
   * Posts no PlayerLoggedOutEvent, unlike Forge's server, which fires one on leaving.
   */
  public void leave(ServerPlayer player) { playerList.getPlayers().remove(player); }

  public void tickServer() {
    tickCount++;
    MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
    levels.values().forEach(ServerLevel::tick);
    MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
  }

  public int getTickCount() { return tickCount; }
  public PlayerList getPlayerList() { return playerList; }
  public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
  public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
  public Collection<ServerLevel> getAllLevels() { return levels.values(); }
  public Scoreboard getScoreboard() { return scoreboard; }
}
