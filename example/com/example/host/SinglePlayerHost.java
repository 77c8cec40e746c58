// The host's part: loads the mod as NeoForge does in a single-player game (both sides) and starts the stand-in server.
package com.example.host;

import com.example.customenchants.*;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

public final class SinglePlayerHost {
    /**
     * Set by the first start call and shared by every later caller, including the level that each
     * ModTest builds.
     */
    private static MinecraftServer server;

    /** Loads the mod and starts the server once per run; later calls return the same server. */
    public static synchronized MinecraftServer start() {
        if (server == null) {
            // This has to be set before any Log4j class loads, because Log4j reads the property
            // only once.
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
            // The mod's constructor gets its own mod bus, built here and not kept after
            // construction.
            new CustomEnchants(BusBuilder.builder().build());
            // Registering a Class object subscribes that class's static handlers, so the
            // client-side AirJumpClient runs here as well, as it would in single player.
            for (Class<?> subscriber : List.of(HeavyFallEvents.class, AirJumpClient.class, EnchantTooltips.class)) {
                NeoForge.EVENT_BUS.register(subscriber);
            }
            Language.load(CustomEnchants.MOD_ID);
            server = new MinecraftServer();
            // Posted only after the server exists, so a handler can read the server's registries.
            // StartTest checks that the holders are set once this returns.
            NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        }
        return server;
    }

    public static void main(String[] args) throws IllegalAccessException {
        MinecraftServer server = start();
        // getFields returns only public fields, and get(null) works only because these fields are
        // static.
        for (Field field : CustomEnchants.class.getFields()) {
            if (field.getType() == Holder.class) {
                Holder<Enchantment> holder = (Holder<Enchantment>) field.get(null);
                System.out.println(holder.value().description().getString() + ", max level " + holder.value().maxLevel());
            }
        }
        server.lootModifiers.forEach(m -> System.out.println("global loot modifier: " + m.getClass().getSimpleName()));
    }
}
