// Stand-in for NeoForge's deferred register.
package net.neoforged.neoforge.registries;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    public static final Map<ResourceKey<?>, Map<Identifier, Supplier<?>>> REGISTRIES = new HashMap<>();
    private final ResourceKey<? extends Registry<T>> registry;
    private final String namespace;
    private final Map<Identifier, Supplier<? extends T>> entries = new HashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public void register(String name, Supplier<? extends T> supplier) {
        entries.put(Identifier.fromNamespaceAndPath(namespace, name), supplier);
    }

    public void register(IEventBus modBus) {
        REGISTRIES.computeIfAbsent(registry, k -> new HashMap<>()).putAll(entries);
    }
}
