// Host stand-in for Forge's OnlyIn marker.
package net.minecraftforge.api.distmarker;

/**
 * Marks only; unlike Forge, nothing is stripped on the other side.
 */
public @interface OnlyIn {
    Dist value();
}
