/*
 * Exercises each enchantment in the level GameTest starts. Each test builds enchanted items,
 * players and zombies, then attacks, kills or ticks, and compares health, item damage, experience,
 * drops, effects and particles with fixed numbers. The Knowledge Strike test goes furthest: it
 * restarts the game with the bonus raised from 0.5 to 1.0, then checks orbs that lose their target
 * or sender.
 */
package be.lorlevia.senchants;

import be.lorlevia.senchants.datagen.ModEnchantments;
import be.lorlevia.senchants.entities.ExperienceInfuseOrb.KnowledgeStrikeOrbEntity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The enchantments at work in the stand-in world: post-attack, game bus and tick effects.
 */
class EnchantmentsTest extends GameTest {

    @Test
    void knowledgeStrikeSendsThreeHomingOrbs() throws Exception {
        Player player = player(10, item(Items.IRON_SWORD, ModEnchantments.KNOWLEDGE_STRIKE, 1));
        Zombie zombie = zombie(3, 0);
        player.attack(zombie);
        List<KnowledgeStrikeOrbEntity> orbs = all(KnowledgeStrikeOrbEntity.class);
        // 5/3 is a third of 5, scaled by 0.5, 0.5 and 2 for the last orb; 0.5 + 0.5 + 2 = 3
        // thirds, so the orbs deal 5 in all, the player's 10 levels times the 0.5 bonus.
        double[] damages = {5 / 3.0 * 0.5, 5 / 3.0 * 0.5, 5 / 3.0 * 2};
        for (int i = 0; i < 3; i++) {
            // sqrt(3) is the length of a (1, 1, 1) offset, the farthest an orb can lie from the
            // eye if it spawns within one block of it on each axis.
            assertTrue(orbs.get(i).position().add(player.getEyePosition().scale(-1)).length() <= Math.sqrt(3));
            assertEquals(i == 2, orbs.get(i).isLast());
            assertEquals(damages[i], orbs.get(i).getDamageValue(), 1e-5);
        }
        assertEquals(3, orbs.size());
        assertEquals(9, player.experienceLevel);
        // The strike costs 10 points: level 9 needs 25 for the next level, and 15 of them are
        // left.
        assertEquals(15 / 25.0, player.experienceProgress, 1e-4);
        tick(300);
        assertTrue(all(KnowledgeStrikeOrbEntity.class).isEmpty());
        // The zombie's 20 health loses 6 to the iron sword and 5 to the orbs.
        assertEquals(9, zombie.getHealth(), 1e-4);
        assertTrue(level.sounds.containsAll(List.of(SoundEvents.AMETHYST_BLOCK_BREAK, SoundEvents.ANVIL_PLACE)));
        assertTrue(level.particles.contains(new Level.Particles(ParticleTypes.ENCHANT, 3, 0.5)));

        startGame();
        // startGame gave a fresh level and reset the bonus to 0.5, so the bonus is raised after
        // the restart; the sword carries over into the new level.
        Configuration.KS_LEVEL_PERCENTAGE_DAMAGE_BONUS.set(1.0);
        Zombie other = zombie(3, 0);
        player(10, player.getWeaponItem()).attack(other);
        tick(300);
        // At 1.0 the orbs deal 10, twice the earlier 5.
        assertEquals(20 - 6 - 10, other.getHealth(), 1e-4);

        // An orb whose target is gone, or that has no sender, goes once its delay passes.
        zombie.kill();
        KnowledgeStrikeOrbEntity noTarget = new KnowledgeStrikeOrbEntity.Builder().setSender(player).setTarget(zombie).setSpawnDelay(5).build(level);
        KnowledgeStrikeOrbEntity noSender = new KnowledgeStrikeOrbEntity.Builder().setTarget(other).build(level);
        level.addFreshEntity(noTarget);
        level.addFreshEntity(noSender);
        tick(5);
        assertTrue(noSender.isRemoved());
        // The orb with a delay of 5 is still present after 5 ticks and goes on the sixth.
        assertFalse(noTarget.isRemoved());
        tick(1);
        assertTrue(noTarget.isRemoved());
        // On a client level the orb's tick only adds its trail: one enchant particle with no
        // speed, and nothing else.
        Level client = new Level(true, level.registryAccess());
        new KnowledgeStrikeOrbEntity.Builder().setSpawnPosition(player.position()).build(client).tick();
        assertEquals(List.of(new Level.Particles(ParticleTypes.ENCHANT, 1, 0)), client.particles);
    }

    @Test
    void knowledgeOverloadWearsTheItemOnMobHits() {
        ItemStack sword = item(Items.IRON_SWORD, ModEnchantments.KNOWLEDGE_OVERLOAD, 3);
        Player player = player(0, sword);
        Zombie zombie = zombie(1, 0);
        player.attack(zombie);
        assertEquals(3, sword.getDamageValue());
        player.attack(zombie);
        player.attack(player(0, ItemStack.EMPTY));
        player.creative = true;
        player.attack(zombie);
        // Level 3 wears the sword by 3 per mob hit; the hit on a player and the hit in creative
        // add nothing, leaving 6 after two mob hits.
        assertEquals(6, sword.getDamageValue());
        ItemStack stick = item(Items.STICK, ModEnchantments.KNOWLEDGE_OVERLOAD, 3);
        player(0, stick).attack(zombie);
        assertEquals(0, stick.getDamageValue());
    }

