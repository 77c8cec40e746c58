// Stand-in for Minecraft's loot context parameters.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.level.block.state.BlockState;

public final class LootContextParams {
    public static final ContextKey<ItemInstance> TOOL = new ContextKey<>("tool");
    public static final ContextKey<BlockState> BLOCK_STATE = new ContextKey<>("block_state");
    public static final ContextKey<Entity> THIS_ENTITY = new ContextKey<>("this_entity");
}
