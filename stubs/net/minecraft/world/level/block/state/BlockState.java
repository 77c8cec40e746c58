// Stand-in for Minecraft's block state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.*;

public record BlockState(Block block) {
    public boolean is(Block other) { return block.equals(other); }
    public boolean isAir() { return is(Blocks.AIR); }
    public float getDestroySpeed(ServerLevel level, BlockPos pos) { return block.destroySpeed(); }
}
