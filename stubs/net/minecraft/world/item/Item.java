// Stand-in for Minecraft's item: durability and the blocks it is the right tool for.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.world.level.block.Block;

public record Item(String name, int maxDamage, Set<Block> correctFor) {}
