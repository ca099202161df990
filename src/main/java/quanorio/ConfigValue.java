/*
 * Maps each plugin setting to a dotted config.yml path and a typed default, and reads it through
 * the static setters of ConfigValues, which are given both. Each getter casts the default to its
 * own type. Calling a getter that does not match the constant's default throws ClassCastException,
 * except getString, which accepts any default. Constants are grouped by the first part of their
 * path, so the YAML nesting follows those prefixes.
 */
package quanorio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Every setting read through ConfigValues: its config.yml path and its default (written into config.yml when missing). */
public enum ConfigValue {

    GENERAL_DISABLE_VANILLA("general.disable-vanilla-spawners", false),
    GENERAL_HIT_COUNT("general.hits-per-second", 2),
    GENERAL_HOSTILE_BURN("general.hostile-custom-mobs-burn", false),

    MESSAGE_CANNOT_AFFORD("messages.cannot-afford", "&cYou cannot afford this."),
    MESSAGE_NO_PERMISSION("messages.no-permission", "&cYou do not have permission to do this."),

    /**
     * Arrays.asList makes a fixed-size default list, so adding to this default list throws
     * UnsupportedOperationException.
     */
    RANDOM_ALLOWED_MOBS("random-spawns.allowed-mobs", Arrays.asList("ghost", "mummy")),
    /**
     * The test sets this limit to 0 and then expects a natural zombie to stay a plain zombie.
     */
    RANDOM_LIMIT("random-spawns.limit", 3),
    RANDOM_PLAYER_RADIUS("random-spawns.player-radius", 32),
    RANDOM_WORLD_LIST("random-spawns.worlds", Collections.singletonList("world")),

    SPAWNERS_EGG_RIGHT_CLICK("spawners.change-type-with-egg", true),
    SPAWNERS_HOLOGRAM_RIGHT_CLICK("spawners.hologram-on-right-click", false),
    SPAWNERS_HOLOGRAM_RIGHT_CLICK_TEXT("spawners.hologram-right-click-message", "&7The spawner's hologram shows for a few seconds."),
    SPAWNERS_HOLOGRAM_TEXT("spawners.hologram-text", "&e%amount%x &f%mob_name% &7Spawner"),
    SPAWNERS_SHOW_HOLOGRAMS("spawners.show-holograms", true),

    SPAWNER_PLACE_PERMISSION("spawners.place-permission", true),
    SPAWNER_SHOP_ENABLED("spawner-shop.enabled", true),
    SPAWNER_SHOP_INVENTORY_NAME("spawner-shop.inventory-name", "&8Spawner Shop"),
    SPAWNER_SHOP_INVENTORY_SIZE("spawner-shop.inventory-size", 27),

    STACKING_MOB_NAME("stacking.mob-name", "&e%amount%x &f%mob_name%"),
    STACKING_NO_AMOUNT_SHOWN_SINGLE("stacking.hide-amount-when-single", true),
    STACKING_STACK_LIMIT("stacking.stack-limit", 64),

    UPGRADES_ENABLED("upgrades.enabled", true),
    UPGRADES_INVENTORY_NAME("upgrades.inventory-name", "&8Spawner Upgrades"),
    UPGRADES_INVENTORY_SIZE("upgrades.inventory-size", 27),
    UPGRADES_MULTIPLY_PRICE("upgrades.multiply-price-by-stack", true),
    UPGRADES_PURCHASED("upgrades.purchased-message", "&aThe spawner is now %level% (paid %price%)."),
    UPGRADES_UNLOCKED_GLOW("upgrades.glow-unlocked", true);

    private final String path;
    private final Object defaultValue;

    ConfigValue(String path, Object defaultValue) {
        this.path = path;
        this.defaultValue = defaultValue;
    }

    /** The text at this path, colours translated. */
    public String getString() {
        // String.valueOf turns any default into text, so getString works on every constant: a list
        // default becomes "[ghost, mummy]" and a number becomes "64".
        return ConfigValues.setString(path, String.valueOf(defaultValue));
    }

    public int getInt() {
        // The default goes through Number.intValue, so 27 gives 27; a boolean, string or list
        // default throws ClassCastException here.
        return ConfigValues.setInt(path, ((Number) defaultValue).intValue());
    }

    public boolean getBoolean() {
        // The cast Boolean is unboxed, so this works only for constants whose default is true or
        // false.
        return ConfigValues.setBoolean(path, (Boolean) defaultValue);
    }

    @SuppressWarnings("unchecked")
    public List<String> getStringList() {
        // The cast is unchecked: only the two list constants hold a List, and any other default
        // throws ClassCastException.
        return ConfigValues.setStringList(path, (List<String>) defaultValue);
    }
}
