// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
  public static float positiveModulo(float a, float b) { return (a % b + b) % b; }
}
