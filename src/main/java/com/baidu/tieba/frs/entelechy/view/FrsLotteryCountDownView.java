/*
 * Shows a lottery countdown as separate day, hour, minute and second counters that update once per
 * second. setData applies skin colors, handles the expired case, sets whether the day counters are
 * visible, and replaces any running timer with a new WeakCountDownTimer. The timer holds the view
 * only through a WeakReference and writes the counter fields directly on each tick. If the view
 * has been collected, the timer posts a WeakTimerCancelTask to cancel itself, and that task also
 * holds the timer weakly.
 */
package com.baidu.tieba.frs.entelechy.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.safe.SafeHandler;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.pluginInjectCore.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class FrsLotteryCountDownView extends LinearLayout {
    /**
     * Millisecond sizes of each unit, used by onTick to split the remaining time into days, hours,
     * minutes and seconds.
     */
    private static final long INTERVAL_DAY = TimeUnit.DAYS.toMillis(1);
    private static final long INTERVAL_HOUR = TimeUnit.HOURS.toMillis(1);
    private static final long INTERVAL_MINUTE = TimeUnit.MINUTES.toMillis(1);
    private static final long INTERVAL_SECOND = TimeUnit.SECONDS.toMillis(1);
    private Context mContext;
    private TextView mDayCountView;
    private TextView mDayLabelView;
    private TextView mHourCountView;
    private TextView mHourLabelView;
    private TextView mMinuteCountView;
    private TextView mMinuteLabelView;
    private View mRootView;
    private TextView mSecondCountView;
    private TextView mSecondLabelView;
    private CountDownTimer mTimer;

    public FrsLotteryCountDownView(Context context) {
        super(context);
        this.mContext = null;
        this.mTimer = null;
        this.mContext = context;
        init();
    }

    public FrsLotteryCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = null;
        this.mTimer = null;
        this.mContext = context;
        init();
    }

    public FrsLotteryCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = null;
        this.mTimer = null;
        this.mContext = context;
        init();
    }

    protected void init() {
        this.mRootView = LayoutInflater.from(this.mContext).inflate(R.layout.frs_lottery_count_down, this, true);
        this.mDayCountView = (TextView) this.mRootView.findViewById(R.id.lottery_count_day);
        this.mDayLabelView = (TextView) this.mRootView.findViewById(R.id.lottery_count_day_txt);
        this.mHourCountView = (TextView) this.mRootView.findViewById(R.id.lottery_count_hour);
        this.mHourLabelView = (TextView) this.mRootView.findViewById(R.id.lottery_count_hour_txt);
        this.mMinuteCountView = (TextView) this.mRootView.findViewById(R.id.lottery_count_minute);
        this.mMinuteLabelView = (TextView) this.mRootView.findViewById(R.id.lottery_count_minute_txt);
        this.mSecondCountView = (TextView) this.mRootView.findViewById(R.id.lottery_count_second);
        this.mSecondLabelView = (TextView) this.mRootView.findViewById(R.id.lottery_count_second_txt);
    }

    public void setData(long time) {
        SkinManager.setViewTextColor(this.mDayCountView, R.color.frs_lottery_count_text);
        SkinManager.setViewTextColor(this.mDayLabelView, R.color.frs_lottery_label_text);
        SkinManager.setBackgroundColor(this.mDayCountView, R.color.frs_lottery_count_bg);
        SkinManager.setViewTextColor(this.mHourCountView, R.color.frs_lottery_count_text);
        SkinManager.setViewTextColor(this.mHourLabelView, R.color.frs_lottery_label_text);
        SkinManager.setBackgroundColor(this.mHourCountView, R.color.frs_lottery_count_bg);
        SkinManager.setViewTextColor(this.mMinuteCountView, R.color.frs_lottery_count_text);
        SkinManager.setViewTextColor(this.mMinuteLabelView, R.color.frs_lottery_label_text);
        SkinManager.setBackgroundColor(this.mMinuteCountView, R.color.frs_lottery_count_bg);
        SkinManager.setViewTextColor(this.mSecondCountView, R.color.frs_lottery_count_text);
        SkinManager.setViewTextColor(this.mSecondLabelView, R.color.frs_lottery_label_text);
        SkinManager.setBackgroundColor(this.mSecondCountView, R.color.frs_lottery_count_bg);
        // One second or less counts as finished: any running timer is cancelled and all four
        // counters show 0. The day views keep the visibility from the last call.
        if (time <= INTERVAL_SECOND) {
            if (this.mTimer != null) {
                this.mTimer.cancel();
            }
            this.mDayCountView.setText("0");
            this.mHourCountView.setText("0");
            this.mMinuteCountView.setText("0");
            this.mSecondCountView.setText("0");
            return;
        }
        // Whether the day views show is decided once, from the starting value. They stay visible
        // even after the remaining time drops below one day during the countdown.
        if (time / INTERVAL_DAY <= 0) {
            this.mDayCountView.setVisibility(View.GONE);
            this.mDayLabelView.setVisibility(View.GONE);
        } else {
            this.mDayCountView.setVisibility(View.VISIBLE);
            this.mDayLabelView.setVisibility(View.VISIBLE);
        }
        // Cancelling the previous timer keeps a single countdown writing to the views when setData
        // is called again.
        if (this.mTimer != null) {
            this.mTimer.cancel();
        }
        // The timer holds this view only weakly, so a running countdown does not keep a detached
        // view in memory. Ticks are 1000 ms apart.
        this.mTimer = new WeakCountDownTimer(new WeakReference(this), time, 1000L).start();
    }

    /**
     * A static nested class, so it holds no implicit reference to the outer view. All access to
     * the view goes through viewRef.
     */
    private static class WeakCountDownTimer extends CountDownTimer {
        private final WeakReference<FrsLotteryCountDownView> viewRef;

        public WeakCountDownTimer(WeakReference<FrsLotteryCountDownView> view, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.viewRef = view;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            FrsLotteryCountDownView view = this.viewRef.get();
            if (view == null) {
                // the view is gone, so stop this timer shortly afterwards
                SafeHandler.getInstance().postDelayed(new WeakTimerCancelTask(new WeakReference(this)), TimeUnit.SECONDS.toSeconds(3L));
                return;
            }
            // The remaining time is split by repeated modulo. For example, 90,061,000 ms gives 1
            // day (86,400,000), a remainder of 3,661,000 that gives 1 hour, then 61,000 that gives
            // 1 minute, then 1,000 that gives 1 second.
            view.mDayCountView.setText(StringUtils.string(Long.valueOf(millisUntilFinished / FrsLotteryCountDownView.INTERVAL_DAY)));
            view.mHourCountView.setText(StringUtils.string(Long.valueOf((millisUntilFinished % FrsLotteryCountDownView.INTERVAL_DAY) / FrsLotteryCountDownView.INTERVAL_HOUR)));
            view.mMinuteCountView.setText(StringUtils.string(Long.valueOf(((millisUntilFinished % FrsLotteryCountDownView.INTERVAL_DAY) % FrsLotteryCountDownView.INTERVAL_HOUR) / FrsLotteryCountDownView.INTERVAL_MINUTE)));
            view.mSecondCountView.setText(StringUtils.string(Long.valueOf((((millisUntilFinished % FrsLotteryCountDownView.INTERVAL_DAY) % FrsLotteryCountDownView.INTERVAL_HOUR) % FrsLotteryCountDownView.INTERVAL_MINUTE) / FrsLotteryCountDownView.INTERVAL_SECOND)));
        }

        @Override
        public void onFinish() {
            // At the end only the seconds counter is set to 0. The other counters keep their last
            // tick values.
            FrsLotteryCountDownView view = this.viewRef.get();
            if (view != null) {
                view.mSecondCountView.setText("0");
            }
        }
    }

    /**
     * Holds the timer weakly, so a pending cancel does not keep the timer alive. If the timer is
     * already collected, nothing happens.
     */
    private static class WeakTimerCancelTask implements Runnable {
        private final WeakReference<CountDownTimer> timerRef;

        private WeakTimerCancelTask(WeakReference<CountDownTimer> timerRef) {
            this.timerRef = timerRef;
        }

        @Override
        public void run() {
            CountDownTimer timer = this.timerRef.get();
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
