// Stand-in for Minecraft's registry holder.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key, T value) {
    /**
     * The key is null here, where Minecraft's direct holder gives an empty unwrapKey.
     */
    public static <T> Holder<T> direct(T value) { return new Holder<>(null, value); }
    public boolean is(ResourceKey<T> other) { return other.equals(key); }
}
