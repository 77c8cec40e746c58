package com.example.customenchants;

import com.example.host.SinglePlayerHost;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.NeoForge;

/** A fresh level and server player for each test, in the mod loaded once as the example host loads it. */
abstract class ModTest {
    static final Block STONE = new Block("stone", 1.5F);
    final ServerLevel level = new ServerLevel(SinglePlayerHost.start());
    final ServerPlayer player = new ServerPlayer(level);

    /** A damageable item, the right tool for stone, carrying the enchantment. */
    static ItemStack gear(Holder<Enchantment> enchantment, int lvl) {
        ItemStack stack = new ItemStack(new Item("gear", 250, Set.of(STONE)), 1);
        stack.enchant(enchantment, lvl);
        return stack;
    }

    static <T extends Event> T post(T event) {
        return NeoForge.EVENT_BUS.post(event);
    }
}
