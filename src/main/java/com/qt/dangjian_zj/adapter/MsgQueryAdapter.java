/*
 * Feeds a ListView with task entries, one row each, showing the entry's content and its creation
 * time after a fixed label. The adapter keeps the given list itself, so the list must not be null,
 * and edits to it appear after the view is told that its data changed.
 */
package com.qt.dangjian_zj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.bean.QueryTaskBean;

import java.util.List;

public class MsgQueryAdapter extends BaseAdapter {
    private List<QueryTaskBean.DataBean.EarlyTaskAgentsListBean> earlyTaskAgentsList;
    private Context context;

    public MsgQueryAdapter(List<QueryTaskBean.DataBean.EarlyTaskAgentsListBean> earlyTaskAgentsList, Context context) {
        this.earlyTaskAgentsList = earlyTaskAgentsList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return earlyTaskAgentsList.size();
    }

    @Override
    public Object getItem(int position) {
        return earlyTaskAgentsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewholder myViewholder;
        // A row is inflated only when no recycled view is offered. The holder stored as the tag
        // saves the findViewById calls when a view is reused.
        if (convertView == null) {
            myViewholder = new MyViewholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_msg_query_adapter_item, null);
            myViewholder.content = (TextView) convertView.findViewById(R.id.tvMsgQuery);
            myViewholder.createTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(myViewholder);
        } else {
            myViewholder = (MyViewholder) convertView.getTag();
        }
        myViewholder.content.setText(earlyTaskAgentsList.get(position).getContent());
        // The time is shown exactly as the bean returns it, with no formatting, after the label.
        myViewholder.createTime.setText("考核发起时间： " + earlyTaskAgentsList.get(position).getCreateTime());

        return convertView;
    }

    class MyViewholder {
        TextView content;
        TextView createTime;
    }
}
