// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
    private final List<DoubleValue> values;

    private ModConfigSpec(List<DoubleValue> values) { this.values = values; }

    /**
     * Reads the file, then puts back the default, with its comment, of each value that is missing,
     * not a number or out of range, and saves the file when anything was put back or it was missing.
     */
    public List<DoubleValue> load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        boolean changed = Files.notExists(file);
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build()) {
            if (!changed) { config.load(); }
            for (DoubleValue value : values) {
                if (!(config.get(value.path) instanceof Number number) || number.doubleValue() < value.min || number.doubleValue() > value.max) {
                    config.set(value.path, value.defaultValue);
                    config.setComment(value.path, value.comment);
                    changed = true;
                }
                value.value = config.<Number>get(value.path).doubleValue();
            }
            if (changed) { config.save(); }
        }
        return values;
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<DoubleValue> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            DoubleValue value = new DoubleValue(path, comment, defaultValue, min, max);
            comment = null;
            values.add(value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }

    public static class DoubleValue {
        private final List<String> path;
        private final String comment;
        private final double defaultValue, min, max;
        private Double value;

        private DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        public Double get() {
            if (value == null) { throw new IllegalStateException("Cannot get config value before config is loaded"); }
            return value;
        }

        /**
         * Only the in-memory value changes; the game's set also puts the value into the loaded
         * config.
         */
        public void set(Double value) { this.value = value; }

        @Override
        public String toString() { return String.join(".", path) + " = " + value; }
    }
}
