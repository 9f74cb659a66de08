// Stand-in for the game's DataProvider.
package net.minecraft.data;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;

public interface DataProvider {
    /**
     * Snake case fields and lower case enums; a holder set is "#tag", one id or a list of ids; an
     * effect is the id under which the effect type registry holds its codec.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    Gson GSON = new GsonBuilder().setPrettyPrinting().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeHierarchyAdapter(Enum.class, (JsonSerializer<Enum<?>>) (value, type, context) ->
                    new JsonPrimitive(value.name().toLowerCase()))
            .registerTypeHierarchyAdapter(Enum.class, (JsonDeserializer<Enum<?>>) (json, type, context) ->
                    Enum.valueOf((Class) type, json.getAsString().toUpperCase()))
            .registerTypeHierarchyAdapter(HolderSet.class, (JsonSerializer<HolderSet<?>>) (set, type, context) -> {
                if (set.tag() != null) { return new JsonPrimitive("#" + set.tag().location()); }
                JsonArray ids = new JsonArray();
                set.holders().forEach(holder -> ids.add(((Holder.Reference<?>) holder).key().location().toString()));
                return ids.size() == 1 ? ids.get(0) : ids;
            })
            .registerTypeHierarchyAdapter(HolderSet.class, (JsonDeserializer<HolderSet<?>>) (json, type, context) -> {
                if (json.isJsonPrimitive() && json.getAsString().startsWith("#")) {
                    return new HolderSet<>(new TagKey<>(ResourceLocation.parse(json.getAsString().substring(1))), List.of());
                }
                List<JsonElement> ids = json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json);
                return new HolderSet<>(null, ids.stream().<Holder<Object>>map(id ->
                        new Holder.Reference<>(new ResourceKey<>(null, ResourceLocation.parse(id.getAsString())), null)).toList());
            })
            .registerTypeHierarchyAdapter(EnchantmentEntityEffect.class, (JsonSerializer<EnchantmentEntityEffect>) (effect, type, context) ->
                    context.serialize(Map.of("type", BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE.getKey(effect.codec()).toString())))
            .registerTypeHierarchyAdapter(EnchantmentEntityEffect.class, (JsonDeserializer<EnchantmentEntityEffect>) (json, type, context) ->
                    BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE.get(ResourceLocation.parse(json.getAsJsonObject().get("type").getAsString())).decode())
            .create();

    /**
     * Takes no cached output and returns nothing, unlike the game's run, which returns a future.
     */
    void run() throws IOException;

    /**
     * Writes straight to disk with no key sorting or hash cache, and prints the path, unlike the
     * game's saveStable, which takes a cached output and returns a future.
     */
    static void saveStable(JsonElement json, Path path) throws IOException {
        Files.createDirectories(path.getParent());
        Files.writeString(path, GSON.toJson(json));
        System.out.println("data " + path);
    }
}
