// Stand-in for NeoForge's landing event.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/**
 * Unlike NeoForge's, it can't be canceled and has no setters.
 */
public class LivingFallEvent extends LivingEvent {
    private final double distance;
    private final float damageMultiplier;

    public LivingFallEvent(LivingEntity entity, double distance, float damageMultiplier) {
        super(entity);
        this.distance = distance;
        this.damageMultiplier = damageMultiplier;
    }

    public double getDistance() { return distance; }
    public float getDamageMultiplier() { return damageMultiplier; }
}
