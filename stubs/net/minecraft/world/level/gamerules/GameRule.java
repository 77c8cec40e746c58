// Stand-in for Minecraft's game rule key with its default value.
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String id, T defaultValue) {}
