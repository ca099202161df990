package quanorio;

public enum MinecraftVersion {

    UNKNOWN(Integer.MAX_VALUE),
    MC1_7_R4(174),
    MC1_8_R3(183),
    MC1_9_R1(191),
    MC1_9_R2(192),
    MC1_10_R1(1101),
    MC1_11_R1(1111),
    MC1_12_R1(1121),
    MC1_13_R1(1131),
    MC1_13_R2(1132),
    MC1_14_R1(1141),
    MC1_15_R1(1151),
    MC1_16_R1(1161),
    MC1_16_R2(1162),
    MC1_16_R3(1163);

    private static MinecraftVersion current;
    public static boolean b;

    private final int versionId;

    MinecraftVersion(int versionId) {
        this.versionId = versionId;
    }

    public int getVersionId() {
        return versionId;
    }

    public int getVersionNumber() {
        return versionId;
    }

    public static MinecraftVersion getCurrent() {
        if (current != null) {
            return current;
        }
        // the server package names its version, e.g. "v1_16_R3"
        String version = ReflectionUtil.getServerVersion();
        try {
            current = MinecraftVersion.valueOf("MC" + version.replace("v", ""));
        } catch (IllegalArgumentException e) {
            current = UNKNOWN;
            Core.getInstance().getLogger().warning("Unknown server version " + version);
        }
        return current;
    }
}
