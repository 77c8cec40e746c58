// Stand-in for Minecraft's living entity; hurt and knockback post events.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final float maxHealth;
    public float health;
    public boolean climbing, fallFlying;

    public LivingEntity(ServerLevel level, float maxHealth) {
        super(level);
        this.maxHealth = this.health = maxHealth;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public float getHealth() { return health; }
    public float getMaxHealth() { return maxHealth; }
    public boolean isAlive() { return health > 0; }
    public boolean onClimbable() { return climbing; }
    public boolean isFallFlying() { return fallFlying; }
    public void addEffect(MobEffectInstance effect) { effects.put(effect.effect(), effect); }

    /**
     * Unlike the game, damage here skips armor and invulnerability time and is subtracted straight
     * from health.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source)).isCanceled()) {
            return false;
        }
        health -= NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount)).getNewDamage();
        return true;
    }

    /**
     * Unlike the game, the vertical motion stays unchanged even on the ground, and knockback
     * resistance is ignored.
     */
    public void knockback(double strength, double x, double z) {
        if (NeoForge.EVENT_BUS.post(new LivingKnockBackEvent(this)).isCanceled()) {
            return;
        }
        double scale = strength / Math.max(Math.sqrt(x * x + z * z), 1.0E-4);
        Vec3 old = getDeltaMovement();
        setDeltaMovement(old.x / 2 - x * scale, old.y, old.z / 2 - z * scale);
    }
}
