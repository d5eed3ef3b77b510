// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.*;

public final class Registries {
  public static final ResourceKey<Object> DIMENSION = ResourceKey.create(null, new ResourceLocation("dimension"));
}
