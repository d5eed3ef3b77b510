// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.*;

public class ServerPlayer extends Player {
  public final List<String> shown = new ArrayList<>();
  private GameType gameMode = GameType.SURVIVAL;

  public ServerPlayer(ServerLevel level, GameProfile profile) {
    super(level, profile);
    setPos(0.5, 4, 0.5);
  }

  public void setGameMode(GameType mode) {
    gameMode = mode;
    // Sets only instabuild; Minecraft also sets mayfly and invulnerable.
    getAbilities().instabuild = mode == GameType.CREATIVE;
  }

  public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

  public void displayClientMessage(Component message, boolean actionBar) {
    // Recorded and printed, not sent to a client as in Minecraft.
    shown.add(message.toString());
    System.out.println(getScoreboardName() + (actionBar ? " [action bar] " : " [chat] ") + message);
  }

  public void sendSystemMessage(Component message) { displayClientMessage(message, false); }

  public boolean leftClick(BlockPos pos) {
    return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(this, pos));
  }
}
