/*
 * Tests the player-side enchantments. Each test equips gear from ModTest in a slot, posts the
 * NeoForge event the mod listens for (or calls hurt or knockback directly), and checks the
 * resulting speed, health, motion, blocks, effects or inventory. Several handlers act only on
 * certain ticks or within a time window, so tests set tickCount or level.gameTime explicitly.
 * dieAndRespawn replays death, then drops, then respawn with the same UUID, and the Soulbound
 * tests depend on that order.
 */
package com.example.customenchants;

import static com.example.customenchants.CustomEnchants.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gamerules.GameRules;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.Test;

class PlayerEnchantsTest extends ModTest {
    private float speed(Holder<Enchantment> ench, int lvl, Block block) {
        player.setItemSlot(EquipmentSlot.MAINHAND, gear(ench, lvl));
        // Every break starts from an original speed of 2, so an unaffected block returns 2.
        return post(new PlayerEvent.BreakSpeed(player, block.defaultBlockState(), 2)).getNewSpeed();
    }

    @Test
    void obsidianBreakerMultipliesBreakSpeedOnObsidianOnly() {
        // 2.5 is 1.25 times the base of 2, and 2.8 is 1.4 times it.
        assertEquals(2.5F, speed(OBSIDIAN_BREAKER, 2, Blocks.OBSIDIAN), 1e-5);
        assertEquals(2.8F, speed(OBSIDIAN_BREAKER, 5, Blocks.CRYING_OBSIDIAN), 1e-5);
        assertEquals(2F, speed(OBSIDIAN_BREAKER, 3, STONE));
    }

    @Test
    void firePeacePutsOutFireAndCancelsFireDamageOnly() {
        player.setItemSlot(EquipmentSlot.CHEST, gear(FIRE_PEACE, 1));
        player.onFire = true;
        post(new PlayerTickEvent.Post(player));
        assertFalse(player.isOnFire());
        // A source tagged IS_FIRE with no entities is refused: hurt returns false.
        assertFalse(player.hurt(new DamageSource(new DamageType("inFire", Set.of(DamageTypeTags.IS_FIRE)), null, null), 5));
        assertTrue(player.hurt(level.damageSources().playerAttack(new ServerPlayer(level)), 5));
        // Only the 5 from the player attack was taken, leaving 15.
        assertEquals(15, player.getHealth());
    }

    @Test
    void tankCancelsKnockback() {
        player.setItemSlot(EquipmentSlot.FEET, gear(TANK, 1));
        player.knockback(1, 1, 0);
        assertEquals(0, player.getDeltaMovement().x);
    }

    @Test
    void jumpierLegsAddsToJumpsFromLeggingsOrBootsOnly() {
        player.setItemSlot(EquipmentSlot.LEGS, gear(JUMPIER_LEGS, 1));
        player.setDeltaMovement(0, 0.42, 0);
        post(new LivingEvent.LivingJumpEvent(player));
        // Leggings add 0.15 to a 0.42 jump, giving 0.57. The same enchantment on a helmet leaves
        // the jump unchanged.
        assertEquals(0.57, player.getDeltaMovement().y, 1e-9);
        ServerPlayer helmeted = new ServerPlayer(level);
        helmeted.setItemSlot(EquipmentSlot.HEAD, gear(JUMPIER_LEGS, 1));
        helmeted.setDeltaMovement(0, 0.42, 0);
        post(new LivingEvent.LivingJumpEvent(helmeted));
        assertEquals(0.42, helmeted.getDeltaMovement().y);
    }

    /**
     * Returns the health actually lost from a nominal hit of 4.
     */
    private float hit(LivingEntity target, DamageSource source) {
        float before = target.getHealth();
        target.hurt(source, 4);
        return before - target.getHealth();
    }

