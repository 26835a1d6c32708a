/*
 * Lists a user's basic profile as label/value rows. The labels come from the msg array passed in,
 * and the values are six user-info fields copied into mInfor when the adapter is built. Row i
 * shows msg[i] beside mInfor[i], so msg must not have more than six entries, and its order must
 * match name, native place, nation, sex, degree and birth date.
 */
package com.qt.dangjian_zj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.bean.MineInforBean;

public class BaseUserInforAdapter extends BaseAdapter {
    private Context context;
    private final MineInforBean.DataBean.UserInfoBean userInfo;
    private MineInforBean baseUserInfor;
    private String[] mInfor;
    private String[] msg;

    public BaseUserInforAdapter(Context context, MineInforBean baseUserInfor, String[] msg) {
        this.context = context;
        this.baseUserInfor = baseUserInfor;
        this.msg = msg;
        // The values are read once here, so later changes to the bean are not shown unless a new
        // adapter is built.
        userInfo = baseUserInfor.getData().getUserInfo();
        initInfor();
    }

    private void initInfor() {
        mInfor = new String[6];
        mInfor[0] = userInfo.getUserName();
        mInfor[1] = userInfo.getNativePlace();
        mInfor[2] = userInfo.getNation();
        mInfor[3] = userInfo.getSex()+"";
        mInfor[4] = userInfo.getDegree();
        mInfor[5] = userInfo.getBirthDate();
    }

    @Override
    public int getCount() {
        // Both branches give msg.length, so an empty array means zero rows.
        return msg.length==0?0:msg.length;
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
        MyViewholder viewholder;
        if (convertView==null){
            viewholder = new MyViewholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.user_infor_base_item, null);
            viewholder.tvLeft = (TextView) convertView.findViewById(R.id.tvLeftInfor);
            viewholder.tvRith = (TextView) convertView.findViewById(R.id.tvRithInfor);
            convertView.setTag(viewholder);
        }else {
            viewholder = (MyViewholder) convertView.getTag();
        }
        viewholder.tvLeft.setText(msg[position]);
        // Sex is stored as a code: "1" shows as 男, "2" as 女, and any other value, such as "0", is
        // shown unchanged.
        if (3 == position) {
            viewholder.tvRith.setText("1".equals(mInfor[3]) ? "男" : "2".equals(mInfor[3]) ? "女" : mInfor[3]);
        } else {
            viewholder.tvRith.setText(mInfor[position]);
        }
        return convertView;
    }

    class MyViewholder {
        TextView tvLeft;
        TextView tvRith;
    }
}
