// Stand-in for Minecraft's game rules of a level.
package net.minecraft.world.level.gamerules;

import java.util.*;

public class GameRules {
    public static final GameRule<Boolean> KEEP_INVENTORY = new GameRule<>("keep_inventory", false);
    private final Map<GameRule<?>, Object> values = new HashMap<>();

    public <T> T get(GameRule<T> rule) { return (T) values.getOrDefault(rule, rule.defaultValue()); }
    public <T> void set(GameRule<T> rule, T value) { values.put(rule, value); }
}
