package be.lorlevia.senchants;

import be.lorlevia.senchants.entities.ExperienceInfuseOrb.KnowledgeStrikeOrbRender;
import be.lorlevia.senchants.events.ExperienceDropEventHandler;
import be.lorlevia.senchants.register.EnchantmentsEntityRegister;
import be.lorlevia.senchants.register.EntitiesRegister;

import com.mojang.logging.LogUtils;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(SixefylesEnchants.MODID)
public class SixefylesEnchants
{
    // Define mod id in a common place for everything to reference
    public static final String MODID = "senchants";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    public SixefylesEnchants(IEventBus modEventBus, ModContainer modContainer)
    {
        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);

        // Both registers attach to the mod bus here, in the constructor, so they are in place
        // before registration events fire.
        EnchantmentsEntityRegister.register(modEventBus);
        EntitiesRegister.register(modEventBus);

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.COMMON, Configuration.SPEC);
        
        // Registering the class rather than an instance subscribes only its static @SubscribeEvent
        // methods, and they go on the game bus, not the mod bus.
        NeoForge.EVENT_BUS.register(ExperienceDropEventHandler.class);

    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {
        // commonSetup runs after registration, so the registries are filled by this point.
        LOGGER.info("Loading Lorlevia's Enchants...");
    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        /**
         * This listener only exists on the client, so the renderer class is never loaded on a
         * dedicated server.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            // get() is valid here because entity registration has already finished by client
            // setup.
            EntityRenderers.register(EntitiesRegister.KNOWLEDGE_STRIKE_ORB.get(), KnowledgeStrikeOrbRender::new);
 
        }
    }
}
