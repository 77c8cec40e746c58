// Stand-in for Minecraft's blocks that the mod names, and air.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block("air", 0);
    public static final Block OBSIDIAN = new Block("obsidian", 50);
    public static final Block CRYING_OBSIDIAN = new Block("crying_obsidian", 50);
    public static final Block LAVA = new Block("lava", 100);
}
