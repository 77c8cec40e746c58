/*
 * Mod entry point: it registers the two loot-modifier codecs on the mod bus, subscribes this
 * instance to the game event bus, and, once the server has started, resolves each enchantment key
 * into the static holders that the handlers read. The handlers pass those holders to EnchantLogic,
 * then change break speed, velocity or damage, or cancel an event. Soulbound spans three events in
 * order. On death, copies of the items are stored by slot in a per-player map. The drops event
 * then strips those items while a stash exists, and respawn puts them back and clears the entry.
 */
package com.example.customenchants;

import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Wires up the data-driven enchantments and all their runtime behavior. */
@Mod(CustomEnchants.MOD_ID)
public class CustomEnchants {
    public static final String MOD_ID = "customenchants";

    /**
     * Loot-modifier codecs under this mod's namespace; the register is attached to the mod bus in
     * the constructor after both entries are queued.
     */
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MOD_ID);

    /**
     * Builds the registry key customenchants:<id>; each id must name an enchantment in the
     * server's enchantment registry, since onServerStarted looks every key up with getOrThrow.
     */
    private static ResourceKey<Enchantment> key(String id) {
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath(MOD_ID, id));
    }

    public static final ResourceKey<Enchantment> OBSIDIAN_BREAKER_KEY = key("obsidian_breaker");
    public static final ResourceKey<Enchantment> PHOTOSYNTHESIS_KEY = key("photosynthesis");
    public static final ResourceKey<Enchantment> JUMPIER_LEGS_KEY = key("jumpier_legs");
    public static final ResourceKey<Enchantment> ANGEL_WINGS_KEY = key("angel_wings");
    public static final ResourceKey<Enchantment> FIRE_PEACE_KEY = key("fire_peace");
    public static final ResourceKey<Enchantment> TANK_KEY = key("tank");
    public static final ResourceKey<Enchantment> AUTO_BURN_KEY = key("auto_burn");
    public static final ResourceKey<Enchantment> EXECUTIONER_KEY = key("executioner");
    public static final ResourceKey<Enchantment> EXCAVATE_KEY = key("excavate");
    public static final ResourceKey<Enchantment> SOULBOUND_KEY = key("soulbound");
    public static final ResourceKey<Enchantment> COMBO_MASTER_KEY = key("combo_master");
    public static final ResourceKey<Enchantment> LAVA_WALKER_KEY = key("lava_walker");
    public static final ResourceKey<Enchantment> REACH_KEY = key("reach");
    public static final ResourceKey<Enchantment> ADRENALINE_KEY = key("adrenaline");
    public static final ResourceKey<Enchantment> SIPHON_KEY = key("siphon");
    public static final ResourceKey<Enchantment> HEAVY_FALL_KEY = key("heavy_fall");

    /**
     * Filled by onServerStarted from the live registry; they stay null until then.
     */
    public static Holder<Enchantment> OBSIDIAN_BREAKER;
    public static Holder<Enchantment> PHOTOSYNTHESIS;
    public static Holder<Enchantment> JUMPIER_LEGS;
    public static Holder<Enchantment> ANGEL_WINGS;
    public static Holder<Enchantment> FIRE_PEACE;
    public static Holder<Enchantment> TANK;
    public static Holder<Enchantment> AUTO_BURN;
    public static Holder<Enchantment> EXECUTIONER;
    public static Holder<Enchantment> EXCAVATE;
    public static Holder<Enchantment> SOULBOUND;
    public static Holder<Enchantment> COMBO_MASTER;
    public static Holder<Enchantment> LAVA_WALKER;
    public static Holder<Enchantment> REACH;
    public static Holder<Enchantment> ADRENALINE;
    public static Holder<Enchantment> SIPHON;
    public static Holder<Enchantment> HEAVY_FALL;

    /** Saved death-time inventories for Soulbound holders, keyed by slot index. */
    private static final Map<UUID, Map<Integer, ItemStack>> SOULBOUND_STASH = new HashMap<>();

    public CustomEnchants(IEventBus modBus) {
        LOOT_MODIFIERS.register("auto_burn", () -> AutoBurnModifier.CODEC);
        LOOT_MODIFIERS.register("siphon", () -> SiphonModifier.CODEC);
        LOOT_MODIFIERS.register(modBus);
        NeoForge.EVENT_BUS.register(this);
        NeoForge.EVENT_BUS.addListener(this::onServerStarted);
    }

    private void onServerStarted(ServerStartedEvent event) {
        // lookupOrThrow fails if the enchantment registry is absent, and each getOrThrow fails on
        // a missing key, so a missing enchantment fails here rather than later in a handler.
        var reg = event.getServer().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        OBSIDIAN_BREAKER = reg.getOrThrow(OBSIDIAN_BREAKER_KEY);
        PHOTOSYNTHESIS = reg.getOrThrow(PHOTOSYNTHESIS_KEY);
        JUMPIER_LEGS = reg.getOrThrow(JUMPIER_LEGS_KEY);
        ANGEL_WINGS = reg.getOrThrow(ANGEL_WINGS_KEY);
        FIRE_PEACE = reg.getOrThrow(FIRE_PEACE_KEY);
        TANK = reg.getOrThrow(TANK_KEY);
        AUTO_BURN = reg.getOrThrow(AUTO_BURN_KEY);
        EXECUTIONER = reg.getOrThrow(EXECUTIONER_KEY);
        EXCAVATE = reg.getOrThrow(EXCAVATE_KEY);
        SOULBOUND = reg.getOrThrow(SOULBOUND_KEY);
        COMBO_MASTER = reg.getOrThrow(COMBO_MASTER_KEY);
        LAVA_WALKER = reg.getOrThrow(LAVA_WALKER_KEY);
        REACH = reg.getOrThrow(REACH_KEY);
        ADRENALINE = reg.getOrThrow(ADRENALINE_KEY);
        SIPHON = reg.getOrThrow(SIPHON_KEY);
        HEAVY_FALL = reg.getOrThrow(HEAVY_FALL_KEY);
    }

    // --- Obsidian Breaker: faster breaking of obsidian and crying obsidian. ---
    @SubscribeEvent
    public void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        var state = event.getState();
        // Other blocks return early, so the enchantment lookup only runs on obsidian and crying
        // obsidian.
        if (!state.is(Blocks.OBSIDIAN) && !state.is(Blocks.CRYING_OBSIDIAN)) return;
        int lvl = EnchantLogic.level(OBSIDIAN_BREAKER, event.getEntity().getMainHandItem());
        // Scales whatever speed earlier listeners set rather than the base speed; for example, a
        // current speed of 8 with a multiplier of 3 becomes 24.
        if (lvl > 0) event.setNewSpeed(event.getNewSpeed() * EnchantLogic.obsidianMultiplier(lvl));
    }

    // --- Excavate: area mining. ---
    @SubscribeEvent
    public void onBlockBreak(BreakBlockEvent event) {
        // Only server players are passed on, so area mining runs on the logical server; the check
        // for the enchantment is left to EnchantLogic.excavate, which receives the holder.
        if (event.getPlayer() instanceof ServerPlayer player) {
            EnchantLogic.excavate(player, event.getPos(), EXCAVATE);
        }
    }

    // --- Fire Peace, Lava Walker, Adrenaline and Photosynthesis: periodic player ticks. ---
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // tickCount sets the cadence: Lava Walker every 2 ticks, Adrenaline every 10 and
        // Photosynthesis every 20, so at tick 20 all three run. The Fire Peace check runs every
        // tick.
        int t = player.tickCount;
        // Fire Peace armor puts out a burning wearer.
        if (player.isOnFire() && EnchantLogic.hasArmorEnchant(player, FIRE_PEACE)) player.clearFire();
        if (t % 2 == 0) EnchantLogic.lavaWalkerTick(player, LAVA_WALKER);
        if (t % 10 == 0) EnchantLogic.adrenalineTick(player, ADRENALINE);
        if (t % 20 == 0) {
            EnchantLogic.photosynthesisTick(player, PHOTOSYNTHESIS);
        }
    }

    // --- Jumpier Legs: higher ground jumps. ---
    @SubscribeEvent
    public void onJump(LivingEvent.LivingJumpEvent event) {
        // Entities without the enchantment keep their normal jump.
        if (!EnchantLogic.hasJumpierLegs(event.getEntity(), JUMPIER_LEGS)) return;
        Vec3 dm = event.getEntity().getDeltaMovement();
        // Adds to the vertical speed the jump already set instead of replacing it, so the boost
        // stacks on whatever the normal jump gave.
        event.getEntity().setDeltaMovement(dm.x, dm.y + EnchantLogic.JUMPIER_EXTRA_VELOCITY, dm.z);
    }

    // --- Fire Peace: immunity to fire damage. ---
    @SubscribeEvent
    public void onFireDamage(LivingIncomingDamageEvent event) {
        // Only damage types tagged as fire are affected; cancelling the incoming event drops the
        // hit entirely.
        if (!event.getSource().is(DamageTypeTags.IS_FIRE)) return;
        if (EnchantLogic.hasArmorEnchant(event.getEntity(), FIRE_PEACE)) event.setCanceled(true);
    }

    // --- Tank: immunity to knockback. ---
    @SubscribeEvent
    public void onKnockBack(LivingKnockBackEvent event) {
        // Cancelling removes the whole knockback, whatever its strength or source.
        if (EnchantLogic.hasArmorEnchant(event.getEntity(), TANK)) event.setCanceled(true);
    }

    // --- Combo Master and Executioner damage augmentation. ---
    @SubscribeEvent
    public void onHurt(LivingDamageEvent.Pre event) {
        // Starts from getNewDamage so changes from earlier listeners are kept. Combo Master runs
        // first, and Executioner then works on the already-adjusted amount.
        float amount = event.getNewDamage();
        amount = EnchantLogic.comboMaster(event.getSource(), event.getEntity(), amount, COMBO_MASTER);
        amount = EnchantLogic.executioner(event.getSource(), event.getEntity(), amount, EXECUTIONER);
        event.setNewDamage(amount);
    }

    // --- Soulbound: snapshot Soulbound items (excluding Curse of Vanishing) on death and strip
    //     them from the drops. The snapshot is restored on respawn. ---
    @SubscribeEvent
    public void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Cleared before the keepInventory check, so a snapshot left from an earlier death that
        // was never respawned from cannot be restored after this one.
        SOULBOUND_STASH.remove(player.getUUID()); // never keep a stale snapshot
        // With keepInventory on, the inventory stays with the player, so no snapshot is taken.
        if (player.level().getGameRules().get(GameRules.KEEP_INVENTORY)) return;
        Inventory inv = player.getInventory();
        Map<Integer, ItemStack> kept = new HashMap<>();
        // Walks every slot index the inventory reports and records each index, so items go back to
        // the same slot on respawn.
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (!stack.isEmpty() && EnchantLogic.level(SOULBOUND, stack) > 0 && !hasVanishingCurse(stack)) {
                // A copy is stored so later changes to the inventory's stack do not alter the
                // snapshot.
                kept.put(i, stack.copy());
            }
        }
        // Players with nothing to keep get no entry, which also makes onPlayerDrops skip them.
        if (!kept.isEmpty()) SOULBOUND_STASH.put(player.getUUID(), kept);
    }

    @SubscribeEvent
    public void onPlayerDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Drop removal only happens when a snapshot was taken at this death, so the items are
        // never both stripped and unsaved.
        if (!SOULBOUND_STASH.containsKey(player.getUUID())) return;
        // Matches dropped entities by enchantment rather than by slot, removing each dropped item
        // that has Soulbound.
        event.getDrops().removeIf(it -> EnchantLogic.level(SOULBOUND, it.getItem()) > 0);
    }

    @SubscribeEvent
    public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // The stash is filled on the server, so client-side respawn events are ignored.
        if (event.getEntity().level().isClientSide()) return;
        // remove both fetches and clears the snapshot, so it is restored at most once.
        Map<Integer, ItemStack> kept = SOULBOUND_STASH.remove(event.getEntity().getUUID());
        if (kept == null) return;
        // Each saved stack goes back into its original slot index, overwriting whatever is there.
        kept.forEach((slot, stack) -> event.getEntity().getInventory().setItem(slot, stack));
    }

    /** Items with Curse of Vanishing are not kept by Soulbound. */
    private static boolean hasVanishingCurse(ItemStack stack) {
        // Scans the stack's enchantment entries for the Curse of Vanishing key.
        return EnchantmentHelper.getEnchantmentsForCrafting(stack).entrySet().stream()
                .anyMatch(e -> e.getKey().is(Enchantments.VANISHING_CURSE));
    }
}
