// Stand-in for Minecraft's enchantment: its name and maximum level.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

public record Enchantment(Component description, int maxLevel) {
    /**
     * Appends the level as plain digits, not a translated numeral.
     */
    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        Enchantment e = enchantment.value();
        return Component.literal(e.description.getString() + (level != 1 || e.maxLevel != 1 ? " " + level : ""));
    }
}
