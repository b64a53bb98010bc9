/*
 * Decodes an integer game version code into static version fields and checks it against a fixed
 * table of supported versions, each mapped to a native library suffix. genVersionInfo must run
 * first: supportScript and getLibName throw until it sets mainVersionName, and only its first call
 * takes effect. Both supportVersion overloads skip that step and check a raw code or name directly
 * against the table.
 */
package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

import java.util.HashMap;
import java.util.Set;

public class McVersion {
	/**
	 * format and PRIMARY_13 are compile-time constants, so these forward references already see
	 * their values; PREFIX_13 becomes "0.13".
	 */
	public static final String PREFIX_13 = String.format(McVersion.format, McVersion.PRIMARY_13);
	public static final String PREFIX_14 = String.format(McVersion.format, McVersion.PRIMARY_14);
	public static final String PREFIX_15 = String.format(McVersion.format, McVersion.PRIMARY_15);

	public static final String PREFIX_HALF = "~~~~";

	public static final int PRIMARY_13 = 13;
	public static final int PRIMARY_14 = 14;
	public static final int PRIMARY_15 = 15;
	public static final int PRIMARY_16 = 16;

	public static int versionCode;
	public static int mainVersion;
	public static int primary;
	public static int minor;

	public static String mainVersionName;
    public static String mainVersionNameCompact;
    public static String versionName;

	public static final int V130 = 1300;
	public static final int V131 = 1301;
	public static final int V140 = 1400;
	public static final int V141 = 1401;
	public static final int V142 = 1402;
	public static final int V143 = 1403;
	public static final int V150 = 1500;
	public static final int V154 = 1504;
	public static final int V160 = 1600;
	public static final int V161 = 1601;

    private static final String format = "0." + "%d";
    private static boolean hasInit = false;
    /**
     * Maps each supported game version name to a library suffix; several versions share one, such
     * as 0.14.2 and 0.14.3 with 142.
     */
    private static final HashMap<String, String> SUPPORT_VERSION_LIB_PAIRS = new HashMap<>();

	static {
	    // [[ 支持版本号 ]]
		SUPPORT_VERSION_LIB_PAIRS.put("0.13.0", "131");
        SUPPORT_VERSION_LIB_PAIRS.put("0.13.1", "131");
        SUPPORT_VERSION_LIB_PAIRS.put("0.14.0", "141");
		SUPPORT_VERSION_LIB_PAIRS.put("0.14.1", "141");
		SUPPORT_VERSION_LIB_PAIRS.put("0.14.2", "142");
        SUPPORT_VERSION_LIB_PAIRS.put("0.14.3", "142");
		SUPPORT_VERSION_LIB_PAIRS.put("0.15.4", "154");
        SUPPORT_VERSION_LIB_PAIRS.put("0.15.6", "154");
        SUPPORT_VERSION_LIB_PAIRS.put("0.16.0", "160");
        SUPPORT_VERSION_LIB_PAIRS.put("0.16.1", "160");
	}

    public static void genVersionInfo(int code) {
        if (hasInit) return;
        McVersion.versionCode = code;
        // The last six digits minus the final two give primary and minor: code 160103 gives 1601,
        // so primary 16, minor 1, name "0.16.1" and compact "0161".
        mainVersion = (McVersion.versionCode % 1000000) / 100;
        primary = mainVersion / 100;
        minor = mainVersion % 100;

        mainVersionName = String.format("0.%d.%d", primary, minor);
        mainVersionNameCompact = mainVersionName.replace(".", "");
        hasInit = true;
    }

	public static boolean supportVersion(int versionCode) {
		// Same digit layout as genVersionInfo but without the six-digit cut, so 140205 checks
		// "0.14.2" and returns true.
		int primary = (versionCode / 10000) % 100;
		int     minor = (versionCode / 100)   % 100;

        String     name = String.format("0.%d.%d", primary, minor);
        return SUPPORT_VERSION_LIB_PAIRS.containsKey(name);
	}

	public static boolean supportVersion(String name) {
		for (String version : SUPPORT_VERSION_LIB_PAIRS.keySet())
            if (name.startsWith(version)) return true;
		return false;
	}

	public static boolean supportScript() throws UnsupportedOperationException {
        if (!hasInit) throw new UnsupportedOperationException("must invoke genVersionInfo(int) to complete initialize first!");
        return SUPPORT_VERSION_LIB_PAIRS.containsKey(mainVersionName);
	}

	public static String getLibName() {
        if (!hasInit) throw new RuntimeException("must invoke genVersionInfo(int) to complete initialize first!");
        String val = SUPPORT_VERSION_LIB_PAIRS.get(mainVersionName);
        if (val == null) throw new UnsupportedOperationException(
                "启动器不支持当前版本[" + mainVersionName + "]的 Minecraft PE "
        );
        // For "0.14.3" this returns "mcpelauncher_142".
        return "mcpelauncher_" + val;
	}

    public static Set<String> getSupportVersions() {
        // Returns the map's live key view, in no fixed order.
        return SUPPORT_VERSION_LIB_PAIRS.keySet();
    }
}
