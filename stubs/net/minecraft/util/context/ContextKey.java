// Stand-in for Minecraft's typed key of a context parameter.
package net.minecraft.util.context;

public record ContextKey<T>(String name) {}
