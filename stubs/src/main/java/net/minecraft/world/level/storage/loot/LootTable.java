// Stand-in for the game's LootTable.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public class LootTable {
    public static Builder lootTable() { return new Builder(); }

    public static class Builder {
        private final JsonArray pools = new JsonArray();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        /**
         * Takes param set and sequence here and returns JSON; the game's build() takes neither.
         */
        public JsonObject build(String paramSet, ResourceLocation randomSequence) {
            JsonObject json = new JsonObject();
            json.addProperty("type", paramSet);
            json.add("pools", pools);
            json.addProperty("random_sequence", randomSequence.toString());
            return json;
        }
    }
}
