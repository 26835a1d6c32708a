/*
 * Shrinks an image file by a power-of-two sample size until its longer side is at most 1280 px,
 * then writes the result as JPEG at quality 80.
 */
package com.qt.dangjian_zj.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class photoComp {
    // 压缩后图片的最长边
    private static final int MAX_SIDE = 1280;

    /**
     * 将大图按比例缩小后以 JPEG 保存到 dest
     *
     * @return 保存成功返回 true
     */
    public static boolean saveBigImage(String src, String dest) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        int inSampleSize = 1;
        // For a 4000x3000 image, 4000/2 = 2000 still exceeds 1280, while 4000/4 = 1000 does not,
        // so inSampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        // decodeFile returns null when the source can't be decoded, and in that case nothing is
        // written.
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(dest)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Recycling sits in finally, so the bitmap is released after the stream closes on both
            // the success path and the IOException path.
            bitmap.recycle();
        }
    }
}
