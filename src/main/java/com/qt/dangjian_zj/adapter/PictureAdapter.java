/*
 * Shows a fixed array of drawable resource ids as image cells, one per array element, reusing each
 * row's view holder when a view is recycled.
 */
package com.qt.dangjian_zj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.qt.dangjian_zj.R;

public class PictureAdapter extends BaseAdapter {
    /**
     * Held by reference, so later changes to the caller's array show up on the next refresh; each
     * element must be non-null because it is unboxed to an int in getView.
     */
    private Integer[] images;
    private Context context;

    public PictureAdapter(Integer[] images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewholder myViewholder;
        if (convertView == null) {
            myViewholder = new MyViewholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_picture, null);
            myViewholder.ivPicture = (ImageView) convertView.findViewById(R.id.ivPicture);
            convertView.setTag(myViewholder);
        } else {
            myViewholder = (MyViewholder) convertView.getTag();
        }
        // The element is used as a drawable resource id, not as a position.
        myViewholder.ivPicture.setImageResource(images[position]);
        return convertView;
    }

    class MyViewholder {
        ImageView ivPicture;
    }
}
