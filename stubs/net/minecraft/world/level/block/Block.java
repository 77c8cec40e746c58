// Stand-in for Minecraft's block; negative destroy speed is unbreakable.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public record Block(String name, float destroySpeed) {
    public BlockState defaultBlockState() { return new BlockState(this); }
    public Item asItem() { return new Item(name, 0, Set.of()); }
}
