// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;

public class BlockState {
  private final Block block;

  public BlockState(Block block) { this.block = block; }

  public Block getBlock() { return block; }
  public boolean is(Block b) { return block == b; }
  public boolean isAir() { return block == Blocks.AIR; }
  public boolean isSolid() { return block.properties.solid; }
  public boolean canBeReplaced() { return block.properties.replaceable; }
  /**
   * Ignores the face; Minecraft checks the block's shape.
   */
  public boolean isFaceSturdy(Level level, BlockPos pos, Direction face) { return isSolid(); }
  public FluidState getFluidState() { return new FluidState(!block.properties.liquid); }
  public float getDestroySpeed(Level level, BlockPos pos) { return block.properties.destroyTime; }
  /**
   * Always stone, unlike Minecraft.
   */
  public SoundType getSoundType() { return SoundType.STONE; }
}
