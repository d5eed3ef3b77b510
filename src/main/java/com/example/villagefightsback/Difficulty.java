package com.example.villagefightsback;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

/**
 * The server's threat difficulty (see {@link Config#difficulty()}).
 *
 * <table>
 *   <tr><td>{@link #PEACEFUL}</td><td>players are kept under the Hero of the Village effect</td></tr>
 *   <tr><td>{@link #NEUTRAL}</td><td>no forced effect at all</td></tr>
 *   <tr><td>{@link #HOSTILE}</td><td>players are kept under the Enemy of the Village effect, and a Brain Node rises near their spawn</td></tr>
 *   <tr><td>{@link #NIGHTMARE}</td><td>everything in HOSTILE, plus villagers chase you anywhere in the Overworld</td></tr>
 * </table>
 */
public enum Difficulty {
    /**
     * The ids are what the configured difficulty number is matched against in byId, so changing
     * one changes which mode an existing config selects.
     */
    PEACEFUL(0, "Peaceful", ChatFormatting.BLUE,
            ": permanent \"Hero of the Village\" effect"),
    NEUTRAL(1, "Neutral", ChatFormatting.YELLOW,
            " (recommended mode)"),
    HOSTILE(2, "Hostile", ChatFormatting.RED,
            ": permanent \"Enemy of the Village\" effect"),
    NIGHTMARE(3, "Nightmare", ChatFormatting.DARK_RED,
            ": villagers will chase you anywhere in the Overworld");

    private final int id;
    private final String title;
    private final ChatFormatting colour;
    private final String suffix;

    Difficulty(int id, String title, ChatFormatting colour, String suffix) {
        this.id = id;
        this.title = title;
        this.colour = colour;
        this.suffix = suffix;
    }

    public int id() {
        return id;
    }

    public String title() {
        return title;
    }

    public ChatFormatting colour() {
        return colour;
    }

    /** The title in its colour, followed by the suffix in white. */
    public Component label() {
        // Only the suffix is forced to white; without that it would inherit the title's colour
        // from the parent component.
        return Component.literal(title).withStyle(colour)
                .append(Component.literal(suffix).withStyle(ChatFormatting.WHITE));
    }

    /** PEACEFUL: players are kept under the Hero of the Village effect. */
    public boolean forcesHero() {
        return this == PEACEFUL;
    }

    /** HOSTILE and NIGHTMARE: players are kept under the Enemy of the Village effect. */
    public boolean forcesEnemy() {
        // Kept equal to placesBrainNodeAtSpawn today; they are separate so the effect and the spawn node can
        // be split per mode later without touching callers.
        return this == HOSTILE || this == NIGHTMARE;
    }

    /** NIGHTMARE only: the village hunts wherever you roam in the Overworld. */
    public boolean huntsAtSunset() {
        return this == NIGHTMARE;
    }

    /** HOSTILE and NIGHTMARE: a brain node rises near the player's spawn. */
    public boolean placesBrainNodeAtSpawn() {
        return this == HOSTILE || this == NIGHTMARE;
    }

    /**
     * Any id with no matching constant, such as a negative or out-of-range config value, falls
     * back to NEUTRAL rather than failing.
     */
    public static Difficulty byId(int id) {
        for (Difficulty d : values()) {
            if (d.id == id) return d;
        }
        return NEUTRAL;
    }

    /** The difficulty configured for the server. */
    public static Difficulty current() {
        // Read on every call rather than cached, so callers see a config change immediately.
        return byId(Config.difficulty());
    }
}
