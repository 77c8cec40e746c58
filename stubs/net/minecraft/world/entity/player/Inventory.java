// Stand-in for Minecraft's player inventory: 36 main slots, then feet, legs, chest, head.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(40, ItemStack.EMPTY));

    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    /**
     * Stacks match on item and enchantments only, ignoring damage, with a limit of 1 for items
     * with durability.
     */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
            ItemStack slot = items.get(i);
            if (slot.isEmpty()) {
                items.set(i, slot = stack.copy());
                slot.setCount(0);
            }
            if (slot.item.equals(stack.item) && slot.enchantments.levels.equals(stack.enchantments.levels)) {
                int moved = Math.min(stack.getCount(), (stack.item.maxDamage() > 0 ? 1 : 64) - slot.getCount());
                slot.setCount(slot.getCount() + moved);
                stack.setCount(stack.getCount() - moved);
            }
        }
        return stack.isEmpty();
    }
}
