// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class Block {
  public static final int UPDATE_ALL = 3;
  public final Properties properties;
  private final BlockState defaultState = new BlockState(this);

  public Block(Properties properties) { this.properties = properties; }

  public BlockState defaultBlockState() { return defaultState; }
  public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}
  public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {}

  public static class Properties {
    /**
     * Defaults to 1.5 in this stub; in Minecraft an unset destroy time is 0.
     */
    public float destroyTime = 1.5F;
    public boolean solid = true, replaceable, liquid;

    public static Properties of() { return new Properties(); }
    /**
     * The explosion resistance is ignored; Minecraft stores it.
     */
    public Properties strength(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; return this; }
    public Properties noCollission() { solid = false; return this; }
    public Properties replaceable() { replaceable = true; return this; }
    public Properties liquid() { liquid = true; return this; }
  }
}
