/*
 * Tests the client-side handlers on the shared NeoForge bus. One part is the Angel Wings air jump,
 * driven by PlayerTickEvent.Post on a LocalPlayer whose jump key the test scripts tick by tick.
 * The other part is the tooltip handler, which puts each of this mod's enchantment descriptions
 * under its name line.
 */
package com.example.customenchants;

import static com.example.customenchants.CustomEnchants.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.ChatFormatting;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.Test;

class ClientTest extends ModTest {
    /**
     * Runs one tick with the key held or released and a starting motion of (0.2, -0.3, 0). An air
     * jump shows as y set to exactly 0.5 while x stays at 0.2.
     */
    private static boolean airJumped(LocalPlayer p, boolean jump) {
        p.input.keyPresses = new Input(jump);
        p.setDeltaMovement(0.2, -0.3, 0);
        post(new PlayerTickEvent.Post(p));
        return p.getDeltaMovement().y == 0.5 && p.getDeltaMovement().x == 0.2;
    }

    @Test
    void angelWingsJumpsOnceAfterAReleaseAndPressInMidAirUntilLanding() {
        LocalPlayer p = new LocalPlayer(level);
        p.setItemSlot(EquipmentSlot.FEET, gear(ANGEL_WINGS, 1));
        p.onGround = true;
        // Nothing fires on the ground, even with the key held.
        assertFalse(airJumped(p, true));
        p.onGround = false;
        p.fallDistance = 5;
        // The key was already held when the player left the ground, so holding it again does
        // nothing. Only the release arms the next press. The || still runs both ticks whenever the
        // first returns false.
        assertFalse(airJumped(p, true) || airJumped(p, false));
        assertTrue(airJumped(p, true));
        // An air jump also clears the fall distance.
        assertEquals(0, p.fallDistance);
        // One jump per airtime: a later release and press does nothing.
        assertFalse(airJumped(p, false) || airJumped(p, true));
        p.onGround = true;
        // Landing re-arms the jump, so after leaving the ground, a release followed by a press
        // jumps again.
        airJumped(p, false);
        p.onGround = false;
        assertFalse(airJumped(p, false));
        assertTrue(airJumped(p, true));
    }

    @Test
    void tooltipsPutEachDescriptionUnderItsNameForThisModsEnchantmentsOnly() {
        ItemStack stack = gear(OBSIDIAN_BREAKER, 2);
        stack.enchant(SOULBOUND, 1);
        // A vanilla key with no holder key, so it gets no description line.
        stack.enchant(new Holder<>(null, new Enchantment(Component.translatable("enchantment.minecraft.unbreaking"), 3)), 3);
        List<Component> lines = new ArrayList<>(List.of(Component.literal("Gear")));
        stack.enchantments.entrySet().forEach(e -> lines.add(Enchantment.getFullname(e.getKey(), e.getIntValue())));
        post(new ItemTooltipEvent(stack, lines));
        assertEquals(List.of("Gear", "Obsidian Breaker 2", "Breaks obsidian and crying obsidian faster.", "Soulbound",
                "Kept on death.", "enchantment.minecraft.unbreaking 3"), lines.stream().map(Component::getString).toList());
        // The description line is styled dark gray and italic.
        assertEquals(List.of(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC), lines.get(2).style);
    }
}
