/*
 * Runs the launcher in child JVMs through GameTest.launch, each in its own temporary folder, and
 * checks what the child prints or writes. A server start must print registry and setup lines, a
 * client start the orb renderer line; the common config is checked over three runs, and a data run
 * by the JSON it writes. Other checks read this JVM's level and registries, which GameTest starts
 * before each test.
 */
package be.lorlevia.senchants;

import be.lorlevia.senchants.datagen.ModEnchantments;
import be.lorlevia.senchants.entities.ExperienceInfuseOrb.KnowledgeStrikeOrbEntity;
import be.lorlevia.senchants.register.EntitiesRegister;
import be.lorlevia.senchants.utils.EnchantmentUtils;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Jobs of the launcher: the server and client starts, the config file and data generation.
 */
class LauncherTest extends GameTest {

    @Test
    void serverStartRegistersTheModAndRunsSetup(@TempDir Path gameDir) throws Exception {
        String output = launch(gameDir, "server");
        assertTrue(output.contains("mod senchants"), output);
        assertTrue(output.contains("entity_type senchants:knowledge_strike_orb"), output);
        assertTrue(output.contains("Loading Lorlevia's Enchants..."), output);

        // These checks read this JVM's registry, not the child's. Each id must decode to the class
        // named by its value plus Enchantment; ids and class names differ, so experience_infuse
        // maps to KnowledgeStrikeEnchantment and knowledge_strike to KnowledgeOverloadEnchantment.
        Map.of("experience_infuse", "KnowledgeStrike", "knowledge_strike", "KnowledgeOverload", "chain_lightning", "ChainLightning",
                "experience_forge", "ExperienceForge", "breaking_blow", "BreakingBlow", "beginners_luck", "BeginnersLuck").forEach((id, effect) ->
                assertEquals(effect + "Enchantment", BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE.get(new ResourceLocation("senchants", id)).decode().getClass().getSimpleName()));
        KnowledgeStrikeOrbEntity orb = EntitiesRegister.KNOWLEDGE_STRIKE_ORB.get().create(level);
        assertEquals(0.3, orb.getBoundingBox().maxX - orb.getBoundingBox().minX, 1e-6);
    }

    @Test
    void clientStartCreatesTheOrbRenderer(@TempDir Path gameDir) throws Exception {
        String output = launch(gameDir, "client");
        assertTrue(output.contains("renderer senchants:knowledge_strike_orb be.lorlevia.senchants.entities.ExperienceInfuseOrb.KnowledgeStrikeOrbRender"), output);
    }

    @Test
    void configIsWrittenKeptAndCorrected(@TempDir Path gameDir) throws Exception {
        Path file = gameDir.resolve("run/config/senchants-common.toml");
        // A run with no mode still writes the config with its defaults.
        launch(gameDir);
        String written = Files.readString(file);
        assertTrue(written.contains("[\"Knowledge Strike\"]"), written);
        // (?s) lets .* cross lines; the comment line must sit directly above the key, whose
        // default is 0.5.
        assertTrue(written.matches("(?s).*#The percentage of level[^\n]*\n\\s*levelPercDamageBonusPerLevel = 0.5.*"), written);

        // 1.5 survives a restart, while 42 below is replaced by the default 0.5 in both the
        // printed config and the file, so 42 lies outside the accepted range.
        Files.writeString(file, "[\"Knowledge Strike\"]\nlevelPercDamageBonusPerLevel = 1.5\n");
        assertTrue(launch(gameDir).contains("levelPercDamageBonusPerLevel = 1.5") && Files.readString(file).contains("= 1.5"));

        Files.writeString(file, "[\"Knowledge Strike\"]\nlevelPercDamageBonusPerLevel = 42\n");
        assertTrue(launch(gameDir).contains("levelPercDamageBonusPerLevel = 0.5") && Files.readString(file).contains("= 0.5"));
    }

