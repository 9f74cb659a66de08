// Stand-in for the game's BuiltInRegistries.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;

public class BuiltInRegistries {
    /**
     * Only two registries, never frozen; the game holds many and freezes them after loading.
     */
    public static final RegistryAccess REGISTRY = new RegistryAccess();
    public static final Registry<EntityType<?>> ENTITY_TYPE = REGISTRY.add(new Registry<>(Registries.ENTITY_TYPE));
    public static final Registry<MapCodec<? extends EnchantmentEntityEffect>> ENCHANTMENT_ENTITY_EFFECT_TYPE =
            REGISTRY.add(new Registry<>(Registries.ENCHANTMENT_ENTITY_EFFECT_TYPE));
}
