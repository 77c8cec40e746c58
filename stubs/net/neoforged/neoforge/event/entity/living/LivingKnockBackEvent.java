// Stand-in for NeoForge's knockback event.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Lacks NeoForge's knockback strength and direction.
 */
public class LivingKnockBackEvent extends LivingEvent implements ICancellableEvent {
    public LivingKnockBackEvent(LivingEntity entity) { super(entity); }
}
