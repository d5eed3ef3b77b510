// Stand-in for Minecraft's Tag.
package net.minecraft.nbt;

public interface Tag {
  int TAG_STRING = 8, TAG_COMPOUND = 10;

  default String getAsString() { return toString(); }
}
