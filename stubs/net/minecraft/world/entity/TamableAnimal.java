// Stand-in for Minecraft's tamable animal: a mob with an owner.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

public class TamableAnimal extends LivingEntity {
    public LivingEntity owner;

    public TamableAnimal(ServerLevel level, float maxHealth) { super(level, maxHealth); }
    public boolean isOwnedBy(LivingEntity entity) { return entity == owner; }
}
