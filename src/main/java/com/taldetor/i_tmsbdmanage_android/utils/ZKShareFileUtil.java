/*
 * Lazy singleton that reads the default SharedPreferences; init stores the preferences and must
 * run before getInt or getString, which throw NullPointerException until then.
 */
package com.taldetor.i_tmsbdmanage_android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 读取工具，由 BaseApplication 启动时初始化
 */
public class ZKShareFileUtil {

    private static ZKShareFileUtil instance;

    private SharedPreferences preferences;

    public static ZKShareFileUtil getInstance() {
        if (instance == null)
            instance = new ZKShareFileUtil();
        return instance;
    }

    private ZKShareFileUtil() {
    }

    public void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key, int defValue) {
        // Returns defValue only when the key is absent; a key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return preferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
