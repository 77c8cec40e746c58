/*
 * Global loot modifier that hands block drops to SiphonLogic.siphon when the breaker is a server
 * player holding a Siphon-enchanted tool; every other loot roll returns its loot unchanged.
 */
package com.example.customenchants;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/** Siphon — hands the drops of blocks broken by a player with a Siphon tool to SiphonLogic; everything else passes through untouched. */
public class SiphonModifier extends LootModifier {
    /**
     * The codec holds only the shared conditions and priority from LootModifier.codecStart, since
     * this modifier has no settings of its own.
     */
    public static final MapCodec<SiphonModifier> CODEC = RecordCodecBuilder.mapCodec(inst ->
            LootModifier.codecStart(inst).apply(inst, SiphonModifier::new));

    public SiphonModifier(LootItemCondition[] conditions, int priority) {
        super(conditions, priority);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        // only block breaks have a block state in context; leave mob drops etc alone
        if (!(context.getOptionalParameter(LootContextParams.TOOL) instanceof ItemStack stack)
                || !context.hasParameter(LootContextParams.BLOCK_STATE)) {
            return loot;
        }
        // Blocks broken without a server player as the acting entity keep their normal drops.
        if (!(context.getOptionalParameter(LootContextParams.THIS_ENTITY) instanceof ServerPlayer player)) {
            return loot;
        }
        if (EnchantLogic.level(CustomEnchants.SIPHON, stack) <= 0) {
            return loot;
        }
        // The result of SiphonLogic.siphon is copied into a new ObjectArrayList, the type doApply
        // must return.
        return new ObjectArrayList<>(SiphonLogic.siphon(player, loot));
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
