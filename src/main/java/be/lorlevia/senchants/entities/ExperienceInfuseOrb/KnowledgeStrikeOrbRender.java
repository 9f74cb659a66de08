package be.lorlevia.senchants.entities.ExperienceInfuseOrb;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws nothing of its own: the orb shows through the particle trail of its client tick.
 */
public class KnowledgeStrikeOrbRender extends EntityRenderer<KnowledgeStrikeOrbEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.withDefaultNamespace("textures/entity/experience_orb.png");

    public KnowledgeStrikeOrbRender(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(KnowledgeStrikeOrbEntity entity) {
        return TEXTURE;
    }
}
