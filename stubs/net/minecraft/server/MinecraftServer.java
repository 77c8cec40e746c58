// Stand-in for Minecraft's server: registries and global loot modifiers.
package net.minecraft.server;

import com.google.gson.*;
import com.mojang.serialization.MapCodec;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MinecraftServer {
    public final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();

    /**
     * Decodes each global loot modifier listed in neoforge's global_loot_modifiers.json, finding
     * its codec by the file's type. NeoForge does this on data reload, not on construction.
     */
    public MinecraftServer() {
        for (JsonElement entry : json("data/neoforge/loot_modifiers/global_loot_modifiers.json").getAsJsonArray("entries")) {
            Identifier id = Identifier.parse(entry.getAsString());
            JsonObject file = json("data/" + id.namespace() + "/loot_modifiers/" + id.path() + ".json");
            var codec = (MapCodec<? extends IGlobalLootModifier>) DeferredRegister.REGISTERED.get(Identifier.parse(file.get("type").getAsString())).get();
            lootModifiers.add(codec.decode(file));
        }
    }

    public RegistryAccess registryAccess() { return new RegistryAccess(); }

    public static JsonObject json(String path) {
        InputStream in = MinecraftServer.class.getClassLoader().getResourceAsStream(path);
        // A resource that is missing from the classpath fails at once instead of giving null.
        if (in == null) {
            throw new IllegalStateException("Missing resource " + path);
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
