package com.ixbenia;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Forge server config for Hide Nametags Mod.
 *
 * All settings stored in: ixbenia-server.toml
 *
 * Each feature can be individually enabled/disabled by modifying the TOML file.
 * Admins with OP (permission level 2) can bypass the modifications.
 */
public class IxbeNiaConfig {

    public static final ServerConfig SERVER;
    public static final ForgeConfigSpec SERVER_SPEC;

    static {
        // Builds the spec and the typed holder together; values are readable only after the server
        // config loads.
        Pair<ServerConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(ServerConfig::new);
        SERVER = specPair.getLeft();
        SERVER_SPEC = specPair.getRight();
    }

    /** Must be called from the mod constructor to register the config file. */
    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, SERVER_SPEC, "ixbenia-server.toml");
    }

    public static class ServerConfig {

        // ====================================================================
        // Feature toggles — enable/disable individual mod features
        // ====================================================================

        /** Hide other players' nametags. */
        public final ForgeConfigSpec.BooleanValue ixbeNia;

        /** Hide the player list (Tab key). */
        public final ForgeConfigSpec.BooleanValue hideTabList;

        /** Hide join/leave chat messages. */
        public final ForgeConfigSpec.BooleanValue hideJoinLeave;

        /** Hide player death messages. */
        public final ForgeConfigSpec.BooleanValue hideDeathMessages;

        /** Enable proximity chat (messages only shown to nearby players). */
        public final ForgeConfigSpec.BooleanValue proximityChat;

        // ====================================================================
        // Parameters
        // ====================================================================

        /** Maximum range in blocks for proximity chat. */
        public final ForgeConfigSpec.IntValue proximityChatRange;

        public ServerConfig(ForgeConfigSpec.Builder builder) {
            builder
                .comment("=== Hide Nametags Mod \u2014 Configuration serveur ===")
                .comment("Chaque fonctionnalite peut etre activee ou desactivee.")
                .comment("Les admins peuvent bypasser via /ixbenia me ou /ixbenia all")
                .push("features");

            ixbeNia = builder
                .comment("Masquer les nametags des autres joueurs.")
                .define("ixbeNia", true);

            hideTabList = builder
                .comment("Masquer la liste des joueurs (touche Tab).")
                .define("hideTabList", true);

            hideJoinLeave = builder
                .comment("Masquer les messages de connexion/deconnexion.")
                .define("hideJoinLeave", true);

            hideDeathMessages = builder
                .comment("Masquer les messages de mort des joueurs.")
                .define("hideDeathMessages", true);

            proximityChat = builder
                .comment("Activer le chat de proximite (messages visibles uniquement a courte distance).")
                .define("proximityChat", true);

            // Leaves the "features" section and opens "parameters", so the range key sits under a
            // separate TOML section.
            builder.pop().push("parameters");

            proximityChatRange = builder
                .comment("Distance maximale en blocs pour recevoir les messages du chat.")
                .defineInRange("proximityChatRange", 100, 1, 1024);

            // Closes the last section; each push must be matched by a pop.
            builder.pop();
        }
    }
}
