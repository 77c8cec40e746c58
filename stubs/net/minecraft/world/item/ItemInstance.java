// Stand-in for Minecraft's read-only view of an item stack.
package net.minecraft.world.item;

public interface ItemInstance {}
