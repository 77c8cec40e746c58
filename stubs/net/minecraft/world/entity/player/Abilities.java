// Stand-in for Minecraft's player abilities: creative flight.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean flying;
}
