/*
 * Base of the in-process game tests. Before each test a fresh server level is started and
 * Configuration.KS_LEVEL_PERCENTAGE_DAMAGE_BONUS is set back to 0.5. The helpers then place
 * enchanted items, players and zombies in that level, tick it and list its entities. launch
 * instead runs the launcher in a child JVM and fails the test on a non-zero exit.
 */
package be.lorlevia.senchants;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.Launcher;

import org.junit.jupiter.api.BeforeEach;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Starts the game through the launcher, as a server, and gives each test a new level.
 */
abstract class GameTest {
    protected ServerLevel level;

    @BeforeEach
    void startGame() throws Exception {
        level = Launcher.start(Dist.DEDICATED_SERVER);
        // Set on every start, so a value changed mid-test, such as 1.0 in EnchantmentsTest, does
        // not carry into the next test.
        Configuration.KS_LEVEL_PERCENTAGE_DAMAGE_BONUS.set(0.5);
    }

    protected ItemStack item(Item item, ResourceKey<Enchantment> enchantment, int enchantmentLevel) {
        ItemStack stack = new ItemStack(item);
        // Optional.get throws if the level has no enchantment registry, and getHolderOrThrow
        // throws if the key is not in it.
        stack.enchant(level.registryAccess().registry(Registries.ENCHANTMENT).get().getHolderOrThrow(enchantment), enchantmentLevel);
        return stack;
    }

    /**
     * The player is added to the level, so ticks and attacks reach it; pass ItemStack.EMPTY for an
     * empty hand.
     */
    protected Player player(int experienceLevel, ItemStack weapon) {
        Player player = new Player(level);
        player.experienceLevel = experienceLevel;
        player.setItemSlot(EquipmentSlot.MAINHAND, weapon);
        level.addFreshEntity(player);
        return player;
    }

    protected Zombie zombie(double x, double z) {
        Zombie zombie = EntityType.ZOMBIE.create(level);
        zombie.setPos(x, 0, z);
        level.addFreshEntity(zombie);
        return zombie;
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    protected <T extends Entity> List<T> all(Class<T> type) {
        return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Runs the launcher in its own JVM, in the given game folder.
     */
    static String launch(Path gameDir, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElseThrow(),
                "-cp", System.getProperty("java.class.path"), Launcher.class.getName()));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).directory(gameDir.toFile()).redirectErrorStream(true).start();
        // All output is read before waitFor, so the child cannot block on a full pipe; stderr is
        // merged in, and the whole text becomes the failure message.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), output);
        return output;
    }
}
