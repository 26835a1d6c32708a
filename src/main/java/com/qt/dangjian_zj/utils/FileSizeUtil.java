/*
 * Measures a path by summing file lengths recursively through folders, then formats the total in
 * B, KB, MB or GB.
 */
package com.qt.dangjian_zj.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtil {
    /**
     * @return 带单位(B/KB/MB/GB)的大小
     */
    public static String getFileOrFilesSize(String filePath) {
        return formatFileSize(getSize(new File(filePath)));
    }

    private static long getSize(File file) {
        // A path that is not a directory, including one that does not exist, contributes
        // File.length(), which is 0 for a missing file.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }

    private static String formatFileSize(long size) {
        // The pattern "#.00" always prints two decimals, so 1536 bytes becomes 1.50KB and 2048
        // bytes becomes 2.00KB.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        } else {
            return df.format((double) size / 1073741824) + "GB";
        }
    }
}
