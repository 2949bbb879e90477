/*
 * Creates a directory along with any missing parents; returns true if the path already is, or now
 * becomes, a directory.
 */
package com.taldetor.i_tmsbdmanage_android.utils;

import java.io.File;

/**
 * 文件工具类
 */
public class ZKFileUtils {

    /**
     * 创建目录（含上级目录），已存在则不处理
     */
    public static boolean createDir(String path) {
        File dir = new File(path);
        // A plain file at the path fails both checks, so false is returned.
        return dir.isDirectory() || dir.mkdirs();
    }
}
