// Stand-in for NeoForge's loot modifier; reads the priority, no conditions.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.BiFunction;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    protected LootModifier(LootItemCondition[] conditions, int priority) {}

    protected static <T extends LootModifier> Start<T> codecStart(RecordCodecBuilder.Instance<T> instance) {
        return (inst, constructor) -> json -> constructor.apply(new LootItemCondition[0], json.get("priority").getAsInt());
    }

    /**
     * Unlike NeoForge, doApply runs without checking any conditions.
     */
    @Override
    public ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> loot, LootContext context) {
        return doApply(loot, context);
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context);

    public interface Start<T> {
        MapCodec<T> apply(RecordCodecBuilder.Instance<T> instance, BiFunction<LootItemCondition[], Integer, T> constructor);
    }
}
