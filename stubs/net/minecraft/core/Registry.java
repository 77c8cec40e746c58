// Stand-in for Minecraft's registry: looks up a holder by key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
    Holder<T> getOrThrow(ResourceKey<T> key);
}
