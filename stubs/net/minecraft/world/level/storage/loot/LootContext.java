// Stand-in for Minecraft's loot context.
package net.minecraft.world.level.storage.loot;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;

public class LootContext {
    private final ServerLevel level;
    private final Map<ContextKey<?>, Object> params;

    public LootContext(ServerLevel level, Map<ContextKey<?>, Object> params) {
        this.level = level;
        this.params = params;
    }

    public <T> T getOptionalParameter(ContextKey<T> key) { return (T) params.get(key); }
    public boolean hasParameter(ContextKey<?> key) { return params.containsKey(key); }
    public ServerLevel getLevel() { return level; }
}
