// Stand-in for the game's LootPool.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class LootPool {
    public static Builder lootPool() { return new Builder(); }

    public static class Builder {
        private final JsonObject json = new JsonObject();
        private final JsonArray entries = new JsonArray();

        private Builder() {
            json.addProperty("bonus_rolls", 0.0F);
            json.add("entries", entries);
        }

        public Builder setRolls(ConstantValue rolls) {
            json.addProperty("rolls", rolls.value());
            return this;
        }

        public Builder add(LootItem.Builder entry) {
            entries.add(entry.build());
            return this;
        }

        /**
         * Returns the JSON form, where the game's builder builds a LootPool object.
         */
        public JsonObject build() { return json; }
    }
}
