// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.resources.*;
import net.minecraftforge.registries.*;

public final class Blocks {
  /**
   * All are plain Blocks in this stub; Minecraft uses subclasses such as BellBlock and
   * LiquidBlock.
   */
  public static final Block AIR = reg("air", Block.Properties.of().noCollission().replaceable()),
      STONE = reg("stone", Block.Properties.of()),
      BEDROCK = reg("bedrock", Block.Properties.of().strength(-1.0F, 3600000.0F)),
      REINFORCED_DEEPSLATE = reg("reinforced_deepslate", Block.Properties.of().strength(-1.0F, 1200.0F)),
      WATER = reg("water", Block.Properties.of().noCollission().replaceable().liquid()),
      BELL = reg("bell", Block.Properties.of().strength(5.0F, 5.0F));

  private static Block reg(String id, Block.Properties properties) {
    Block b = new Block(properties);
    ForgeRegistries.BLOCKS.register(new ResourceLocation(id), b);
    return b;
  }
}
