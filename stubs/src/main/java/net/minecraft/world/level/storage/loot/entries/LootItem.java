// Stand-in for the game's LootItem.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.functions.EnchantRandomlyFunction;

public class LootItem {
    public static Builder lootTableItem(Item item) {
        Builder builder = new Builder("minecraft:item");
        builder.json.addProperty("name", item.toString());
        return builder;
    }

    public static class Builder {
        private final JsonObject json = new JsonObject();
        private final JsonArray functions = new JsonArray();

        Builder(String type) { json.addProperty("type", type); }

        public Builder setWeight(int weight) {
            json.addProperty("weight", weight);
            return this;
        }

        public Builder apply(EnchantRandomlyFunction.Builder function) {
            json.add("functions", functions);
            functions.add(function.build());
            return this;
        }

        /**
         * Returns JSON, where the game's builder builds a loot entry object.
         */
        public JsonObject build() { return json; }
    }
}
