// Stand-in for Minecraft's damage source factory.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource playerAttack(Player player) {
        return new DamageSource(new DamageType("player", Set.of()), player, player);
    }
}
