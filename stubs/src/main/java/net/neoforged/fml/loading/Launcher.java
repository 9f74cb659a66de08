// Stand-in for the game's mod loader, and the one launcher: server, client or data mode.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonParser;

import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Launcher {
    private static final Path GAME_DIR = Path.of("run");
    private static final ClassLoader LOADER = Launcher.class.getClassLoader();
    private static final IEventBus MOD_BUS = BusBuilder.builder().build();
    private static final ModContainer CONTAINER = new ModContainer();
    private static String modId;
    private static RegistryAccess registries;

    public static void main(String[] args) throws Exception {
        String mode = args.length > 0 ? args[0] : "server";
        if (mode.equals("data")) {
            construct(Dist.CLIENT);
            DataGenerator generator = new DataGenerator(Path.of(args[1]));
            MOD_BUS.post(new GatherDataEvent(generator));
            generator.run();
        } else {
            start(mode.equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER);
        }
    }

    /**
     * Loads the mod once, as the game does, and gives a new level of the loaded game.
     */
    public static synchronized ServerLevel start(Dist dist) throws Exception {
        if (registries == null) {
            construct(dist);
            for (var config : CONTAINER.configs.entrySet()) {
                Path file = GAME_DIR.resolve("config").resolve(modId + "-" + config.getKey().name().toLowerCase() + ".toml");
                System.out.println("config " + file + " " + config.getValue().load(file));
            }
            MOD_BUS.post(new FMLCommonSetupEvent());
            if (dist == Dist.CLIENT) {
                MOD_BUS.post(new FMLClientSetupEvent());
                EntityRenderers.PROVIDERS.forEach((type, provider) -> System.out.println("renderer " + BuiltInRegistries.ENTITY_TYPE.getKey(type)
                        + " " + provider.create(new EntityRendererProvider.Context()).getClass().getName()));
            }
            registries = new RegistryAccess();
            Registry<Enchantment> enchantments = registries.add(new Registry<>(Registries.ENCHANTMENT));
            // The glob matches only files directly inside an enchantment folder, so files in
            // subfolders are not loaded, unlike the game, which loads them with the subfolder in
            // the id.
            PathMatcher enchantment = FileSystems.getDefault().getPathMatcher("glob:*/enchantment/*.json");
            for (URL url : Collections.list(LOADER.getResources("data"))) {
                Path data = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.filter(file -> enchantment.matches(data.relativize(file))).sorted().toList()) {
                        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getParent().getParent().getFileName().toString(),
                                file.getFileName().toString().replace(".json", ""));
                        enchantments.register(id, Enchantment.fromJson(JsonParser.parseString(Files.readString(file)).getAsJsonObject()));
                        System.out.println("enchantment " + id);
                    }
                }
            }
        }
        return new ServerLevel(registries);
    }

    /**
     * Finds the mod through its neoforge.mods.toml, constructs it, registers its subscribers, fills the registries.
     */
    private static void construct(Dist dist) throws Exception {
        URL modsToml = LOADER.getResource("META-INF/neoforge.mods.toml");
        Config mods = new TomlParser().parse(modsToml);
        // Only the first mods entry is read; the real loader loads each mod listed in the file.
        modId = mods.<List<Config>>get("mods").get(0).get("modId");
        System.out.println("mod " + modId);
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, LOADER));
            }
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) {
                // Only a constructor taking exactly the bus and the container is accepted;
                // NeoForge also accepts other parameter sets, such as none or one with Dist.
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(MOD_BUS, CONTAINER);
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(dist)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(type);
            }
        }
        MOD_BUS.post(new RegisterEvent());
        for (Registry<?> registry : BuiltInRegistries.REGISTRY.registries()) {
            registry.keySet().stream().filter(id -> id.namespace().equals(modId))
                    .forEach(id -> System.out.println(registry.key().location().path() + " " + id));
        }
    }
}