    @Test
    void dataGenerationWritesTheEnchantmentsTagsAndLoot(@TempDir Path out) throws Exception {
        // In data mode the next argument is the output folder; here it is also the game folder.
        launch(out, "data", out.toString());
        try (Stream<Path> files = Files.walk(out.resolve("data"))) {
            // Counts every generated file under data, so any file added or dropped changes this
            // 15.
            assertEquals(15, files.filter(Files::isRegularFile).count());
        }
        String enchantment = "senchants/enchantment/";
        assertContains(out, enchantment + "knowledge_strike", "\"max_level\":2", "\"min_cost\":{\"base\":16,\"per_level_above_first\":9}",
                "\"minecraft:post_attack\":[{\"enchanted\":\"attacker\",\"affected\":\"victim\",\"effect\":{\"type\":\"senchants:experience_infuse\"}}]");
        assertContains(out, enchantment + "knowledge_overload", "\"effect\":{\"type\":\"senchants:knowledge_strike\"}");
        assertContains(out, enchantment + "experience_forge", "\"slots\":[\"any\"]", "\"exclusive_set\":\"minecraft:mending\"",
                "\"requirements\":{\"condition\":\"minecraft:entity_properties\",\"entity\":\"this\",\"predicate\":{\"periodic_tick\":10}}");
        assertContains(out, enchantment + "beginners_luck", "\"periodic_tick\":100", "\"slots\":[\"chest\"]",
                "\"supported_items\":\"#minecraft:enchantable/chest_armor\"");
        // These two enchantments are written without any effects, so nothing they do is driven by
        // data effects.
        assertFalse(read(out, enchantment + "lucks_veil").contains("effects"));
        assertFalse(read(out, enchantment + "close_mind_curse").contains("effects"));
        assertContains(out, "minecraft/tags/enchantment/treasure",
                "{\"values\":[{\"id\":\"senchants:experience_forge\",\"required\":false},{\"id\":\"senchants:close_mind_curse\",\"required\":false}]}");
        // Splitting on the entry marker gives one piece more than there are entries, so this
        // asserts 6 non-treasure entries; with the 2 treasure ones that makes 8, the registry size
        // checked below.
        assertEquals(6, read(out, "minecraft/tags/enchantment/non_treasure").split("\"required\":false").length - 1);
        // One roll from a pool that weighs the book at 200 against an empty entry at 5, so a chest
        // gets a book 200 times in 205, about 97.6%, enchanted with one of the five listed.
        assertContains(out, "senchants/loot_table/chests/ancient_city", "{\"type\":\"minecraft:chest\",\"pools\":[{\"bonus_rolls\":0.0,\"entries\":["
                + "{\"type\":\"minecraft:item\",\"name\":\"minecraft:book\",\"weight\":200,\"functions\":[{\"function\":\"minecraft:enchant_randomly\","
                + "\"options\":[\"senchants:close_mind_curse\",\"senchants:experience_forge\",\"senchants:breaking_blow\",\"senchants:knowledge_strike\","
                + "\"senchants:lucks_veil\"]}]},{\"type\":\"minecraft:empty\",\"weight\":5}],\"rolls\":1.0}],\"random_sequence\":\"senchants:chests/ancient_city\"}");
        // The chest table lives in the mod's own namespace, so no game loot table is written.
        assertTrue(Files.notExists(out.resolve("data/minecraft/loot_table")));
        // A relative path is resolved against the working folder, so the test must run from the
        // project root.
        assertTrue(Files.readString(Path.of("src/main/resources/assets/senchants/lang/en_us.json")).contains("\"enchantment.senchants.knowledge_strike\""));
    }

    @Test
    void serverReadsTheEnchantmentsFromTheData() {
        assertEquals(8, level.registryAccess().registry(Registries.ENCHANTMENT).get().keySet().size());
        assertEquals(2, EnchantmentUtils.getLevelOnItem(level, ModEnchantments.KNOWLEDGE_STRIKE, item(Items.IRON_SWORD, ModEnchantments.KNOWLEDGE_STRIKE, 2)));
        // A stack without the enchantment gives 0, while a key the registry does not hold, Mending
        // below, makes the lookup throw.
        assertEquals(0, EnchantmentUtils.getLevelOnItem(level, ModEnchantments.KNOWLEDGE_STRIKE, new ItemStack(Items.IRON_SWORD)));
        assertThrows(IllegalStateException.class, () -> EnchantmentUtils.getLevelOnItem(level, Enchantments.MENDING, new ItemStack(Items.IRON_SWORD)));
    }

    /**
     * Parsing and writing back through Gson drops the files' formatting, so checks can use compact
     * JSON.
     */
    private static String read(Path out, String file) throws Exception {
        return JsonParser.parseString(Files.readString(out.resolve("data/" + file + ".json"))).toString();
    }

    private static void assertContains(Path out, String file, String... parts) throws Exception {
        String json = read(out, file);
        for (String part : parts) {
            assertTrue(json.contains(part), json);
        }
    }
}
