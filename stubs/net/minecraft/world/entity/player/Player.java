// Stand-in for Minecraft's player: equipment is in the inventory.
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();

    public Player(ServerLevel level) { super(level, 20); }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) { return inventory.getItem(slotIndex(slot)); }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { inventory.setItem(slotIndex(slot), stack); }

    /**
     * Main hand is fixed at slot 0, not the selected slot; FEET, ordinal 1, maps to 36.
     */
    private static int slotIndex(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? 0 : 35 + slot.ordinal();
    }
}
