/*
 * Mostly stateless helpers that compute and apply custom enchantment effects: damage hooks take an
 * incoming amount and return a new one, per-tick methods act on armour and equipped items,
 * excavate breaks extra blocks, and smelt rewrites drops. Every check goes through level, which
 * reads one stack's enchantment level and treats a null holder as level 0. Two pieces of static
 * state are shared across calls: the COMBO map keyed by player UUID, and the excavating flag that
 * blocks re-entry while extra blocks are broken.
 */
package com.example.customenchants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/** Logic for the custom enchantment effects. */
public final class EnchantLogic {
    private EnchantLogic() {}

    // === Obsidian Breaker ===

    private static final float[] OBSIDIAN_BONUS = {0.10f, 0.25f, 0.40f};

    /**
     * Returns 0 rather than querying when the holder is null, so every caller can test level > 0
     * without its own null check.
     */
    public static int level(Holder<Enchantment> ench, ItemStack stack) {
        return ench == null ? 0 : EnchantmentHelper.getItemEnchantmentLevel(ench, stack);
    }

    /** Break speed multiplier from Obsidian Breaker for the given level. */
    public static float obsidianMultiplier(int level) {
        if (level <= 0) {
            return 1.0F;
        }
        // Levels above 3 use the last table entry: level 2 gives 1.25 and level 5 gives 1.40.
        return 1.0F + OBSIDIAN_BONUS[Math.min(level, 3) - 1];
    }

    // === Jumpier ===

    public static final double JUMPIER_EXTRA_VELOCITY = 0.14999999999999997;
    public static final int MAX_AIR_JUMPS = 1;
    public static final double AIR_JUMP_VELOCITY = 0.5;

    private static final EquipmentSlot[] ARMOR_SLOTS = {
        EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    /**
     * True when either the leggings or the boots carry the enchantment; helmet and chestplate are
     * not checked.
     */
    public static boolean hasJumpierLegs(LivingEntity e, Holder<Enchantment> ench) {
        return level(ench, e.getItemBySlot(EquipmentSlot.LEGS)) > 0
                || level(ench, e.getItemBySlot(EquipmentSlot.FEET)) > 0;
    }

    public static boolean hasArmorEnchant(LivingEntity e, Holder<Enchantment> ench) {
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            if (level(ench, e.getItemBySlot(slot)) > 0) {
                return true;
            }
        }
        return false;
    }

    // === Modifiers ===

    private static final float EXECUTE_HEALTH_FRACTION = 0.2f;
    private static final float BIG_MOB_HP = 100f;
    private static final float EXECUTE_DAMAGE = 1_000_000f;

    private static final float COMBO_BONUS = 0.05f;
    private static final int COMBO_MAX_STACKS = 20;
    private static final int COMBO_RESET_TICKS = 100;
    /**
     * Per-player combo state: index 0 holds the current stack count and index 1 the game tick of
     * the last counted hit.
     */
    private static final Map<UUID, long[]> COMBO = new HashMap<>();

    /** Executioner: doubles damage against big mobs and finishes off weakened ones. Not used for player targets. */
    public static float executioner(DamageSource source, LivingEntity target, float amount, Holder<Enchantment> ench) {
        // The direct entity must be the attacker, so only hits the player deals in person count; a
        // projectile hit, whose direct entity is the projectile, gets no change.
        if (!(source.getEntity() instanceof Player attacker) || source.getDirectEntity() != attacker) {
            return amount;
        }
        if (target instanceof Player) {
            return amount;
        }
        int lvl = level(ench, attacker.getMainHandItem());
        if (lvl <= 0) {
            return amount;
        }
        // Targets with more than 100 max health take double damage whatever their current health,
        // so they are never executed.
        if (target.getMaxHealth() > BIG_MOB_HP) {
            return amount * 2.0F;
        }
        // Smaller mobs below a fifth of max health take EXECUTE_DAMAGE: with 20 max health, 3.5
        // health is executed but 4 is not.
        if (target.getHealth() < target.getMaxHealth() * EXECUTE_HEALTH_FRACTION) {
            return EXECUTE_DAMAGE;
        }
        return amount;
    }

    public static float comboMaster(DamageSource source, LivingEntity target, float amount, Holder<Enchantment> ench) {
        if (!(source.getEntity() instanceof Player attacker) || source.getDirectEntity() != attacker) {
            return amount;
        }
        if (target instanceof Player) {
            return amount;
        }
        if (level(ench, attacker.getMainHandItem()) <= 0) {
            return amount;
        }
        long now = attacker.level().getGameTime();
        long[] st = COMBO.computeIfAbsent(attacker.getUUID(), k -> new long[] {0, 0});
        // A gap of more than COMBO_RESET_TICKS since the last counted hit drops the stacks to 0
        // before the bonus is computed.
        if (now - st[1] > COMBO_RESET_TICKS) {
            st[0] = 0;
        }
        // The bonus uses the stacks from before this hit, so the first hit is unchanged, the third
        // deals 1.10 times, and at 20 stacks the multiplier is 2.0.
        float result = amount * (1.0F + COMBO_BONUS * st[0]);
        // The timestamp is refreshed on every qualifying hit, even when the stacks are already at
        // the cap.
        st[0] = Math.min(st[0] + 1, COMBO_MAX_STACKS);
        st[1] = now;
        return result;
    }

    // === Excavation ===

    private static boolean excavating = false;

