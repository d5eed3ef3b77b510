// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class PlayerInteractEvent extends PlayerEvent {
  private final BlockPos pos;

  public PlayerInteractEvent(Player player, BlockPos pos) { super(player); this.pos = pos; }

  public BlockPos getPos() { return pos; }
  public Level getLevel() { return getEntity().level(); }

  public static class LeftClickBlock extends PlayerInteractEvent {
    public LeftClickBlock(Player player, BlockPos pos) { super(player, pos); }
  }
}
