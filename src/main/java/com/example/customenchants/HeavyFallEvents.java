/*
 * Forwards each fall of a server-side player to HeavyFallLogic.onLand with the fall distance,
 * damage multiplier and the Heavy Fall holder; other entities are ignored.
 */
package com.example.customenchants;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;

@EventBusSubscriber(modid = "customenchants")
public class HeavyFallEvents {

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            HeavyFallLogic.onLand(player, (float) event.getDistance(), event.getDamageMultiplier(), CustomEnchants.HEAVY_FALL);
        }
    }
}
