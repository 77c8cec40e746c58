// Stand-in for Minecraft's registry access: enchantments from data files.
package net.minecraft.core;

import com.google.gson.JsonObject;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.enchantment.Enchantment;

public class RegistryAccess {
    public Registry<Enchantment> lookupOrThrow(ResourceKey<Registry<Enchantment>> registry) {
        // Each lookup rereads the JSON file; Minecraft resolves keys from a registry loaded once.
        return key -> {
            JsonObject json = MinecraftServer.json("data/" + key.location().namespace() + "/"
                    + registry.location().path() + "/" + key.location().path() + ".json");
            String name = json.getAsJsonObject("description").get("translate").getAsString();
            return new Holder<>(key, new Enchantment(Component.translatable(name), json.get("max_level").getAsInt()));
        };
    }
}
