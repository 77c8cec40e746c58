// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.*;

public class Entity {
    private final ServerLevel level;
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    public UUID uuid = UUID.randomUUID();
    public Vec3 look = new Vec3(0, 0, 1);
    public double fallDistance;
    public int tickCount;
    public boolean onGround, inWater, inLava, passenger, onFire;

    public Entity(ServerLevel level) {
        this.level = level;
        level.entities.add(this);
    }

    public ServerLevel level() { return level; }
    public UUID getUUID() { return uuid; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean isOnFire() { return onFire; }
    public void clearFire() { onFire = false; }
    public boolean onGround() { return onGround; }
    public boolean isInWater() { return inWater; }
    public boolean isInLava() { return inLava; }
    public boolean isPassenger() { return passenger; }

    /**
     * Unlike the game's clip against block shapes, this steps the look ray 0.01 at a time, treats
     * any non-air block as solid and ignores partialTicks and fluids.
     */
    public HitResult pick(double distance, float partialTicks, boolean fluids) {
        double eyeY = y + 1.62;
        BlockPos last = BlockPos.containing(x, eyeY, z);
        for (double t = 0; t <= distance; t += 0.01) {
            BlockPos pos = BlockPos.containing(x + look.x * t, eyeY + look.y * t, z + look.z * t);
            if (pos.equals(last)) {
                continue;
            }
            Direction face = pos.x() != last.x() ? (pos.x() > last.x() ? Direction.WEST : Direction.EAST)
                    : pos.y() != last.y() ? (pos.y() > last.y() ? Direction.DOWN : Direction.UP)
                    : pos.z() > last.z() ? Direction.NORTH : Direction.SOUTH;
            last = pos;
            if (!level.getBlockState(pos).isAir()) {
                return new BlockHitResult(pos, face);
            }
        }
        return new HitResult();
    }
}
