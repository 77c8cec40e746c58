/*
 * On landing, damages and knocks back nearby mobs that are neither players nor this player's pets,
 * scaled by fall height beyond three blocks and the boots' enchantment level. It then shows a dust
 * puff and plays an explosion sound at the landing spot.
 */
package com.example.customenchants;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.phys.AABB;

/** Heavy Fall — landing slams foes in the area based on how far you fell. */
public final class HeavyFallLogic {
    private static final double RADIUS = 3.0D;
    private static final float MIN_FALL = 3.0F;
    private static final float MAX_DAMAGE = 16.0F;

    private HeavyFallLogic() {}

    public static void onLand(ServerPlayer player, float distance, float damageMultiplier, Holder<Enchantment> ench) {
        // skip short falls and landings that deal no fall damage
        if (distance <= MIN_FALL || damageMultiplier <= 0) {
            return;
        }
        int lvl = EnchantLogic.level(ench, player.getItemBySlot(EquipmentSlot.FEET));
        if (lvl <= 0) {
            return;
        }

        // Only distance beyond 3 blocks counts: an 11-block fall at level 2 gives extra 8, damage
        // (1+4)*1.25 = 6.25, and strength min(1.5, 0.9)*1.15 = 1.035; damage never exceeds 16.
        float extra = distance - MIN_FALL;
        float damage = Math.min(
                MAX_DAMAGE,
                (1.0F + extra * 0.5F) * (1.0F + 0.25F * (lvl - 1))
        );
        double strength = Math.min(1.5, 0.5 + extra * 0.05) * (1.0 + 0.15 * (lvl - 1));

        ServerLevel level = player.level();
        // The box reaches 3 blocks sideways and 1 vertically; the distanceTo test below trims its
        // corners to a true 3-block distance.
        AABB box = player.getBoundingBox().inflate(RADIUS, 1.0, RADIUS);
        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, box, e -> e != player && e.isAlive())) {
            if (target instanceof Player || target instanceof TamableAnimal pet && pet.isOwnedBy(player)) {
                continue;
            }
            if (target.distanceTo(player) > RADIUS) {
                continue;
            }
            target.hurt(level.damageSources().playerAttack(player), damage);
            // The direction passed is the vector from the target toward the player.
            target.knockback(strength, player.getX() - target.getX(), player.getZ() - target.getZ());
        }

        level.sendParticles(ParticleTypes.POOF, player.getX(), player.getY() + 0.1, player.getZ(),
                20, 1.5, 0.1, 1.5, 0.05);
        // A null player argument sends the sound to everyone nearby, the landing player included.
        level.playSound(null, player.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS,
                0.5F, 1.4F);
    }
}
