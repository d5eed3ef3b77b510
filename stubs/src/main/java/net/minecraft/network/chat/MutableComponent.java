// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;

public class MutableComponent implements Component {
  private final String text;
  private final List<ChatFormatting> styles = new ArrayList<>();
  private final List<Component> siblings = new ArrayList<>();

  MutableComponent(String text) { this.text = text; }

  public MutableComponent withStyle(ChatFormatting f) { styles.add(f); return this; }
  public MutableComponent withStyle(ChatFormatting... fs) { styles.addAll(List.of(fs)); return this; }
  public MutableComponent append(Component c) { siblings.add(c); return this; }

  public String toString() {
    StringBuilder b = new StringBuilder(text);
    // Appends lowercase style names in brackets, for example "Prepare... (red, bold)"; Minecraft's
    // toString prints differently.
    if (!styles.isEmpty()) b.append(' ').append(styles.toString().toLowerCase().replace('[', '(').replace(']', ')'));
    siblings.forEach(b::append);
    return b.toString();
  }
}
