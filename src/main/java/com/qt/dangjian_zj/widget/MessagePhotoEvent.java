/*
 * Holds one int position, set when constructed and replaceable later through the setter.
 */
package com.qt.dangjian_zj.widget;

public class MessagePhotoEvent {

    private int postion;

    /**
     * The constructor argument is what getPostion returns until setPostion overwrites it.
     */
    public MessagePhotoEvent(int indicatorPostion) {
        this.postion = indicatorPostion;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

}