    @Test
    void comboMasterStacksPerHitResetsAfterAPauseAndCapsAtDouble() {
        player.setItemSlot(EquipmentSlot.MAINHAND, gear(COMBO_MASTER, 1));
        // 1000 health keeps the mob alive through the 27 hits that follow.
        LivingEntity mob = new LivingEntity(level, 1000);
        DamageSource melee = level.damageSources().playerAttack(player);
        assertEquals(4F, hit(mob, melee));
        // The second hit in a row is 5% stronger: 4 × 1.05 = 4.2.
        assertEquals(4.2F, hit(mob, melee), 1e-4);
        // The earlier hits happened at game time 0, so jumping to 101 is the pause that resets the
        // combo to 4.
        level.gameTime = 101;
        assertEquals(4F, hit(mob, melee));
        for (int i = 0; i < 25; i++) {
            hit(mob, melee);
        }
        // After 26 hits in the streak, the damage is held at 8, twice the base.
        assertEquals(8F, hit(mob, melee), 1e-4);
        // Arrows, whose direct entity is not the player, get no bonus.
        assertEquals(4F, hit(mob, new DamageSource(new DamageType("arrow", Set.of()), new Entity(level), player)));
        // Player targets get no bonus either.
        assertEquals(4F, hit(new ServerPlayer(level), melee));
    }

    @Test
    void executionerDoublesOnBigMobsAndExecutesBelowAFifthAfterComboMaster() {
        ItemStack sword = gear(EXECUTIONER, 1);
        sword.enchant(COMBO_MASTER, 1);
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        DamageSource melee = level.damageSources().playerAttack(player);
        LivingEntity boss = new LivingEntity(level, 200);
        // The boss's 200 max health doubles the 4 to 8. Combo Master's 5% then makes the second
        // hit 8.4.
        assertEquals(8F, hit(boss, melee));
        assertEquals(8.4F, hit(boss, melee), 1e-4);
        LivingEntity mob = new LivingEntity(level, 20);
        mob.health = 4;
        // Health 4 is exactly a fifth of 20, so there is no execution. This is the streak's third
        // hit, now on a new target, so it gets +10%.
        assertEquals(4F * 1.1F, hit(mob, melee), 1e-4);
        mob.health = 3.5F;
        // Below a fifth, the hit deals 1,000,000.
        assertEquals(1_000_000F, hit(mob, melee));
        ServerPlayer victim = new ServerPlayer(level);
        victim.health = 2;
        victim.hurt(melee, 1);
        // Players are never executed: 2 health minus 1 leaves 1.
        assertEquals(1F, victim.getHealth());
    }

