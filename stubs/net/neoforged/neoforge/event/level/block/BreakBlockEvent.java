// Stand-in for NeoForge's block break event.
package net.neoforged.neoforge.event.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class BreakBlockEvent extends Event {
    private final BlockPos pos;
    private final Player player;

    public BreakBlockEvent(BlockPos pos, Player player) {
        this.pos = pos;
        this.player = player;
    }

    public BlockPos getPos() { return pos; }
    public Player getPlayer() { return player; }
}
