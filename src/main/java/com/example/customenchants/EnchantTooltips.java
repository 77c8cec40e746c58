/*
 * Adds a dark grey italic description line under each of this mod's enchantment names in an item
 * tooltip. It reads the stack's enchantments through getEnchantmentsForCrafting, keeps only those
 * whose name key starts with the mod prefix and that have a ".desc" translation, then finds the
 * tooltip line whose text equals the enchantment's full name and inserts the description right
 * after it.
 */
package com.example.customenchants;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/** Shows the description line of this mod's enchantments under their names on the item tooltip. */
@EventBusSubscriber(modid = "customenchants", value = Dist.CLIENT)
public final class EnchantTooltips {
    private static final String PREFIX = "enchantment.customenchants.";

    private EnchantTooltips() {}

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        addDescriptions(event.getItemStack(), event.getToolTip());
    }

    public static void addDescriptions(ItemStack stack, List<Component> tooltip) {
        ItemEnchantments enchants = EnchantmentHelper.getEnchantmentsForCrafting(stack);
        if (enchants.isEmpty()) {
            return;
        }
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchants.entrySet()) {
            Component description = entry.getKey().value().description();
            if (!(description.getContents() instanceof TranslatableContents contents)) {
                continue;
            }
            String key = contents.getKey();
            if (!key.startsWith(PREFIX)) {
                continue;
            }
            String descKey = key + ".desc";
            if (!Language.getInstance().has(descKey)) {
                continue;
            }

            // Matching is by exact rendered text, level numeral included; when no line matches,
            // that enchantment gets no description.
            String name = Enchantment.getFullname(entry.getKey(), entry.getIntValue()).getString();
            for (int i = 0; i < tooltip.size(); i++) {
                if (tooltip.get(i).getString().equals(name)) {
                    tooltip.add(i + 1, Component.translatable(descKey)
                            .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
                    break;
                }
            }
        }
    }
}
