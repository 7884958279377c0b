// Host stand-in for Mixin's @At; every injection here is at HEAD.
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();
}
