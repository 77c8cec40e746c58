// Stand-in for Minecraft's server level.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;

public class ServerLevel {
    private final MinecraftServer server;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();
    public final RecipeManager recipes = new RecipeManager();
    public final GameRules gameRules = new GameRules();
    public long gameTime;
    public boolean daylight = true, openSky = true, raining;

    public ServerLevel(MinecraftServer server) { this.server = server; }
    public MinecraftServer getServer() { return server; }
    public RegistryAccess registryAccess() { return server.registryAccess(); }
    public boolean isClientSide() { return false; }
    /**
     * Any position never set reads as air, with no world generation.
     */
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public void setBlockAndUpdate(BlockPos pos, BlockState state) { blocks.put(pos, state); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public long getGameTime() { return gameTime; }
    /**
     * A plain flag here, not derived from the time of day.
     */
    public boolean isBrightOutside() { return daylight; }
    public boolean isRaining() { return raining; }
    /**
     * Ignores pos and returns one flag for the whole level; Minecraft checks the column above the
     * position.
     */
    public boolean canSeeSky(BlockPos pos) { return openSky; }
    public RecipeManager recipeAccess() { return recipes; }
    /**
     * A new DamageSources on every call, where Minecraft keeps one per level.
     */
    public DamageSources damageSources() { return new DamageSources(); }
    public GameRules getGameRules() { return gameRules; }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        // Searches only the entities list here, with no chunk lookup.
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.getBoundingBox().intersects(box)).filter(filter).toList();
    }

    /**
     * Empty here: no particles are sent, unlike Minecraft, which sends them to nearby clients.
     */
    public void sendParticles(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy,
            double dz, double speed) {}

    /**
     * Empty here: no sound is played or sent.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
}
