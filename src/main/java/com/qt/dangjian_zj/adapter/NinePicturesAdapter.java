/*
 * Backs a picture-picking grid in which data holds the chosen image paths and an empty string
 * stands for the add cell. The add cell sits last while fewer than max paths are held. addAll
 * grows the list and keeps that rule. getView draws the add cell as a tappable button that reports
 * its position to the OnClickAddListener, while photo cells are loaded from their paths and made
 * inert.
 */
package com.qt.dangjian_zj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.qt.dangjian_zj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选取图片的九宫格：data 中是已选图片的路径，图片不足 max 张时最后一项为 ""，即“添加”格
 */
public class NinePicturesAdapter extends BaseAdapter {
    private Context context;
    private int max;
    private OnClickAddListener onClickAddListener;
    private List<String> data = new ArrayList<>();

    public NinePicturesAdapter(Context context, int max, OnClickAddListener onClickAddListener) {
        this.context = context;
        this.max = max;
        this.onClickAddListener = onClickAddListener;
        // Starts with just the add cell, so an empty grid still shows one tappable cell.
        data.add("");
    }

    /**
     * Returns the live list with the add cell included; use getPhotoCount for the number of
     * images.
     */
    public List<String> getData() {
        return data;
    }

    /**
     * 追加图片路径，最多 max 张；不足 max 张时保留最后的“添加”格
     */
    public void addAll(List<String> paths) {
        // Removes the add cell (the first empty string) before appending, then puts it back only
        // if room remains; with max 9, 7 paths held and 3 offered, two are added, the third is
        // dropped and no add cell returns.
        data.remove("");
        for (String path : paths) {
            if (data.size() >= max) {
                break;
            }
            data.add(path);
        }
        if (data.size() < max) {
            data.add("");
        }
        notifyDataSetChanged();
    }

    /**
     * 已选图片的张数
     */
    public int getPhotoCount() {
        int count = 0;
        for (String path : data) {
            // Counts every non-empty entry, which skips the add cell.
            if (!TextUtils.isEmpty(path)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewholder myViewholder;
        if (convertView == null) {
            myViewholder = new MyViewholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nine_picture, null);
            myViewholder.ivPicture = (ImageView) convertView.findViewById(R.id.ivNinePicture);
            convertView.setTag(myViewholder);
        } else {
            myViewholder = (MyViewholder) convertView.getTag();
        }
        String path = data.get(position);
        if (TextUtils.isEmpty(path)) {
            myViewholder.ivPicture.setImageResource(R.drawable.item_add_photo);
            myViewholder.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must have been given to the constructor, since it is called
                    // without a null check.
                    onClickAddListener.onClickAdd(position);
                }
            });
        } else {
            ImageLoaderUtils.display(context, myViewholder.ivPicture, path);
            myViewholder.ivPicture.setOnClickListener(null);
            // A recycled view may have been an add cell, and setting its listener made it
            // clickable, so both the listener and the clickable flag are reset here.
            myViewholder.ivPicture.setClickable(false);
        }
        return convertView;
    }

    public interface OnClickAddListener {
        void onClickAdd(int positin);
    }

    class MyViewholder {
        ImageView ivPicture;
    }
}
