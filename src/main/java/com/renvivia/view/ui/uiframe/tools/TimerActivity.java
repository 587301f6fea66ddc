/*
 * Runs one reusable CountDownTimer that sends each second to onTicking and calls reset at the end,
 * with isOnCountDown tracking whether a countdown is running. startTimer builds the timer on first
 * use. stopTimer ends it early through the same finish path. clear drops it one second later, so
 * the next start builds a new one.
 */
package com.renvivia.view.ui.uiframe.tools;

import android.os.CountDownTimer;
import android.os.Handler;

import com.renvivia.view.ui.uiframe.BaseActivity;

public abstract class TimerActivity extends BaseActivity implements TimerInterface {
    protected CountDownTimer timer;

    private final static int DEFAULT_MAX_MILLIS = 60 * 1000;

    private boolean isOnCountDown = false;

    // 定时器，全部由这个方法启动

    @Override
    public void startTimer() {
        if (timer == null) {
            timer = getTimer();
        }
        timer.start();

        isOnCountDown = true;

    }

    public boolean isOnCountDown() {
        return isOnCountDown;
    }


    // 结束倒计时，让按钮恢复重试状态
    @Override
    public void stopTimer() {
        if (timer != null) {
            // Calls onFinish directly, which resets the UI, clears the flag and cancels the
            // countdown at once.
            timer.onFinish();
        }
    }

    @Override
    public int getMaxMills() {
        return DEFAULT_MAX_MILLIS;
    }


    @Override
    public void clear() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (timer != null) {
                    timer.onFinish();
                    timer.cancel();
                    timer = null;
                }
            }
        }, 1000);
    }

    @Override
    public CountDownTimer getTimer() {
        if (timer != null) {
            return timer;
        }
        // A non-positive getMaxMills falls back to 60000 ms; ticks come every 1000 ms.
        int maxMillis = DEFAULT_MAX_MILLIS;
        if (getMaxMills() > 0) {
            maxMillis = getMaxMills();
        }
        return new CountDownTimer(maxMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction; for example 59600 ms left shows as 59.
                onTicking((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                reset();
                isOnCountDown = false;
                cancel();
            }
        };
    }

}
