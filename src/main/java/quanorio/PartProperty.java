/*
 * Parses one line of space-separated key:value tokens into the settings for a named part: offsets,
 * visibility, size, skins, materials with damage values, and head and hand poses. It exposes these
 * settings through getters. The constructor maps each token's key to a numeric case by hash code
 * plus an exact-match check, then parses the value according to that case. Unknown keys are logged
 * as warnings rather than thrown. Most key texts live in configKeys, which the static initializer
 * fills before any instance exists, and the constructor reads it by fixed positions.
 */
package quanorio;

import org.bukkit.Material;

public class PartProperty {

    private String label;
    /**
     * Stays null if no material token appears; likewise every field not named in the line keeps
     * its Java default (0, false or null).
     */
    private Material material = null;
    private Material handMaterial = null;
    private int damage = 0;
    private int handDamage = 0;
    private int headPoseX;
    private int headPoseY;
    private int headPoseZ;
    private double handPoseX;
    private double handPoseY;
    private double handPoseZ;
    private String skin;
    private boolean small;
    private double offsetY;
    private double offsetX;
    private double offsetZ;
    private boolean visible;
    private String handSkin;

    /**
     * The label only tags warnings and getLabel. The line is split on single spaces, so two
     * adjacent spaces yield an empty token whose hash is 0, which matches no case and is logged as
     * unknown.
     */
    public PartProperty(String label, String line) {
        this.label = label;
        String[] statements = line.split(" ");
        for (String st : statements) {
            // Only lineList[1] is read as the value, so in a:b:c the c is ignored. A recognized
            // key with no colon makes lineList[1] throw ArrayIndexOutOfBoundsException.
            String[] lineList = st.split(":");
            String curLine = lineList[0];

            // pick the key by its hash first, then confirm it by the exact key text
            int keyType = -1;
            // Example: token x:1.5 has key x with hash 120, equals confirms it, keyType becomes 0
            // and offsetX becomes 1.5. A different key sharing a hash fails equals and keeps
            // keyType at -1.
            switch (curLine.hashCode()) {
                case 120:
                    if (curLine.equals("x")) {
                        keyType = 0;
                    }
                    break;
                case 121:
                    if (curLine.equals("y")) {
                        keyType = 1;
                    }
                    break;
                case 122:
                    if (curLine.equals("z")) {
                        keyType = 2;
                    }
                    break;
                case 466743410:
                    if (curLine.equals(configKeys[4])) {
                        keyType = 3;
                    }
                    break;
                case 3351639:
                    if (curLine.equals(configKeys[5])) {
                        keyType = 4;
                    }
                    break;
                case 3532157:
                    if (curLine.equals(configKeys[7])) {
                        keyType = 5;
                    }
                    break;
                case 299066663:
                    if (curLine.equals(configKeys[6])) {
                        keyType = 6;
                    }
                    break;
                case 2283116:
                    if (curLine.equals(configKeys[8])) {
                        keyType = 7;
                    }
                    break;
                case 2129675926:
                    if (curLine.equals(configKeys[9])) {
                        keyType = 8;
                    }
                    break;
                case -1339126929:
                    if (curLine.equals(configKeys[0])) {
                        keyType = 9;
                    }
                    break;
                case -1114933647:
                    if (curLine.equals(configKeys[10])) {
                        keyType = 10;
                    }
                    break;
                case 2197888:
                    if (curLine.equals(configKeys[1])) {
                        keyType = 11;
                    }
                    break;
            }

            // Each handled case ends with continue, which skips to the next token, so only keyType
            // -1 reaches the warning below.
            switch (keyType) {
                case 0:
                    offsetX = Double.parseDouble(lineList[1]);
                    continue;
                case 1:
                    offsetY = Double.parseDouble(lineList[1]);
                    continue;
                case 2:
                    offsetZ = Double.parseDouble(lineList[1]);
                    continue;
                case 3:
                    visible = Boolean.parseBoolean(lineList[1]);
                    continue;
                case 4:
                    small = Boolean.parseBoolean(lineList[1]);
                    continue;
                case 5:
                    skin = lineList[1];
                    continue;
                case 6:
                    // A value with a comma is split into material name and damage, e.g. STONE,3
                    // gives findMaterial("STONE") and damage 3. Without a comma the whole value is
                    // the name and damage is reset to 0, overriding any earlier damage token.
                    String[] materialValues = lineList[1].split(",");
                    if (materialValues.length > 1) {
                        material = ASManager.findMaterial(materialValues[0]);
                        damage = Integer.parseInt(materialValues[1]);
                    } else {
                        material = ASManager.findMaterial(lineList[1]);
                        damage = 0;
                    }
                    continue;
                case 7:
                    handSkin = lineList[1];
                    continue;
                case 8:
                    String[] handValues = lineList[1].split(",");

                    handMaterial = ASManager.findMaterial(handValues[0]);
                    // Unlike the other material case, a missing damage part gives 0 here through
                    // the ternary.
                    handDamage = handValues.length > 1 ? Integer.parseInt(handValues[1]) : 0;
                    continue;
                case 9:
                    // Later tokens win: a damage token placed after the material token replaces
                    // the damage parsed there, while one placed before it is overwritten.
                    damage = Integer.parseInt(lineList[1]);
                    continue;
                case 10:
                    // Needs three comma-separated whole numbers. Fewer parts throw
                    // ArrayIndexOutOfBoundsException, decimals throw NumberFormatException, and
                    // extra parts are ignored.
                    String[] headPose = lineList[1].split(",");
                    headPoseX = Integer.parseInt(headPose[0]);
                    headPoseY = Integer.parseInt(headPose[1]);
                    headPoseZ = Integer.parseInt(headPose[2]);
                    continue;
                case 11:
                    // Same three-part layout as the head pose, but parsed as doubles, so decimals
                    // are accepted.
                    String[] handPose = lineList[1].split(",");
                    handPoseX = Double.parseDouble(handPose[0]);
                    handPoseY = Double.parseDouble(handPose[1]);
                    handPoseZ = Double.parseDouble(handPose[2]);
                    continue;
            }
            // The message joins the label, two configKeys entries and the unrecognized key text;
            // parsing then goes on with the next token.
            Core.getInstance().getLogger().warning("" + label + configKeys[3] + lineList[0] + configKeys[2] + label);
        }
    }

