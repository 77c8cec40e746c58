/*
 * Starts the host and checks that every public Holder field of CustomEnchants has the key held by
 * its matching _KEY field. It also counts 16 holders and spot-checks one max level and one
 * description loaded from the data files.
 */
package com.example.customenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.host.SinglePlayerHost;

import java.lang.reflect.Field;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void serverStartSetsEveryHolderFromItsFile() throws Exception {
        SinglePlayerHost.start();
        int holders = 0;
        for (Field field : CustomEnchants.class.getFields()) {
            if (field.getType() == Holder.class) {
                // Each holder X must have a public static field named X_KEY, or getField throws.
                ResourceKey<?> key = (ResourceKey<?>) CustomEnchants.class.getField(field.getName() + "_KEY").get(null);
                assertEquals(key, ((Holder<?>) field.get(null)).key());
                holders++;
            }
        }
        assertEquals(16, holders);
        assertEquals(3, CustomEnchants.OBSIDIAN_BREAKER.value().maxLevel());
        assertEquals("Photosynthesis", CustomEnchants.PHOTOSYNTHESIS.value().description().getString());
    }
}
