// Stand-in for Minecraft's smelting recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.*;

public record SmeltingRecipe(Item ingredient, ItemStack result) {
    /**
     * Matches only this one exact item, whereas Minecraft's ingredient can accept several items.
     */
    public boolean matches(SingleRecipeInput input) { return ingredient.equals(input.item().item); }
    public ItemStack assemble(SingleRecipeInput input, RegistryAccess registries) { return result.copy(); }
}