    @Test
    void chainLightningStrikesNearbyMonsters() {
        ItemStack sword = item(Items.IRON_SWORD, ModEnchantments.CHAIN_LIGHTNING, 1);
        // item() only makes new stacks, so the Knowledge Strike holder is taken from a throwaway
        // stick; the sword ends with both enchantments.
        sword.enchant(item(Items.STICK, ModEnchantments.KNOWLEDGE_STRIKE, 1).getEnchantments().keySet().iterator().next(), 1);
        Zombie a = zombie(0, 0);
        Zombie b = zombie(5, 0);
        Zombie c = zombie(20, 0);
        Pig pig = EntityType.PIG.create(level);
        pig.setPos(0, 0, 3);
        level.addFreshEntity(pig);
        player(10, sword).attack(a);
        // a and b lose the sword's 6, b through the chain five blocks away; c at 20 blocks stays
        // full, and so does the pig at its 10.
        assertEquals(List.of(14f, 14f, 20f, 10f), List.of(a.getHealth(), b.getHealth(), c.getHealth(), pig.getHealth()));
        assertEquals(11, level.particles.stream().filter(particle -> particle.type() == ParticleTypes.ENCHANTED_HIT).count());
        // Three orbs target b, so Knowledge Strike also fires on the chained hit.
        assertEquals(3, all(KnowledgeStrikeOrbEntity.class).stream().filter(orb -> orb.getTarget() == b).count());
        assertEquals(2, sword.getEnchantments().size());
        player(0, item(Items.STICK, ModEnchantments.CHAIN_LIGHTNING, 1)).attack(a);
        assertEquals(14, b.getHealth());
    }

    @Test
    void breakingBlowSpendsDurabilityAsDamage() {
        ItemStack sword = item(Items.IRON_SWORD, ModEnchantments.BREAKING_BLOW, 1);
        sword.setDamageValue(240);
        Zombie zombie = zombie(1, 0);
        player(0, sword).attack(zombie);
        // At 240 of the iron sword's 250, the hit spends 8 durability, reaching 248, and adds 9 ×
        // 0.35 = 3.15 to the sword's 6.
        assertEquals(248, sword.getDamageValue());
        assertEquals(20 - 6 - 9 * 0.35, zombie.getHealth(), 1e-4);
        sword.setDamageValue(249);
        player(0, sword).attack(zombie);
        // With 1 point left nothing is spent and the hit deals only the sword's 6, so the total
        // loss is 12 plus the first 3.15.
        assertEquals(249, sword.getDamageValue());
        assertEquals(20 - 12 - 9 * 0.35, zombie.getHealth(), 1e-4);
    }

    /**
     * Kills a new zombie with 100 damage, credited to the player or, for null, to a source with no
     * entities. It returns each drop's size: the count for item stacks, points for experience
     * orbs.
     */
    private List<Integer> killAndCount(Player player, Class<?> dropType) {
        level.entities.clear();
        Zombie zombie = zombie(1, 0);
        zombie.hurt(player == null ? new DamageSource(null, null) : player.damageSources().playerAttack(player), 100);
        return level.entities.stream().filter(dropType::isInstance)
                .map(drop -> drop instanceof ItemEntity item ? item.getItem().getCount() : ((ExperienceOrb) drop).getValue()).toList();
    }

    @Test
    void knowledgeOverloadMultipliesTheExperienceOfKills() {
        // Level 3 gives 15, three times the 5 of level 1; a kill with no player drops no
        // experience.
        assertEquals(List.of(15), killAndCount(player(0, item(Items.IRON_SWORD, ModEnchantments.KNOWLEDGE_OVERLOAD, 3)), ExperienceOrb.class));
        assertEquals(List.of(5), killAndCount(player(0, item(Items.IRON_SWORD, ModEnchantments.KNOWLEDGE_OVERLOAD, 1)), ExperienceOrb.class));
        assertEquals(List.of(), killAndCount(null, ExperienceOrb.class));
    }

    @Test
    void lucksVeilDoublesOrLosesTheDrops() {
        for (int i = 0; i < 20; i++) {
            assertEquals(List.of(2), killAndCount(player(0, item(Items.IRON_SWORD, ModEnchantments.LUCKS_VEIL, 4)), ItemEntity.class));
        }
        int lost = 0;
        for (int i = 0; i < 200; i++) {
            List<Integer> drops = killAndCount(player(0, item(Items.IRON_SWORD, ModEnchantments.LUCKS_VEIL, 1)), ItemEntity.class);
            assertTrue(drops.equals(List.of()) || drops.equals(List.of(2)), drops::toString);
            lost += drops.isEmpty() ? 1 : 0;
        }
        // At level 1 a kill either loses the drop or doubles it, and 200 kills must show both.
        assertTrue(lost > 0 && lost < 200);
        assertEquals(List.of(1), killAndCount(null, ItemEntity.class));
    }

