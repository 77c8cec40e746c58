// Stand-in for Minecraft's movement keys: whether jump is held.
package net.minecraft.world.entity.player;

public record Input(boolean jump) {}
