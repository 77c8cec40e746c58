// Stand-in for Minecraft's language table, from each loaded namespace's en_us.json.
package net.minecraft.locale;

import java.util.*;

import net.minecraft.server.MinecraftServer;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> table = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    /**
     * Reads only en_us for one namespace, whatever language is selected.
     */
    public static void load(String namespace) {
        MinecraftServer.json("assets/" + namespace + "/lang/en_us.json").entrySet()
                .forEach(e -> INSTANCE.table.put(e.getKey(), e.getValue().getAsString()));
    }

    public boolean has(String key) { return table.containsKey(key); }
    public String getOrDefault(String key) { return table.getOrDefault(key, key); }
}
