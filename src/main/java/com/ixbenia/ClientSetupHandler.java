/*
 * On client setup, queues a task that reads one option from the game options, picks an off-like
 * value matching that value's runtime type, writes it back and then calls m_92169_ on the options.
 * The work goes through enqueueWork so it runs on the main thread after parallel mod setup rather
 * than on a loader thread.
 */
package com.ixbenia;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Forces the vanilla "Chat Preview" (client setting) to OFF when the mod loads.
 */
@Mod.EventBusSubscriber(modid = IxbeNiaMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetupHandler {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(ClientSetupHandler::forceChatPreviewOff);
    }

    /**
     * Sets the chat preview client option to its "off" state and saves the options.
     */
    public static void forceChatPreviewOff() {
        try {
            Minecraft mc = Minecraft.m_91087_();
            Options options = mc.f_91066_;

            OptionInstance<?> chatPreview = options.m_231835_();
            Object current = chatPreview.m_231551_();

            // For an enum value, the first constant in declaration order whose upper-cased name
            // contains OFF, DISABLED or NEVER wins; if none matches, constant 0 is used. Example:
            // constants {LIVE, NEVER} give NEVER, constants {A, B} give A.
            if (current instanceof Enum<?>) {
                Object[] constants = current.getClass().getEnumConstants();
                // Prefer a constant whose name contains OFF/DISABLED/NEVER, else take index 0
                Object offValue = constants[0];
                for (Object c : constants) {
                    String name = ((Enum<?>) c).name().toUpperCase();
                    if (name.contains("OFF") || name.contains("DISABLED") || name.contains("NEVER")) {
                        offValue = c;
                        break;
                    }
                }
                // The unchecked cast is needed because a wildcard option cannot accept a value;
                // offValue comes from the current value's own enum class, so the types agree at
                // runtime.
                @SuppressWarnings("unchecked")
                OptionInstance<Object> typed = (OptionInstance<Object>) chatPreview;
                typed.m_231514_(offValue);
            } else if (current instanceof Boolean) {
                @SuppressWarnings("unchecked")
                OptionInstance<Boolean> typed = (OptionInstance<Boolean>) chatPreview;
                typed.m_231514_(false);
            }

            // Runs even when the value is neither an enum nor a Boolean, in which case nothing was
            // changed.
            options.m_92169_();
        } catch (Exception e) {
            IxbeNiaMod.LOGGER.warn("[IxbeNia] Impossible de d\u00e9sactiver le chat preview client: " + e.getMessage());
        }
    }
}
