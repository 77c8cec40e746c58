/*
 * Gives the local player extra mid-air jumps while their boots carry Angel Wings, run from the
 * client's post-tick event for that player. Two static fields carry state between ticks: whether
 * jump has been released since the player left the ground or made the last air jump, and how many
 * air jumps have been spent. Both reset whenever the player counts as grounded.
 */
package com.example.customenchants;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** Client-side Angel Wings double jump: one extra jump per airtime, triggered by pressing jump
 *  again after releasing it in mid-air. */
@EventBusSubscriber(modid = "customenchants", value = Dist.CLIENT)
public final class AirJumpClient {
    /**
     * Set once the jump key is seen up while airborne, so holding jump from the ground jump never
     * fires an air jump; the key must be released and pressed again.
     */
    private static boolean releasedInAir;
    private static int airJumpsUsed;

    private AirJumpClient() {}

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof LocalPlayer player) {
            tick(player, CustomEnchants.ANGEL_WINGS);
        }
    }

    public static void tick(LocalPlayer p, Holder<Enchantment> angelWings) {
        boolean jumping = p.input.keyPresses.jump();
        // Water, lava, climbables, riding, elytra gliding and creative flight all count as
        // grounded, so they refill the air jumps and never trigger one.
        boolean grounded = p.onGround() || p.isInWater() || p.isInLava() || p.onClimbable()
                || p.isPassenger() || p.isFallFlying() || p.getAbilities().flying;
        if (grounded) {
            airJumpsUsed = 0;
            releasedInAir = false;
        } else if (!jumping) {
            releasedInAir = true;
        } else if (releasedInAir && airJumpsUsed < EnchantLogic.MAX_AIR_JUMPS
                && EnchantLogic.level(angelWings, p.getItemBySlot(EquipmentSlot.FEET)) > 0) {
            Vec3 dm = p.getDeltaMovement();
            // Vertical speed is replaced rather than added to, so an air jump taken while falling
            // gives the same lift as one at the peak; horizontal speed is kept.
            p.setDeltaMovement(dm.x, EnchantLogic.AIR_JUMP_VELOCITY, dm.z);
            // Zeroing fall distance means fall damage is counted from the air jump onward, not
            // from where the fall began.
            p.fallDistance = 0;
            airJumpsUsed++;
            releasedInAir = false;
        }
    }
}