    @Test
    void closeMindCurseTakesAQuarterPerCursedPiece() {
        // Rows are {pieces, points given, points kept}. Each piece takes a quarter, rounded down:
        // 7 with one piece keeps 5.25 → 5, 10 with two keeps 5, and 7 with four keeps 0.
        int[][] gains = {{0, 7, 7}, {1, 7, 5}, {2, 10, 5}, {4, 7, 0}};
        for (int[] gain : gains) {
            Player player = player(0, ItemStack.EMPTY);
            for (int piece = 0; piece < gain[0]; piece++) {
                player.setItemSlot(EquipmentSlot.values()[piece + 1], item(Items.IRON_CHESTPLATE, ModEnchantments.CLOSE_MIND_CURSE, 1));
            }
            player.giveExperiencePoints(gain[1]);
            assertEquals(gain[2], player.totalExperience);
        }
        Player striker = player(20, item(Items.IRON_SWORD, ModEnchantments.KNOWLEDGE_STRIKE, 1));
        striker.totalExperience = 550;
        striker.setItemSlot(EquipmentSlot.HEAD, item(Items.IRON_CHESTPLATE, ModEnchantments.CLOSE_MIND_CURSE, 1));
        striker.attack(zombie(3, 0));
        assertEquals(535, striker.totalExperience);
    }

    @Test
    void experienceForgeRepairsWithPoints() {
        ItemStack sword = item(Items.IRON_SWORD, ModEnchantments.EXPERIENCE_FORGE, 2);
        sword.setDamageValue(50);
        Player player = player(10, sword);
        tick(10);
        // The first period repairs 32 and spends 27 points: 25 to fall from level 10 to 9, then 2
        // of level 8's 23.
        assertEquals(18, sword.getDamageValue());
        assertEquals(8, player.experienceLevel);
        assertEquals(21 / 23.0, player.experienceProgress, 1e-4);
        tick(10);
        assertEquals(0, sword.getDamageValue());
        tick(10);
        assertEquals(8, player.experienceLevel);
        // The last 18 durability costs 15 more points over the next two periods, 21/23 down to
        // 6/23.
        assertEquals((21 - 15) / 23.0, player.experienceProgress, 1e-4);

        ItemStack chestplate = item(Items.IRON_CHESTPLATE, ModEnchantments.EXPERIENCE_FORGE, 1);
        chestplate.setDamageValue(10);
        player.setItemSlot(EquipmentSlot.CHEST, chestplate);
        ItemStack unpaid = item(Items.IRON_SWORD, ModEnchantments.EXPERIENCE_FORGE, 1);
        unpaid.setDamageValue(10);
        player(0, unpaid);
        tick(10);
        assertEquals(0, chestplate.getDamageValue());
        // Armour is repaired too, while a player with no points leaves its sword at 10.
        assertEquals(10, unpaid.getDamageValue());
    }

    @Test
    void beginnersLuckBuffsPlayersWithNoLevel() {
        Player four = wearing(0, 4);
        Player two = wearing(0, 2);
        Player levelled = wearing(1, 4);
        Player holding = player(0, item(Items.IRON_CHESTPLATE, ModEnchantments.BEGINNERS_LUCK, 4));
        tick(99);
        assertFalse(four.hasEffect(MobEffects.LUCK));
        tick(1);
        List<MobEffect> effects = List.of(MobEffects.MOVEMENT_SPEED, MobEffects.DIG_SPEED, MobEffects.DAMAGE_BOOST, MobEffects.LUCK,
                MobEffects.FIRE_RESISTANCE, MobEffects.REGENERATION, MobEffects.DAMAGE_RESISTANCE, MobEffects.NIGHT_VISION,
                MobEffects.WATER_BREATHING, MobEffects.SATURATION, MobEffects.HERO_OF_THE_VILLAGE);
        for (MobEffect effect : effects) {
            // Level 4 gives every listed effect at amplifier 3 for 160 ticks, and night vision for
            // 340.
            assertEquals(new MobEffectInstance(effect, effect == MobEffects.NIGHT_VISION ? 340 : 160, 3), four.getEffect(effect));
            // Level 2 gives only the first five, at amplifier 1.
            assertEquals(effects.indexOf(effect) < 5 ? new MobEffectInstance(effect, 160, 1) : null, two.getEffect(effect));
            // A wearer at level 1 and a player holding the piece in hand get none.
            assertFalse(levelled.hasEffect(effect) || holding.hasEffect(effect));
        }
    }

    private Player wearing(int experienceLevel, int luck) {
        Player player = player(experienceLevel, ItemStack.EMPTY);
        player.setItemSlot(EquipmentSlot.CHEST, item(Items.IRON_CHESTPLATE, ModEnchantments.BEGINNERS_LUCK, luck));
        return player;
    }
}
