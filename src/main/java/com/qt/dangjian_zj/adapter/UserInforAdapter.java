/*
 * Shows each string of msg as one text row, in array order, reusing a view holder so recycled rows
 * skip the view lookup.
 */
package com.qt.dangjian_zj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qt.dangjian_zj.R;

public class UserInforAdapter extends BaseAdapter {
    /**
     * Held by reference; the row count is the array's length at the moment the list asks.
     */
    private String[] msg;
    private Context context;

    public UserInforAdapter(String[] msg, Context context) {
        this.msg = msg;
        this.context = context;
    }

    @Override
    public int getCount() {
        return msg.length;
    }

    @Override
    public Object getItem(int position) {
        return msg[position];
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_infor, null);
            myViewholder.tvUserInfor = (TextView) convertView.findViewById(R.id.tvUserInfor);
            convertView.setTag(myViewholder);
        } else {
            myViewholder = (MyViewholder) convertView.getTag();
        }
        // Each bind overwrites the text, so a recycled row never keeps an older entry.
        myViewholder.tvUserInfor.setText(msg[position]);
        return convertView;
    }

    class MyViewholder {
        TextView tvUserInfor;
    }
}
