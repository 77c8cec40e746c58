// Stand-in for Minecraft's enchantments of a stack.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.*;

import net.minecraft.core.Holder;

public class ItemEnchantments {
    /**
     * Public and mutable here, unlike Minecraft's immutable enchantments.
     */
    public final Object2IntMap<Holder<Enchantment>> levels = new Object2IntLinkedOpenHashMap<>();

    public boolean isEmpty() { return levels.isEmpty(); }
    public ObjectSet<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() { return levels.object2IntEntrySet(); }
}
