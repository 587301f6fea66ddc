/*
 * Countdown contract that TimerActivity implements: start, stop and clear the timer, give its
 * length in milliseconds, and receive per-second ticks and a reset.
 */
package com.renvivia.view.ui.uiframe.tools;

import android.os.CountDownTimer;

public interface TimerInterface {
    /**
     * 开始定时器
     */
    void startTimer();

    /**
     * 停止定时器
     */
    void stopTimer();
    int getMaxMills();
    CountDownTimer getTimer();

    /**
     * 清理定时资源
     */
    void clear();

    /**
     * 重置UI
     */
    void reset();

    /**
     * 定时任务
     */
    void onTicking(int time);
}
