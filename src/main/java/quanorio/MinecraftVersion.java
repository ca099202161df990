/*
 * Builds one MinecraftVersion lazily on the first getCurrent call, from the digits of the server
 * package version, and caches it for all later calls.
 */
package quanorio;

public class MinecraftVersion {

    private static MinecraftVersion current;
    public static boolean flag;

    private final int versionId;

    private MinecraftVersion(int versionId) {
        this.versionId = versionId;
    }

    public int getVersionId() {
        return versionId;
    }

    public static MinecraftVersion getCurrent() {
        if (current == null) {
            // the server package names its version: "v1_16_R3" is 1163, "v1_8_R3" is 183
            current = new MinecraftVersion(Integer.parseInt(ReflectionUtil.getServerVersion().replaceAll("\\D", "")));
        }
        return current;
    }
}
