// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

/**
 * Only six of Minecraft's codes.
 */
public enum ChatFormatting { BLUE, YELLOW, RED, DARK_RED, WHITE, BOLD }
