// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;

/**
 * Holds only a break sound; Minecraft's SoundType also carries volume, pitch and other sounds.
 */
public record SoundType(SoundEvent getBreakSound) {
  public static final SoundType STONE = new SoundType(new SoundEvent(new ResourceLocation("block.stone.break")));
}