    @Test
    void lavaWalkerTurnsLavaInADiscBelowTheBootsToObsidianEveryTwoTicks() {
        player.setItemSlot(EquipmentSlot.FEET, gear(LAVA_WALKER, 1));
        player.setPos(0.5, 65, 0.5);
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 64, z), Blocks.LAVA.defaultBlockState());
            }
        }
        // On an odd tick the lava is left alone.
        player.tickCount = 1;
        post(new PlayerTickEvent.Post(player));
        assertTrue(level.getBlockState(new BlockPos(0, 64, 0)).is(Blocks.LAVA));
        player.tickCount = 2;
        post(new PlayerTickEvent.Post(player));
        assertTrue(level.getBlockState(new BlockPos(2, 64, -1)).is(Blocks.OBSIDIAN));
        assertTrue(level.getBlockState(new BlockPos(2, 64, 2)).is(Blocks.LAVA));
        // Of the 5×5 lava square, only the four corners, such as (2, 64, 2), stay lava, so 25 − 4
        // = 21 blocks turn to obsidian. (2, 64, -1) is inside the disc.
        assertEquals(21, level.blocks.values().stream().filter(s -> s.is(Blocks.OBSIDIAN)).count());
    }

    @Test
    void adrenalineGivesSpeedAtThirtyPercentHealthOrLess() {
        player.setItemSlot(EquipmentSlot.HEAD, gear(ADRENALINE, 1));
        player.tickCount = 10;
        // 6.5 is above 30% of 20 (6), so no effect is given.
        player.health = 6.5F;
        post(new PlayerTickEvent.Post(player));
        assertTrue(player.effects.isEmpty());
        player.health = 6;
        post(new PlayerTickEvent.Post(player));
        // Amplifier 2 is Speed III.
        assertEquals(2, player.effects.get(MobEffects.SPEED).amplifier());
    }

    @Test
    void photosynthesisRepairsEnchantedGearInOpenDaylightOnly() {
        ItemStack pick = gear(PHOTOSYNTHESIS, 2);
        ItemStack boots = gear(PHOTOSYNTHESIS, 1);
        pick.setDamageValue(50);
        boots.setDamageValue(5);
        player.setItemSlot(EquipmentSlot.MAINHAND, pick);
        player.setItemSlot(EquipmentSlot.FEET, boots);
        player.tickCount = 20;
        level.raining = true;
        // Rain blocks the repair.
        post(new PlayerTickEvent.Post(player));
        assertEquals(50, pick.getDamageValue());
        level.raining = false;
        post(new PlayerTickEvent.Post(player));
        // At level 2 the pick repairs 30 points, from 50 to 20. The boots go from 5 to 0 and no
        // lower.
        assertEquals(20, pick.getDamageValue());
        assertEquals(0, boots.getDamageValue());
    }

    /** Dies, dropping the inventory, and respawns as a new player with the same UUID. */
    private ServerPlayer dieAndRespawn(List<ItemEntity> drops) {
        post(new LivingDeathEvent(player));
        // Slots 0 to 39 are scanned after the death event, so anything a death handler left in the
        // inventory becomes a drop.
        for (int i = 0; i < 40; i++) {
            if (!player.getInventory().getItem(i).isEmpty()) {
                drops.add(new ItemEntity(level, player.getInventory().getItem(i)));
            }
        }
        post(new LivingDropsEvent(player, drops));
        ServerPlayer respawned = new ServerPlayer(level);
        // Sharing the UUID lets the respawn handler match the new player to the one that died.
        respawned.uuid = player.uuid;
        post(new PlayerEvent.PlayerRespawnEvent(respawned));
        return respawned;
    }

    @Test
    void soulboundItemsSkipTheDropsAndReturnToTheirSlotsOnRespawn() {
        ItemStack cursed = gear(SOULBOUND, 1);
        // Curse of Vanishing outranks Soulbound: the item is neither dropped nor returned.
        cursed.enchant(new Holder<>(Enchantments.VANISHING_CURSE, new Enchantment(Component.literal("Curse"), 1)), 1);
        player.getInventory().setItem(5, gear(SOULBOUND, 1));
        player.getInventory().setItem(6, cursed);
        player.setItemSlot(EquipmentSlot.CHEST, gear(SOULBOUND, 1));
        player.getInventory().setItem(7, new ItemStack(STONE.asItem(), 3));
        List<ItemEntity> drops = new ArrayList<>();
        ServerPlayer respawned = dieAndRespawn(drops);
        // Only the unenchanted stone remains among the drops.
        assertEquals(List.of(STONE.asItem()), drops.stream().map(d -> d.getItem().item).toList());
        assertEquals(1, EnchantLogic.level(SOULBOUND, respawned.getInventory().getItem(5)));
        assertEquals(1, EnchantLogic.level(SOULBOUND, respawned.getItemBySlot(EquipmentSlot.CHEST)));
        assertTrue(respawned.getInventory().getItem(6).isEmpty());
    }

    @Test
    void soulboundKeepsNothingWithKeepInventory() {
        level.gameRules.set(GameRules.KEEP_INVENTORY, true);
        player.getInventory().setItem(5, gear(SOULBOUND, 1));
        List<ItemEntity> drops = new ArrayList<>();
        // With keepInventory on, Soulbound holds nothing back, so this helper drops the item and
        // the new player's slot 5 is empty.
        assertTrue(dieAndRespawn(drops).getInventory().getItem(5).isEmpty());
        assertEquals(1, drops.size());
    }

    @Test
    void heavyFallSlamsNearbyMobsButNotPlayersOrOwnPets() {
        player.setItemSlot(EquipmentSlot.FEET, gear(HEAVY_FALL, 2));
        LivingEntity mob = new LivingEntity(level, 20);
        mob.setPos(2, 0, 0);
        LivingEntity corner = new LivingEntity(level, 20);
        corner.setPos(2.5, 0, 2.5);
        TamableAnimal pet = new TamableAnimal(level, 20);
        pet.owner = player;
        pet.setPos(-1, 0, 0);
        ServerPlayer other = new ServerPlayer(level);
        other.setPos(0, 0, 1);
        // A fall of 3 leaves the mob untouched.
        post(new LivingFallEvent(player, 3, 1));
        assertEquals(20, mob.getHealth());
        post(new LivingFallEvent(player, 11, 1));
        // A fall of 11 takes 6.25 health from the mob at x 2 and pushes it to x 1.035.
        assertEquals(13.75F, mob.getHealth());
        assertEquals(1.035, mob.getDeltaMovement().x, 1e-6);
        // The corner mob at (2.5, 2.5), the owned pet and the other player all keep full health.
        for (LivingEntity spared : List.of(corner, pet, other)) {
            assertEquals(20, spared.getHealth());
        }
    }
}
