// Stand-in for Minecraft's translated component contents.
package net.minecraft.network.chat.contents;

public record TranslatableContents(String key) {
    public String getKey() { return key; }
}
