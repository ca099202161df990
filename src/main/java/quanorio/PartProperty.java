package quanorio;

import org.bukkit.Material;

public class PartProperty {

    private String label;
    private Material spawnMaterial = null;
    private Material cageMaterial = null;
    private int spawnCount = 0;
    private int cageCount = 0;
    private int width;
    private int length;
    private int depth;
    private double minCount;
    private double range;
    private double height;
    private String mobType;
    private boolean spawnActive;
    private double chance;
    private double interval;
    private double spread;
    private boolean hidden;
    private String description;

    public PartProperty(String s, String c) {
        label = s;
        String[] statements = c.split(" ");
        for (String st : statements) {
            String[] lineList = st.split(":");
            String curLine = lineList[0];

            // pick the key by its hash first, then confirm it by the exact key text
            int keyType = -1;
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

            switch (keyType) {
                case 0:
                    String s9 = lineList[1];
                    interval = Double.parseDouble(s9);
                    continue;
                case 1:
                    String s8 = lineList[1];
                    chance = Double.parseDouble(s8);
                    continue;
                case 2:
                    String s3 = lineList[1];
                    spread = Double.parseDouble(s3);
                    continue;
                case 3:
                    String s4 = lineList[1];
                    hidden = Boolean.parseBoolean(s4);
                    continue;
                case 4:
                    String s5 = lineList[1];
                    spawnActive = Boolean.parseBoolean(s5);
                    continue;
                case 5:
                    String s6 = lineList[1];
                    mobType = s6;
                    continue;
                case 6:
                    String[] spa = lineList[1].split(",");
                    if (spa.length > 1) {
                        spawnMaterial = ASManager.findMaterial(spa[0]);
                        spawnCount = Integer.parseInt(spa[1]);
                    } else {
                        spawnMaterial = ASManager.findMaterial(lineList[1]);
                        spawnCount = 0;
                    }
                    continue;
                case 7:
                    String s10 = lineList[1];
                    description = s10;
                    continue;
                case 8:
                    String[] s11 = lineList[1].split(",");

                    cageMaterial = ASManager.findMaterial(s11[0]);
                    cageCount = s11.length > 1 ? Integer.parseInt(s11[1]) : 0;
                    continue;
                case 9:
                    spawnCount = Integer.parseInt(lineList[1]);
                    continue;
                case 10:
                    String[] s1 = lineList[1].split(",");
                    width = Integer.parseInt(s1[0]);
                    length = Integer.parseInt(s1[1]);
                    depth = Integer.parseInt(s1[2]);
                    continue;
                case 11:
                    String[] t = lineList[1].split(",");
                    minCount = Double.parseDouble(t[0]);
                    range = Double.parseDouble(t[1]);
                    height = Double.parseDouble(t[2]);
                    continue;
            }
            Core.getInstance().getLogger().warning("" + label + configKeys[3] + lineList[0] + configKeys[2] + label);
        }
    }

    public int getSpawnCount() {
        return spawnCount;
    }

    public Material getSpawnMaterial() {
        return spawnMaterial;
    }

    public boolean getActive() {
        return spawnActive;
    }

    public boolean getHidden() {
        return hidden;
    }

    public double getInterval() {
        return interval;
    }

    public double getChance() {
        return chance;
    }

    public int getWidth() {
        return width;
    }

    public double getSpread() {
        return spread;
    }

    public int getLength() {
        return length;
    }

    public int getDepth() {
        return depth;
    }

    public String getLabel() {
        return label;
    }

    public String getMobType() {
        return mobType;
    }

    public double getMinCount() {
        return minCount;
    }

    public double getRange() {
        return range;
    }

    public double getHeight() {
        return height;
    }

    public int getCageCount() {
        return cageCount;
    }

    public String getDescription() {
        return description;
    }

    public Material getCageMaterial() {
        return cageMaterial;
    }

    private static final String[] configKeys;

    static {
        final String[] keyList = new String[11];
        int keyIndex = 0;

        String seeds = "?5Sd\026G\01035Pa\001M}>\022|tWb\037M|>0\036l\037\002~:&J%\017atKk\032La,:\036n\024[.|\007-=Ml\023Nk\0046=Pl\01065J`\003Ko7\004(?Wk\01035Pa\002Ig5";
        int seedsLength = seeds.length();
        int segmentLength = 6;
        int generatorIndex = -1;
        boolean secondSeeds = false;
        while (true) {
            generatorIndex++;
            String seed = seeds.substring(generatorIndex, generatorIndex + segmentLength);
            char[] segmentBytes = seed.toCharArray();
            int segmentByteIndex = 0;
            do {
                char segmentByte = segmentBytes[segmentByteIndex];
                int decoderByte;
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

            String segment = new String(segmentBytes).intern();
            keyList[keyIndex++] = segment;

            // each further segment is prefixed by its length
            generatorIndex += segmentLength;
            if (generatorIndex < seedsLength) {
                segmentLength = seeds.charAt(generatorIndex);
                continue;
            }
            if (secondSeeds) {
                break;
            }
            seeds = "35Pa\034Cz>&Wd\035\01031_a\001M}>";
            seedsLength = seeds.length();
            segmentLength = 12;
            generatorIndex = -1;
            secondSeeds = true;
        }
        configKeys = keyList;
    }
}
