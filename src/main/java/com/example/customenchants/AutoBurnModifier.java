/*
 * A global loot modifier that, when a block is broken with an item-stack tool carrying Auto-Burn,
 * replaces the drops with what EnchantLogic.smelt returns for that loot and the current level. Its
 * codec reads only the shared conditions and priority, and CustomEnchants registers it under the
 * name auto_burn.
 */
package com.example.customenchants;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/** Smelts the loot of a block mined with an Auto-Burn tool, using {@link EnchantLogic#smelt}. */
public class AutoBurnModifier extends LootModifier {
    public static final MapCodec<AutoBurnModifier> CODEC = RecordCodecBuilder.mapCodec(inst ->
            codecStart(inst).apply(inst, AutoBurnModifier::new));

    public AutoBurnModifier(LootItemCondition[] conditions, int priority) {
        super(conditions, priority);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        ItemInstance tool = context.getOptionalParameter(LootContextParams.TOOL);
        // Contexts without an item-stack tool or a block state, such as mob or chest loot, pass
        // through untouched.
        if (!(tool instanceof ItemStack stack) || !context.hasParameter(LootContextParams.BLOCK_STATE)) {
            return loot;
        }
        // A tool without Auto-Burn returns the original list, so normal drops are unchanged.
        if (EnchantLogic.level(CustomEnchants.AUTO_BURN, stack) <= 0) return loot;
        // The result of smelt is copied into a fresh ObjectArrayList, the type doApply must
        // return.
        return new ObjectArrayList<>(EnchantLogic.smelt(loot, context.getLevel()));
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