    public int getDamage() {
        return damage;
    }

    public Material getMaterial() {
        return material;
    }

    public boolean isSmall() {
        return small;
    }

    public boolean isVisible() {
        return visible;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public int getHeadPoseX() {
        return headPoseX;
    }

    public double getOffsetZ() {
        return offsetZ;
    }

    public int getHeadPoseY() {
        return headPoseY;
    }

    public int getHeadPoseZ() {
        return headPoseZ;
    }

    public String getLabel() {
        return label;
    }

    public String getSkin() {
        return skin;
    }

    public double getHandPoseX() {
        return handPoseX;
    }

    public double getHandPoseY() {
        return handPoseY;
    }

    public double getHandPoseZ() {
        return handPoseZ;
    }

    public int getHandDamage() {
        return handDamage;
    }

    public String getHandSkin() {
        return handSkin;
    }

    public Material getHandMaterial() {
        return handMaterial;
    }

    /**
     * Filled once by the static initializer below. The constructor indexes it by fixed positions 0
     * to 10, so the order in which segments are decoded defines which key each position holds.
     */
    private static final String[] configKeys;

    static {
        final String[] keyList = new String[11];
        int keyIndex = 0;

        // Characters are stored encoded; each segment is restored by XOR with a seven-value cycle
        // chosen by the character's position within that segment.
        String seeds = "?5Sd\026G\01035Pa\001M}>\022|tWb\037M|>0\036l\037\002~:&J%\017atKk\032La,:\036n\024[.|\007-=Ml\023Nk\0046=Pl\01065J`\003Ko7\004(?Wk\01035Pa\002Ig5";
        int seedsLength = seeds.length();
        int segmentLength = 6;
        int generatorIndex = -1;
        boolean secondSeeds = false;
        while (true) {
            // generatorIndex starts at -1, so for the first segment this lands on 0. For later
            // segments it steps past the length character that precedes the segment.
            generatorIndex++;
            String seed = seeds.substring(generatorIndex, generatorIndex + segmentLength);
            char[] segmentBytes = seed.toCharArray();
            int segmentByteIndex = 0;
            do {
                char segmentByte = segmentBytes[segmentByteIndex];
                int decoderByte;
                // Position 0 uses 91, position 1 uses 84, and so on. The cycle restarts every
                // seven characters of a segment, not of the whole string.
                switch (segmentByteIndex % 7) {
                    case 0:
                        decoderByte = 91;
                        break;
                    case 1:
                        decoderByte = 84;
                        break;
                    case 2:
                        decoderByte = 62;
                        break;
                    case 3:
                        decoderByte = 5;
                        break;
                    case 4:
                        decoderByte = 113;
                        break;
                    case 5:
                        decoderByte = 34;
                        break;
                    default:
                        decoderByte = 14;
                        break;
                }
                segmentBytes[segmentByteIndex] = (char) (segmentByte ^ decoderByte);
                segmentByteIndex++;
            } while (segmentByteIndex < segmentBytes.length);

            // Interning makes the stored key share its instance with any equal interned string.
            String segment = new String(segmentBytes).intern();
            keyList[keyIndex++] = segment;

            // each further segment is prefixed by its length
            generatorIndex += segmentLength;
            // Once the read position passes the end, the current encoded string is exhausted.
            if (generatorIndex < seedsLength) {
                segmentLength = seeds.charAt(generatorIndex);
                continue;
            }
            if (secondSeeds) {
                break;
            }
            // A second encoded string follows the same scheme, starting with a segment of 12;
            // secondSeeds makes the loop stop once it is used up.
            seeds = "35Pa\034Cz>&Wd\035\01031_a\001M}>";
            seedsLength = seeds.length();
            segmentLength = 12;
            generatorIndex = -1;
            secondSeeds = true;
        }
        configKeys = keyList;
    }
}
