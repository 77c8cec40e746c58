// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.state.BlockState;

public class ItemStack implements ItemInstance {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public final Item item;
    public final ItemEnchantments enchantments = new ItemEnchantments();
    private int count;
    private int damage;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return count <= 0; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public boolean isDamaged() { return damage > 0; }
    public int getDamageValue() { return damage; }
    public void setDamageValue(int damage) { this.damage = damage; }
    /**
     * Checks only the item's block set, not the tool rules the game reads.
     */
    public boolean isCorrectToolForDrops(BlockState state) { return item.correctFor().contains(state.block()); }
    public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.levels.put(enchantment, level); }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchantments.levels.putAll(enchantments.levels);
        return copy;
    }
}
