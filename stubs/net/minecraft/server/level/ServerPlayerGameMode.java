// Stand-in for Minecraft's block breaking by a player.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    /**
     * Unlike the game, this ignores whether the break event was canceled and drops exactly one of
     * the block's own item.
     */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.level();
        BlockState state = level.getBlockState(pos);
        NeoForge.EVENT_BUS.post(new BreakBlockEvent(pos, player));
        level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        ObjectArrayList<ItemStack> loot = ObjectArrayList.of(new ItemStack(state.block().asItem(), 1));
        LootContext context = new LootContext(level, Map.of(LootContextParams.TOOL, player.getMainHandItem(),
                LootContextParams.BLOCK_STATE, state, LootContextParams.THIS_ENTITY, player));
        for (IGlobalLootModifier modifier : level.getServer().lootModifiers) {
            loot = modifier.apply(loot, context);
        }
        level.drops.addAll(loot);
        return true;
    }
}
