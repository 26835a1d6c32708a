/*
 * Lets the user pick a day on an NCalendar and returns it to the caller as a zero-padded
 * year-month-day string. initView builds the layout and sets the title bar's back icon, title and
 * confirm text. initData wires the calendar's change listener, which keeps the month label, the
 * full-date label and the dateTime field in step with the selected day. Pressing confirm hands
 * dateTime back through setResult under the key "TodayTime".
 */
package com.qt.dangjian_zj.activity.busiview;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.OnClick;

import com.necer.ncalendar.calendar.NCalendar;
import com.necer.ncalendar.listener.OnCalendarChangedListener;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.BaseActivity;
import com.qt.dangjian_zj.utils.Logger;

import org.joda.time.LocalDate;

public class GetCalendarActivity extends BaseActivity {
    private String TAG = getClass().getSimpleName();
    private NCalendar mNcalendar;
    private Button btnBackToday;
    private TextView tvMonth;
    private TextView tvDate;
    /**
     * The last selected day as yyyy-MM-dd, written only by the calendar listener; it stays null
     * until that listener has run at least once.
     */
    private String dateTime;

    @Override
    public View initView() {
        View view = View.inflate(this, R.layout.activity_get_calendar, null);
        mNcalendar = (NCalendar) view.findViewById(R.id.ncalendar);
        btnBackToday = (Button) view.findViewById(R.id.btnBackToday);
        tvMonth = (TextView) view.findViewById(R.id.tv_month);
        tvDate = (TextView) view.findViewById(R.id.tv_date);

        ivleftIcon.setVisibility(View.VISIBLE);
        ivleftIcon.setImageResource(R.drawable.back);

        tvMiddleInfor.setVisibility(View.VISIBLE);
        tvMiddleInfor.setText("选择日期");

        tvRightInfor.setVisibility(View.VISIBLE);
        tvRightInfor.setText("确定");
        return view;
    }

    @Override
    public void initData() {
        //日历日期发生改变
        mNcalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChanged(LocalDate date) {
                tvMonth.setText(date.getMonthOfYear() + "月");
                tvDate.setText(date.getYear() + "年" + date.getMonthOfYear() + "月" + date.getDayOfMonth() + "日");
                Logger.e(TAG, "date:" + date.getMonthOfYear() + " ,,," + "date.getDayOfMonth():" + date.getDayOfMonth());

                // The month is padded to two digits with a leading zero, so March becomes "-03"
                // while December stays "-12".
                String monthDateTime; //保存月
                if (date.getMonthOfYear() < 10) {
                    monthDateTime = "-0" + date.getMonthOfYear();
                } else {
                    monthDateTime = "-" + date.getMonthOfYear();
                }
                String dayTime;
                // The day gets the same padding, so 7 becomes "-07" and 25 stays "-25".
                if (date.getDayOfMonth() < 10) {
                    dayTime = "-0" + date.getDayOfMonth();
                } else {
                    dayTime = "-" + date.getDayOfMonth();
                }
                dateTime = date.getYear() + "-" + date.getMonthOfYear() + "-" + date.getDayOfMonth();
                // The year is joined with the padded parts, so year 2018, month 3, day 7 gives
                // "2018-03-07", ten characters long as the log line below prints.
                dateTime = date.getYear() + monthDateTime + dayTime;
                Logger.e(TAG, "date:" + dateTime.length() + "。。。。。" + dateTime);
            }
        });
        btnBackToday.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mNcalendar.toToday();
            }
        });


    }

    @Override
    @OnClick({R.id.ivleftIcon, R.id.tvRightInfor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivleftIcon: //返回
                // Leaving by the back icon sets no result, so the caller receives the default
                // canceled result.
                finish();
                break;
            case R.id.tvRightInfor: //确定 选择的时间
                String curTime = tvDate.getText().toString();
                Logger.e(TAG, "tvDate:" + dateTime);
                Intent intentCal = new Intent();
                // The result carries dateTime rather than the tvDate label, so the caller gets the
                // padded dash form instead of the label's year-month-day text.
                intentCal.putExtra("TodayTime", dateTime);
                setResult(RESULT_OK, intentCal);
                finish();
                break;
        }
    }
}
