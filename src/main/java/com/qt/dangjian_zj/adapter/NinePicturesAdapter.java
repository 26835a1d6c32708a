package com.qt.dangjian_zj.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.qt.dangjian_zj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选取图片的九宫格：data 中是已选图片的路径，图片不足 max 张时最后一项为 ""，即“添加”格
 */
public class NinePicturesAdapter extends BaseAdapter {
    private static final int THUMB_SIZE = 200;  //缩略图的边长（像素）
    private Context context;
    private int max;
    private OnClickAddListener onClickAddListener;
    private List<String> data = new ArrayList<>();

    public NinePicturesAdapter(Context context, int max, OnClickAddListener onClickAddListener) {
        this.context = context;
        this.max = max;
        this.onClickAddListener = onClickAddListener;
        data.add("");
    }

    public List<String> getData() {
        return data;
    }

    /**
     * 追加图片路径，最多 max 张；不足 max 张时保留最后的“添加”格
     */
    public void addAll(List<String> paths) {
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
                    onClickAddListener.onClickAdd(position);
                }
            });
        } else {
            myViewholder.ivPicture.setImageBitmap(decodeThumb(path));
            myViewholder.ivPicture.setOnClickListener(null);
            myViewholder.ivPicture.setClickable(false);
        }
        return convertView;
    }

    //按缩略图大小采样解码，避免整张大图读入内存
    private Bitmap decodeThumb(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= THUMB_SIZE
                && options.outHeight / (sampleSize * 2) >= THUMB_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public interface OnClickAddListener {
        void onClickAdd(int positin);
    }

    class MyViewholder {
        ImageView ivPicture;
    }
}
