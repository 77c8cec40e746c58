// Stand-in for Minecraft's client-side player.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientInput input = new ClientInput();

    /**
     * Built from a server level here; Minecraft's LocalPlayer needs a client level.
     */
    public LocalPlayer(ServerLevel level) { super(level); }
}
