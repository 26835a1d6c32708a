// Stand-in for the image selector library (com.yuyh.library.imgsel), which no registry serves here.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows one image file in a view; the picker uses it for each cell.
 */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
