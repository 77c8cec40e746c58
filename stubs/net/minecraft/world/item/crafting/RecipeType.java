// Stand-in for Minecraft's recipe types.
package net.minecraft.world.item.crafting;

public final class RecipeType<T> {
    public static final RecipeType<SmeltingRecipe> SMELTING = new RecipeType<>();
}
