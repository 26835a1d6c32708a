/*
 * Lists address search results with their title and snippet, and shows a check mark on at most one
 * row: the one whose position equals choicePost. New results arrive through refreshData, which
 * also clears the selection, while setChoicePost only records the chosen position.
 */
package com.qt.dangjian_zj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.bean.AddressBean;

import java.util.ArrayList;

public class SeachAddressAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null before the list asks for its count, since getCount reads its size directly.
     */
    private ArrayList<AddressBean> data;
    private int choicePost = -1;   //选中的条目，-1 为未选

    public SeachAddressAdapter(Context context, ArrayList<AddressBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * 换成新的查询结果并刷新，之前的选中不再有效
     */
    public void refreshData(ArrayList<AddressBean> list) {
        this.data = list;
        // A position from the old list would point at an unrelated row in the new one, so the
        // selection is dropped.
        choicePost = -1;
        notifyDataSetChanged();
    }

    /**
     * 标记选中的条目
     */
    public void setChoicePost(int choicePost) {
        // Does not call notifyDataSetChanged; the caller must refresh the list for the check mark
        // to move.
        this.choicePost = choicePost;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewholder myViewholder;
        if (convertView == null) {
            myViewholder = new MyViewholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_seach_address, null);
            myViewholder.title = (TextView) convertView.findViewById(R.id.tvAddressTitle);
            myViewholder.snippet = (TextView) convertView.findViewById(R.id.tvAddressSnippet);
            myViewholder.check = (TextView) convertView.findViewById(R.id.tvAddressCheck);
            convertView.setTag(myViewholder);
        } else {
            myViewholder = (MyViewholder) convertView.getTag();
        }
        myViewholder.title.setText(data.get(position).getTitle());
        myViewholder.snippet.setText(data.get(position).getSnippet());
        // Set on every bind, so a recycled row that showed the check mark loses it when it now
        // shows another position.
        myViewholder.check.setVisibility(position == choicePost ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class MyViewholder {
        TextView title;
        TextView snippet;
        TextView check;
    }
}
