// Stand-in for Minecraft's enchantment helper.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.enchantments.levels.getInt(enchantment);
    }

    /**
     * Always the stack's own enchantments here, while Minecraft gives an enchanted book's stored
     * ones.
     */
    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) { return stack.enchantments; }
}
