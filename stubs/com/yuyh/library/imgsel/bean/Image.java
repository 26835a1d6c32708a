// Stand-in for the image selector library (com.yuyh.library.imgsel), which no registry serves here.
package com.yuyh.library.imgsel.bean;

/**
 * One image file on the device.
 */
public class Image {
    public String path;
    public String name;

    public Image(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
