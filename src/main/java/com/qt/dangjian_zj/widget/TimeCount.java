/*
 * A CountDownTimer bound to one Button. Each tick disables the button and shows the remaining
 * whole seconds. onFinish restores the label captured at construction and re-enables the button.
 */
package com.qt.dangjian_zj.widget;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒计时：计时中按钮显示剩余秒数且不可点击，结束后恢复
 */
public class TimeCount extends CountDownTimer {
    private Button mButton;
    private CharSequence mText;

    public TimeCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.mButton = button;
        this.mText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        // Integer division truncates, so 59999 ms shows as 59秒.
        mButton.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        mButton.setText(mText);
        mButton.setEnabled(true);
    }
}
