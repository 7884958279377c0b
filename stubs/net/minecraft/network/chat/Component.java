// Host stand-in for Minecraft's Component and MutableComponent: literal or translatable text with siblings.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no style and defines no equals, unlike Minecraft's components, so two equal texts compare
 * by identity.
 */
public class Component {

    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** literal */
    public static Component m_237113_(String text) {
        return new Component(text, null, new Object[0]);
    }

    /** translatable */
    public static Component m_237110_(String key, Object... args) {
        return new Component(null, key, args);
    }

    /** append */
    public Component m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** append(String) */
    public Component m_130946_(String text) {
        return m_7220_(m_237113_(text));
    }

    /** The plain text; a translatable one reads as its key, as with no language loaded. */
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : key);
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    private JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (key == null) {
            json.addProperty("text", text);
        } else {
            json.addProperty("translate", key);
            if (args.length > 0) {
                JsonArray with = new JsonArray();
                for (Object arg : args) with.add(arg instanceof Component c ? c.toJson() : new JsonPrimitive(String.valueOf(arg)));
                json.add("with", with);
            }
        }
        if (!siblings.isEmpty()) {
            JsonArray extra = new JsonArray();
            siblings.forEach(sibling -> extra.add(sibling.toJson()));
            json.add("extra", extra);
        }
        return json;
    }

    public static class Serializer {

        /** toJson */
        public static String m_130703_(Component component) {
            return new Gson().toJson(component.toJson());
        }
    }
}
