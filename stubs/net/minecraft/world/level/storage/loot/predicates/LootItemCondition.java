// Stand-in for Minecraft's loot condition.
package net.minecraft.world.level.storage.loot.predicates;

public interface LootItemCondition {}
