// Stand-in for Minecraft's sound events.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final Holder<SoundEvent> GENERIC_EXPLODE = Holder.direct(new SoundEvent());
}
