package com.example.customenchants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Siphon — moves block drops into the breaking player's inventory. */
public final class SiphonLogic {
    private SiphonLogic() {}

    /** Adds each drop to the player's inventory and returns what did not fit, which still drops. */
    public static List<ItemStack> siphon(ServerPlayer player, List<ItemStack> drops) {
        List<ItemStack> left = new ArrayList<>();
        for (ItemStack stack : drops) {
            // add keeps what did not fit in the stack itself.
            if (!player.getInventory().add(stack)) {
                left.add(stack);
            }
        }
        return left;
    }
}
