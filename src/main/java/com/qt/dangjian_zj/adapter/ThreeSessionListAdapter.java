/*
 * Shows a list of session records, each row with its organisation name, title and time, read from
 * the bean's data list on every call. Each row's tvSeeItem view is clickable and reports the row
 * position to the listener registered through setOnItemDeleteClickListener. The callback fires
 * only from that view.
 */
package com.qt.dangjian_zj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.bean.ThreeSessionListBean;

import java.util.List;

public class ThreeSessionListAdapter extends BaseAdapter {
    private Context context;
    private ThreeSessionListBean threeSessionListBean;

    public ThreeSessionListAdapter(ThreeSessionListBean threeSessionListBean, Context context) {
        this.threeSessionListBean = threeSessionListBean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // getData() must return a non-null list. Its size is read again on each call, so the
        // adapter follows changes to that list.
        return threeSessionListBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return threeSessionListBean.getData().get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.three_session_list_adapter_item, null);
            viewHolder.orgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            viewHolder.sanyiTitle = (TextView) convertView.findViewById(R.id.tvSanyiTitle);
            viewHolder.sanyiTime = (TextView) convertView.findViewById(R.id.tvSanyiTime);
            viewHolder.tvSeeItem = (TextView) convertView.findViewById(R.id.tvSeeItem);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        List<ThreeSessionListBean.DataBean> data = threeSessionListBean.getData();
        viewHolder.orgName.setText(data.get(position).getOrgName());
        viewHolder.sanyiTime.setText(data.get(position).getSanyiTime());
        viewHolder.sanyiTitle.setText(data.get(position).getSanyiTitle());

        // A new listener is set on every bind, so a recycled row reports its current position
        // rather than the one it was first built for. position is final so that the click handler
        // can capture it.
        viewHolder.tvSeeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any row is tapped, since it is called without a
                // null check.
                mOnItemDeleteListener.onDeleteClick(position);
            }
        });
        return convertView;
    }


    private onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(onItemDeleteListener onItemDeleteListener) {
        this.mOnItemDeleteListener = onItemDeleteListener;
    }

    public interface onItemDeleteListener {
        void onDeleteClick(int position);
    }


    class ViewHolder {
        public TextView orgName;
        public TextView sanyiTitle;
        public TextView sanyiTime;
        public TextView tvSeeItem;
    }
}
