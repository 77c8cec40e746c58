// Stand-in for Minecraft's chat component.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.contents.TranslatableContents;

public class Component {
    private final Object contents;
    /**
     * Formats are kept as a plain list; Minecraft keeps a Style object instead.
     */
    public final List<ChatFormatting> style = new ArrayList<>();

    private Component(Object contents) { this.contents = contents; }
    public static Component literal(String text) { return new Component(text); }
    public static Component translatable(String key) { return new Component(new TranslatableContents(key)); }
    public Object getContents() { return contents; }

    public Component withStyle(ChatFormatting... formats) {
        style.addAll(List.of(formats));
        return this;
    }

    public String getString() {
        return contents instanceof TranslatableContents t ? Language.getInstance().getOrDefault(t.getKey()) : (String) contents;
    }
}
