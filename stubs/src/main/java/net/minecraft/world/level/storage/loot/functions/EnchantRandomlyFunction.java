// Stand-in for the game's EnchantRandomlyFunction.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

import net.minecraft.core.HolderSet;
import net.minecraft.data.DataProvider;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantRandomlyFunction {
    public static class Builder {
        private final JsonObject json = new JsonObject();

        public Builder() { json.addProperty("function", "minecraft:enchant_randomly"); }

        public Builder withOneOf(HolderSet<Enchantment> options) {
            // Writes options through Gson reflection, not the game's codec, which writes
            // enchantment ids.
            json.add("options", DataProvider.GSON.toJsonTree(options));
            return this;
        }

        public JsonObject build() { return json; }
    }
}
