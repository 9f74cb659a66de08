// Stand-in for the game's PackOutput.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;

public class PackOutput {
    private final Path root;

    public PackOutput(Path root) { this.root = root; }

    /**
     * The game's PackOutput has no such method and builds paths through path providers.
     */
    public Path json(String folder, ResourceLocation id) {
        return root.resolve("data").resolve(id.namespace()).resolve(folder).resolve(id.path() + ".json");
    }
}
