// Host stand-in for Forge's DistExecutor.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {

    /** The side this JVM runs as: by default a game client with its integrated server. */
    public static Dist side = Dist.CLIENT;

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == side) toRun.get().run();
    }
}
