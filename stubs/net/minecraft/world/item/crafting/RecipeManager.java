// Stand-in for Minecraft's recipe manager: smelting only.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.server.level.ServerLevel;

public class RecipeManager {
    public final List<RecipeHolder<SmeltingRecipe>> smelting = new ArrayList<>();

    /**
     * Ignores the type and level and searches only the smelting list.
     */
    public <T> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, SingleRecipeInput input, ServerLevel level) {
        return smelting.stream().filter(r -> r.value().matches(input)).findFirst().map(r -> (RecipeHolder<T>) r);
    }
}
