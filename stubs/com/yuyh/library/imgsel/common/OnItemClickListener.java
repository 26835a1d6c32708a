// Stand-in for the image selector library (com.yuyh.library.imgsel), which no registry serves here.
package com.yuyh.library.imgsel.common;

import com.yuyh.library.imgsel.bean.Image;

public interface OnItemClickListener {
    void onClick(int position, Image image);
}
