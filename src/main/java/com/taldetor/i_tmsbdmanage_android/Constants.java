/*
 * Builds the app's folder paths on external storage; every subfolder sits inside APP_DIR and ends
 * in a slash, so a file name can be appended directly.
 */
package com.taldetor.i_tmsbdmanage_android;

import android.os.Environment;

/**
 * 常量：应用在 SD 卡上的目录
 */
public class Constants {

    /**
     * Read once when the class loads, so the paths do not follow any later change of storage.
     */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/i_tmsbdmanage/";
    public static final String IMAGE_DIR = APP_DIR + "image/";
    public static final String GUIDE_DIR = APP_DIR + "guide/";
    public static final String MUSIC_DIR = APP_DIR + "music/";
    public static final String VIDEO_DIR = APP_DIR + "video/";
    public static final String CACHE_DIR = APP_DIR + "cache/";
    public static final String APK_DIR = APP_DIR + "apk/";
    public static final String DB_DIR = APP_DIR + "db/";
}
