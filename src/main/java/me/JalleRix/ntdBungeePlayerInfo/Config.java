/*
 * Wraps one YAML file in the plugin's data folder. save() creates the folder, copies the bundled
 * resource of the same name there if no file exists yet, and then loads it. reload() reads the
 * file again, and get() returns the last loaded Configuration, which is null before any load.
 */
package me.JalleRix.ntdBungeePlayerInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class Config {

    private File folder;
    private String name;
    private Plugin instance;
    private Configuration config;

    public Config(Plugin instance, File folder, String name) {
        this.folder = folder;
        // A name that does not end in .yml or .txt gets .yml added, so "versions" becomes
        // "versions.yml". That same name is used for both the resource and the file on disk.
        this.name = name.endsWith(".yml") || name.endsWith(".txt") ? name : name + ".yml";
        this.instance = instance;
    }

    public void save() {
        try {
            folder.mkdir();
            File file = new File(folder, name);
            // An existing file is never overwritten, so user edits survive restarts.
            if (!file.exists())
                Files.copy(instance.getResourceAsStream(name), file.toPath());
            load();
        } catch (IOException e) {
            // I/O failures become unchecked, so they abort the caller's enable step.
            throw new RuntimeException(e);
        }
    }

    public void reload() {
        load();
    }

    private void load() {
        try {
            config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(new File(folder, name));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public Configuration get() {
        return config;
    }
}
