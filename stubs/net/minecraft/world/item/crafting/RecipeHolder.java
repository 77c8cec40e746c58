// Stand-in for Minecraft's registered recipe.
package net.minecraft.world.item.crafting;

public record RecipeHolder<T>(T value) {}
