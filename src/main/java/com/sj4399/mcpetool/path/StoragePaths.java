/*
 * Works out, once per process, the fixed paths the app uses on external storage. These are its own
 * 4399MCPE folder with subfolders for maps, skins, scripts, temp files, APKs, uploads and cache,
 * plus paths inside the game's games/com.mojang folder. All values are static final strings in
 * Dirs, computed when Dirs is first loaded, and the ensureDir ones also create their folder at
 * that moment.
 */
package com.sj4399.mcpetool.path;

import android.os.Environment;

import java.io.File;

public final class StoragePaths {

    public static final class Dirs {
        //项目跟目录
        public static final String appDir = android.os.Environment.getExternalStorageDirectory() + File.separator + "4399MCPE" + File.separator;

        public static final String gameDir = android.os.Environment.getExternalStorageDirectory() + File.separator + "games" + File.separator + "com.mojang" + File.separator;
        /**
         * Must stay declared above every ensureDir field. Static fields initialize in text order,
         * so moving it below mapDir would make ensureDir read a null cacheDir and build null/map/.
         * When storage is not mounted, getExternalRoot returns an empty string, and the folder
         * paths become relative to the filesystem root.
         */
        public static final String cacheDir = getExternalRoot() + File.separator + "4399MCPE";
        //地图目录
        public static final String mapDir = ensureDir("map");
        //皮肤目录
        public static final String skinDir = ensureDir("skin");
        //脚本目录
        public static final String jsDir = ensureDir("js");
        //临时文件夹
        public static final String tmpDir = ensureDir("tmp");
        public static final String apkDir = ensureDir("apk");
        //上传临时目录
        public static final String tmpUploadDir = ensureDir("tmp_upload");
        //地图上传临时地址
        public static final String tmpUploadMapDir = ensureDir("tmp_upload" + File.separator + "map");
        //皮肤上传临时地址
        public static final String tmpUploadSkinDir = ensureDir("tmp_upload" + File.separator + "skin");
        //脚本上传临时地址
        public static final String tmpUploadJsDir = ensureDir("tmp_upload" + File.separator + "js");
        //游戏世界目录
        public static final String worldsDir = joinGameDir("minecraftWorlds");
        //缓存目录
        public static final String cachePath = ensureDir("cache");
        /**
         * Depends on gameDir already being set above, for the same text-order reason as cacheDir.
         */
        public static final String minecraftWorldsDir = joinGameDir("minecraftWorlds");
        public static final String minecraftPeDir = joinGameDir("minecraftpe");
        public static final String customPngPath = joinGameDir("minecraftpe/custom.png");


        private static final String ensureDir(String name) {
            // Joins cacheDir, a separator, the name and a trailing separator. With a root of
            // /sdcard, the name map gives /sdcard/4399MCPE/map/, and tmp_upload/map gives
            // /sdcard/4399MCPE/tmp_upload/map/.
            String path = String.format("%s%s%s%s", Dirs.cacheDir, File.separator, name, File.separator);
            File dir = new File(path);
            // mkdirs also creates any missing parent folders. The path is returned whether or not
            // creation succeeded, so callers cannot tell from it that the folder exists.
            if (!dir.exists()) dir.mkdirs();
            return path;
        }

        private static final String joinGameDir(String name) {
            // Only builds a string and creates nothing on disk. For example, minecraftWorlds gives
            // gameDir followed by minecraftWorlds/.
            return Dirs.gameDir + name + File.separator;
        }

        private static final String getExternalRoot() {
            File root = null;

            // The root is used only when external storage is mounted; otherwise root stays null
            // and an empty string is returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                root = Environment.getExternalStorageDirectory();
            }

            return root == null ? "" : root.toString();
        }
    }
}
