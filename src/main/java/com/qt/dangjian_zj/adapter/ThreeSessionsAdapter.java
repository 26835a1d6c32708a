/*
 * Lists the given titles, each with a see-list text that reports its row position to the listener
 * registered through setOnItemDeleteClickListener.
 */
package com.qt.dangjian_zj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qt.dangjian_zj.R;

public class ThreeSessionsAdapter extends BaseAdapter {
    private String[] titles;
    private Context context;
    private int orgId;

    public ThreeSessionsAdapter(String[] titles, Context context, int orgId) {
        this.titles = titles;
        this.context = context;
        this.orgId = orgId;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_three_sessions, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvThreeTitle);
            viewHolder.tvSeeList = (TextView) convertView.findViewById(R.id.tvThreeSeeList);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTitle.setText(titles[position]);

        //只有“查看列表”可点击，条目本身的点击仍交给 ListView
        viewHolder.tvSeeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so it may be set after the list is
                // shown, but it must be set before the first tap or this throws a
                // NullPointerException.
                mOnItemDeleteListener.onDeleteClick(position);
            }
        });
        return convertView;
    }


    /**
     * Null until setOnItemDeleteClickListener is called.
     */
    private onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(onItemDeleteListener onItemDeleteListener) {
        this.mOnItemDeleteListener = onItemDeleteListener;
    }

    /**
     * Receives the position of the row whose see-list text was tapped.
     */
    public interface onItemDeleteListener {
        void onDeleteClick(int position);
    }


    class ViewHolder {
        public TextView tvTitle;
        public TextView tvSeeList;
    }
}
