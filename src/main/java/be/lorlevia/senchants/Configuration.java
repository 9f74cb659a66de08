/*
 * Builds the mod's common config spec, with a Knowledge Strike section holding one bounded
 * damage-bonus fraction; the mod constructor registers SPEC as a COMMON config.
 */
package be.lorlevia.senchants;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Configuration
{
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder KNOWLEDGE_STRIKE = BUILDER.push("Knowledge Strike");

    /**
     * Defaults to 0.5, with an accepted range of 0 to 10.
     */
    public static final ModConfigSpec.DoubleValue KS_LEVEL_PERCENTAGE_DAMAGE_BONUS =
            KNOWLEDGE_STRIKE.comment("The percentage of level the enchant will use to add bonus damage (per enchantement level)")
                            .defineInRange("levelPercDamageBonusPerLevel", 0.5d, 0d, 10d);



    static final ModConfigSpec SPEC = BUILDER.build();
}
