// Host stand-in for Mixin: reads mixin configs and weaves their @Inject handlers at the head of a target.
package org.spongepowered.asm.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Mixins {

    private static final List<Object> MIXINS = new ArrayList<>();

    /** Loads the classes a config on the classpath lists under its package, lowest priority first. */
    public static void addConfiguration(String config) {
        try (Reader in = new InputStreamReader(Mixins.class.getClassLoader().getResourceAsStream(config), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
            for (JsonElement name : json.getAsJsonArray("mixins")) {
                Constructor<?> constructor = Class.forName(json.get("package").getAsString() + "." + name.getAsString()).getDeclaredConstructor();
                constructor.setAccessible(true);
                MIXINS.add(constructor.newInstance());
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin config " + config, e);
        }
        MIXINS.sort(Comparator.comparingInt(mixin -> mixin.getClass().getAnnotation(Mixin.class).priority()));
    }

    /** Called at the head of a target method; true when a handler cancelled it. */
    public static boolean weave(Object target, String method, Object... args) {
        CallbackInfo ci = new CallbackInfo();
        Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
        handlerArgs[args.length] = ci;
        for (Object mixin : MIXINS) {
            // Only the object's exact class matches, so a subclass instance runs no handler,
            // unlike Mixin, where subclasses inherit the injected code.
            if (!Arrays.asList(mixin.getClass().getAnnotation(Mixin.class).value()).contains(target.getClass())) continue;
            for (Method handler : mixin.getClass().getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                // require is never checked here, while Mixin fails when an injection point matches
                // fewer times than required.
                if (inject == null || !Arrays.asList(inject.method()).contains(method)) continue;
                try {
                    handler.setAccessible(true);
                    handler.invoke(mixin, handlerArgs);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                if (ci.isCancelled()) return true;
            }
        }
        return false;
    }
}
