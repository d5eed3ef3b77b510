/*
 * Checks that ObliterationData lets a furnace position obliterate an entity type only while it
 * holds fuel, and that the fuel counts down as time passes. It also checks that the
 * nearest-burning search prefers the asked dimension and that save and load keep burn time and
 * lists.
 */
package com.example.villagefightsback;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class ObliterationDataTest {
    private static final ResourceLocation ZOMBIE = new ResourceLocation("zombie");
    private static final GlobalPos HERE = GlobalPos.of(Level.OVERWORLD, new BlockPos(100, 4, 0));
    private static final GlobalPos THERE = GlobalPos.of(Level.NETHER, new BlockPos(1, 4, 0));

    @Test
    void aFuelledFurnaceObliteratesUntilItBurnsOut() throws Exception {
        Host h = new Host(1);
        ObliterationData data = ObliterationData.get(h.server);
        // Obliterating from a position without fuel is refused.
        assertFalse(data.obliterate(HERE, ZOMBIE));
        data.addFuel(HERE, 40);
        assertTrue(data.obliterate(HERE, ZOMBIE));
        h.ticks(20);
        assertTrue(data.isObliterated(ZOMBIE));
        // 40 fuel lasts past 20 server ticks but not 40, and the burnt-out furnace's list is then
        // emptied.
        h.ticks(20);
        assertFalse(data.isObliterated(ZOMBIE));
        assertEquals(List.of(), data.listFor(HERE));
    }

    @Test
    void anyLitFurnaceCountsTheNearestPrefersItsDimensionAndAllIsSaved() {
        // Built without a server, so time only passes through the explicit tickSecond call.
        ObliterationData data = new ObliterationData();
        data.addFuel(HERE, 20);
        data.addFuel(THERE, 60);
        data.obliterate(HERE, ZOMBIE);
        data.obliterate(THERE, ZOMBIE);
        // HERE wins although it is 99 blocks away and THERE sits at the very position, because
        // THERE is in the nether.
        assertEquals(HERE, data.nearestBurning(Level.OVERWORLD, THERE.pos()));
        // One second takes 20 from each furnace: HERE goes from 20 to 0 and burns out, while THERE
        // goes from 60 to 40.
        data.tickSecond();
        assertTrue(data.isObliterated(ZOMBIE));
        // With no lit furnace left in the overworld, the nearest one in another dimension is
        // returned.
        assertEquals(THERE, data.nearestBurning(Level.OVERWORLD, THERE.pos()));
        ObliterationData back = ObliterationData.load(data.save(new CompoundTag()));
        assertEquals(40, back.burnTicks(THERE));
        assertEquals(List.of(ZOMBIE), back.listFor(THERE));
    }
}
