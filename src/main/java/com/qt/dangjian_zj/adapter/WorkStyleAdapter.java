/*
 * Lists work-style entries, one row each, showing the entry's info text and its count.
 */
package com.qt.dangjian_zj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.bean.WorkStyleBean;

import java.util.ArrayList;

public class WorkStyleAdapter extends BaseAdapter {
    /**
     * Shared with the caller by reference; changes to it show up only after the caller calls
     * notifyDataSetChanged.
     */
    private ArrayList<WorkStyleBean.excelBean> excelResultLists;
    private Context context;

    public WorkStyleAdapter(ArrayList<WorkStyleBean.excelBean> excelResultLists, Context context) {
        this.excelResultLists = excelResultLists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return excelResultLists.size();
    }

    @Override
    public Object getItem(int position) {
        return excelResultLists.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_style, null);
            myViewholder.info = (TextView) convertView.findViewById(R.id.tvWorkInfo);
            myViewholder.count = (TextView) convertView.findViewById(R.id.tvWorkCount);
            convertView.setTag(myViewholder);
        } else {
            myViewholder = (MyViewholder) convertView.getTag();
        }
        // Both texts are rewritten on every bind, since the view may be recycled from another row.
        myViewholder.info.setText(excelResultLists.get(position).getInfo());
        // Prefixing an empty string turns the count into text, so setText treats it as characters
        // and never as a string resource id, which an int argument would be.
        myViewholder.count.setText("" + excelResultLists.get(position).getCount());
        return convertView;
    }

    class MyViewholder {
        TextView info;
        TextView count;
    }
}
