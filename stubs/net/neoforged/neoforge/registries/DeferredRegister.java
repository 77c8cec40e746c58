// Stand-in for NeoForge's deferred register: its entries join the registry when it is registered to the mod bus.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    public static final Map<Identifier, Supplier<?>> REGISTERED = new HashMap<>();
    private final String namespace;
    private final Map<Identifier, Supplier<? extends T>> entries = new HashMap<>();

    private DeferredRegister(String namespace) { this.namespace = namespace; }

    /**
     * The registry key is ignored here.
     */
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) {
        return new DeferredRegister<>(namespace);
    }

    public void register(String name, Supplier<? extends T> supplier) {
        entries.put(Identifier.fromNamespaceAndPath(namespace, name), supplier);
    }

    /**
     * The bus is ignored here; NeoForge instead registers entries during RegisterEvent.
     */
    public void register(IEventBus modBus) { REGISTERED.putAll(entries); }
}
