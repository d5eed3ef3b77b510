package com.example.villagefightsback;

import net.minecraftforge.common.ForgeConfigSpec;

/** The mod's server config: {@code serverconfig/thevillagefightsback-server.toml} in the world folder. */
public final class Config {
    /**
     * Every value must be defined on this builder before SPEC is built.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /** Not range-checked: {@link Difficulty#byId} turns any unknown number into NEUTRAL. */
    private static final ForgeConfigSpec.ConfigValue<Integer> DIFFICULTY = BUILDER
            .comment("Threat difficulty: 0 Peaceful, 1 Neutral, 2 Hostile, 3 Nightmare")
            .define("difficulty", 1);

    /**
     * Built once. Values defined after this line would not be in the spec.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    private Config() {}

    public static int difficulty() {
        // Read on each call, so a reloaded file takes effect at once.
        return DIFFICULTY.get();
    }
}