    /**
     * Breaks up to eight more blocks in the 3x3 plane around the block just broken, oriented by
     * the face the player is looking at.
     */
    public static void excavate(ServerPlayer player, BlockPos origin, Holder<Enchantment> ench) {
        // Set while this method breaks neighbours, so a break triggered by destroyBlock that leads
        // back here returns at once instead of recursing.
        if (excavating) {
            return;
        }
        ItemStack tool = player.getMainHandItem();
        if (level(ench, tool) <= 0) {
            return;
        }
        // Re-casts the view ray up to 20 blocks to learn which face of origin was hit; if the ray
        // now hits another block or nothing, no extra blocks are broken.
        HitResult hit = player.pick(20.0D, 1.0F, false);
        if (!(hit instanceof BlockHitResult bhr) || !bhr.getBlockPos().equals(origin)) {
            return;
        }
        // The plane is perpendicular to the hit face: a top or bottom face has axis Y, so a and b
        // step along X and Z.
        Direction.Axis axis = bhr.getDirection().getAxis();
        ServerLevel level = player.level();
        excavating = true;
        try {
            for (int a = -1; a <= 1; a++) {
                for (int b = -1; b <= 1; b++) {
                    if (a == 0 && b == 0) {
                        continue;
                    }
                    // Ends the whole pass once the tool stack is empty, as when durability lost on
                    // earlier breaks has used it up.
                    if (tool.isEmpty()) {
                        return;
                    }
                    BlockPos pos = switch (axis) {
                        case X -> origin.offset(0, a, b);
                        case Y -> origin.offset(a, 0, b);
                        case Z -> origin.offset(a, b, 0);
                    };
                    BlockState state = level.getBlockState(pos);
                    // Skips air, blocks with negative destroy speed, and any block that has a
                    // block entity.
                    if (state.isAir()
                            || state.getDestroySpeed(level, pos) < 0
                            || level.getBlockEntity(pos) != null) {
                        continue;
                    }
                    if (tool.isCorrectToolForDrops(state)) {
                        player.gameMode.destroyBlock(pos);
                    }
                }
            }
        } finally {
            // Cleared in finally so an early return or an exception never leaves excavation
            // switched off for good.
            excavating = false;
        }
    }

    // === Lava Walker ===

    private static final int LAVA_WALKER_RADIUS = 2;

    /**
     * Turns lava blocks in a rough disc one level below the player's feet into obsidian while the
     * boots carry the enchantment.
     */
    public static void lavaWalkerTick(ServerPlayer player, Holder<Enchantment> ench) {
        if (level(ench, player.getItemBySlot(EquipmentSlot.FEET)) <= 0) {
            return;
        }
        ServerLevel level = player.level();
        BlockPos base = player.blockPosition().below();
        int r = LAVA_WALKER_RADIUS;
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                // Keeps offsets with dx²+dz² of at most 5: (2,1) at 5 is kept, the corner (2,2) at
                // 8 is skipped, leaving 21 positions.
                if (dx * dx + dz * dz > r * r + 1) {
                    continue;
                }
                BlockPos pos = base.offset(dx, 0, dz);
                if (level.getBlockState(pos).is(Blocks.LAVA)) {
                    level.setBlockAndUpdate(pos, Blocks.OBSIDIAN.defaultBlockState());
                }
            }
        }
    }

    // === Adrenaline ===

    private static final float ADRENALINE_HEALTH_FRACTION = 0.30f;
    private static final int ADRENALINE_AMPLIFIER = 2;

    public static void adrenalineTick(ServerPlayer player, Holder<Enchantment> ench) {
        // Acts only at or below 30% of max health; with 20 max health that is 6 health or less.
        if (!player.isAlive() || player.getHealth() > player.getMaxHealth() * ADRENALINE_HEALTH_FRACTION) {
            return;
        }
        if (!hasArmorEnchant(player, ench)) {
            return;
        }
        // A 40-tick Speed effect at amplifier 2, ambient, without particles but with its icon; it
        // lapses 40 ticks after the last call that applied it.
        player.addEffect(new MobEffectInstance(MobEffects.SPEED, 40, ADRENALINE_AMPLIFIER, true, false, true));
    }

    // === Smelt ===

    /** Swaps drops that have a smelting recipe. */
    public static List<ItemStack> smelt(List<ItemStack> drops, ServerLevel level) {
        List<ItemStack> out = new ArrayList<>();
        for (ItemStack stack : drops) {
            Optional<RecipeHolder<SmeltingRecipe>> recipe = level.recipeAccess()
                    .getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(stack), level);
            if (recipe.isPresent()) {
                // The recipe output is for one input item, so it is scaled by the drop count:
                // three items whose recipe yields one result become a stack of three.
                ItemStack result = recipe.get().value().assemble(new SingleRecipeInput(stack), level.registryAccess());
                result.setCount(result.getCount() * stack.getCount());
                out.add(result);
            } else {
                out.add(stack);
            }
        }
        return out;
    }

    // === Photosynthesis ===

    private static final int[] REPAIR_PER_SECOND = {10, 30};

    /**
     * Repairs each damaged equipped item, hands included, that has the enchantment, but only in
     * daylight under open sky when not raining.
     */
    public static void photosynthesisTick(ServerPlayer player, Holder<Enchantment> ench) {
        ServerLevel level = player.level();
        boolean sun = level.isBrightOutside() && !level.isRaining() && level.canSeeSky(player.blockPosition());
        if (!sun) {
            return;
        }
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = player.getItemBySlot(slot);
            if (stack.isEmpty() || !stack.isDamaged()) {
                continue;
            }
            int lvl = level(ench, stack);
            if (lvl > 0) {
                // Level 1 removes 10 damage per call and level 2 or higher removes 30, with the
                // damage value floored at 0.
                int amount = REPAIR_PER_SECOND[Math.min(lvl, 2) - 1];
                stack.setDamageValue(Math.max(0, stack.getDamageValue() - amount));
            }
        }
    }

}
