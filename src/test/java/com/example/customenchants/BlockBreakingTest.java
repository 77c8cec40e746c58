/*
 * Tests the block-breaking enchantments by placing blocks in a fresh ModTest level, breaking them
 * through the player's game mode, and checking what reached level.drops or the inventory. The
 * constructor adds an iron-ore-to-ingot smelting recipe to each test's level. The gear tool counts
 * as the right tool for STONE only, which decides which blocks Excavate may take.
 */
package com.example.customenchants;

import static com.example.customenchants.CustomEnchants.*;
import static org.junit.jupiter.api.Assertions.*;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import org.junit.jupiter.api.Test;

class BlockBreakingTest extends ModTest {
    static final Block IRON_ORE = new Block("iron_ore", 3);
    static final Item INGOT = new Item("iron_ingot", 0, Set.of());
    /**
     * Sits at the centre of the 3×3 wall that the Excavate test builds from y 64 to 66.
     */
    static final BlockPos ORIGIN = new BlockPos(0, 65, 0);

    BlockBreakingTest() {
        level.recipes.smelting.add(new RecipeHolder<>(new SmeltingRecipe(IRON_ORE.asItem(), new ItemStack(INGOT, 1))));
    }

    private List<Item> breakBlock(Block block) {
        level.setBlockAndUpdate(ORIGIN, block.defaultBlockState());
        player.gameMode.destroyBlock(ORIGIN);
        // level.drops is never cleared, so a second call in the same test also returns earlier
        // drops. In the auto-burn test, breaking the ore and then stone gives [INGOT, stone].
        return level.drops.stream().map(s -> s.item).toList();
    }

    @Test
    void excavateBreaksThePlaneAcrossTheHitFaceWhereTheToolIsRight() {
        player.setItemSlot(EquipmentSlot.MAINHAND, gear(EXCAVATE, 1));
        // The player stands in front of the wall at z 0, so the plane to break is x -1..1, y
        // 64..66.
        player.setPos(0.5, 64, -3.5);
        for (int x = -1; x <= 1; x++) {
            for (int y = 64; y <= 66; y++) {
                level.setBlockAndUpdate(new BlockPos(x, y, 0), STONE.defaultBlockState());
            }
        }
        // This block lies behind the wall at z 1, outside the plane, and must survive.
        level.setBlockAndUpdate(new BlockPos(0, 65, 1), STONE.defaultBlockState());
        // Bedrock, dirt (the wrong block for this tool), a block entity and an air gap each remove
        // one of the nine plane positions.
        level.setBlockAndUpdate(new BlockPos(1, 66, 0), new Block("bedrock", -1).defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(-1, 64, 0), new Block("dirt", 0.5F).defaultBlockState());
        level.blockEntities.put(new BlockPos(1, 64, 0), new BlockEntity());
        level.blocks.remove(new BlockPos(-1, 66, 0));
        player.gameMode.destroyBlock(ORIGIN);
        // Nine plane positions minus the four skipped ones leave five broken blocks, one drop
        // each.
        assertEquals(5, level.drops.size());
        // The survivors are bedrock, dirt, the stone holding a block entity, and the stone at z 1.
        assertEquals(4, level.blocks.values().stream().filter(s -> !s.isAir()).count());
    }

    @Test
    void autoBurnSmeltsBlockDropsWithARecipeScaledByCount() {
        player.setItemSlot(EquipmentSlot.MAINHAND, gear(AUTO_BURN, 1));
        breakBlock(IRON_ORE);
        assertEquals(List.of(INGOT, STONE.asItem()), breakBlock(STONE));
        // smelt keeps the count: 3 ore in gives 3 ingots out.
        assertEquals(3, EnchantLogic.smelt(List.of(new ItemStack(IRON_ORE.asItem(), 3)), level).get(0).getCount());
        ObjectArrayList<ItemStack> chestLoot = ObjectArrayList.of(new ItemStack(IRON_ORE.asItem(), 1));
        LootContext context = new LootContext(level, Map.of(LootContextParams.TOOL, player.getMainHandItem()));
        // assertSame checks only that the first loot modifier returns the same list object it was
        // given.
        assertSame(chestLoot, level.getServer().lootModifiers.get(0).apply(chestLoot, context));
    }

    @Test
    void siphonPutsDropsIntoTheInventoryAndDropsWhatDoesNotFit() {
        player.setItemSlot(EquipmentSlot.MAINHAND, gear(SIPHON, 1));
        assertEquals(List.of(), breakBlock(STONE));
        assertEquals(1, player.getInventory().getItem(1).getCount());
        // Filling slots 1 to 35 with full stacks of 64 leaves no room, so the next stone falls
        // back to level.drops.
        for (int i = 1; i < 36; i++) {
            player.getInventory().setItem(i, new ItemStack(STONE.asItem(), 64));
        }
        // Only one stone is listed, because the first stone went into the inventory.
        assertEquals(List.of(STONE.asItem()), breakBlock(STONE));
    }

    @Test
    void autoBurnThenSiphonPutsTheSmeltedDropsIntoTheInventory() {
        ItemStack tool = gear(AUTO_BURN, 1);
        tool.enchant(SIPHON, 1);
        player.setItemSlot(EquipmentSlot.MAINHAND, tool);
        // Auto-burn smelts before Siphon collects, so an ingot lands in slot 1 and nothing drops.
        assertEquals(List.of(), breakBlock(IRON_ORE));
        assertEquals(INGOT, player.getInventory().getItem(1).item);
    }
}
