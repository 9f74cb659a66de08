/*
 * Registers the mod's data providers when the mod event bus fires GatherDataEvent, each one
 * included only when server data is requested. A datapack entries provider builds the enchantments
 * from ModEnchantments::bootstrap and writes entries only for this mod's id. Its registry provider
 * is then handed to the enchantment tags provider and to a loot table provider, so both see the
 * enchantments that bootstrap defines.
 */
package be.lorlevia.senchants.datagen;

import be.lorlevia.senchants.SixefylesEnchants;

import java.util.List;
import java.util.Set;

import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = SixefylesEnchants.MODID, bus = EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();

        // The tags and the loot table look the enchantments up in the registries this provider builds.
        DatapackBuiltinEntriesProvider datapackProvider = generator.addProvider(event.includeServer(),
                new DatapackBuiltinEntriesProvider(packOutput, event.getLookupProvider(),
                        new RegistrySetBuilder().add(Registries.ENCHANTMENT, ModEnchantments::bootstrap), Set.of(SixefylesEnchants.MODID)));
        generator.addProvider(event.includeServer(), new ModEnchantmentTagsProvider(packOutput,
                datapackProvider.getRegistryProvider(), SixefylesEnchants.MODID, event.getExistingFileHelper()));
        // No table is listed as required, so validation demands none; the single sub-provider,
        // ModChestLoot, is checked against the chest context parameter set.
        generator.addProvider(event.includeServer(), new LootTableProvider(packOutput, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModChestLoot::new, LootContextParamSets.CHEST)),
                datapackProvider.getRegistryProvider()));
    }
}
