package com.ralbenor.hdphone.mvp.model.treasure;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.iwgang.countdownview.CountdownView;

import com.ralbenor.hdphone.mvp.entity.treasure.UnpackSnapUpListBean;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 多倒计时解决方案
 */

public class ListCountDownHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag = "ListCountDownHelper";


    //    所有相关的数据采集在一起，用于按层排列逻辑
    private List<UnpackSnapUpListBean.DataBean.ActivityListBean> activityList;
    private SparseArray<CountdownView> countdownViews = new SparseArray<>();
    private SnapUpTimeHelper snapUpTimeHelper = SnapUpTimeHelper.getInstance();


    OnItemCountdownEndListener countdownEndListener;


    //    列表下标相对数据下标的偏移
    int offset = 0;
    /**
     * Fallback refresh period: 60 * 1000 ms, so one minute.
     */
    private final long refreshIntervalMs = 60 * 1000;
    private final int refreshMessage = 1;

    /**
     * Private: pages get an instance from getInstance().
     */
    private ListCountDownHelper() {
        // The handler is bound to the Looper of the thread that runs this constructor.
        countdownHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                // The message is re-sent only while a listener is set, so setting the listener to
                // null ends the one-minute loop after the next tick.
                if (msg.what == refreshMessage) {
                    if (countdownEndListener != null) {
                        countdownEndListener.onNeedCorrectionTime();
                        // 兜底的倒计时刷新手段
                        countdownHandler.sendEmptyMessageDelayed(refreshMessage, refreshIntervalMs);
                    }
                }
            }
        };
    }


    //    通知刷新的手段
    public interface OnItemCountdownEndListener {
        /* 兜底的通知手段 */
        void onNeedCorrectionTime();

        /**
         * Receives every data index (the list position less the header count) that should refresh
         * together when one item's countdown ends.
         */
        void onEnd(List<Integer> position);
    }


    /**
     * @param toSyncPosition 传入的下标
     * @return 需要一起结束倒计时的下标
     */
    final List<Integer> collectSyncedPositions(int toSyncPosition) {
        // When a hot patch is installed, its result replaces the whole method body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(toSyncPosition)}, this, changeQuickRedirect, false, 7581, new Class[]{int.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<Integer> positions = new ArrayList<>();
        // The requested index is always the first entry, even when it is out of range.
        positions.add(toSyncPosition);
        // 安全校验
        if (!BeanUtils.containIndex(activityList, toSyncPosition)) {
            // Out-of-range index or null list: only the given index is returned and no views are
            // touched.
            return positions;
        }

        UnpackSnapUpListBean.DataBean.ActivityListBean mCurrentBean = activityList.get(toSyncPosition);
        // 尚未开始时按开始时间同步，已开始时按结束时间同步
        boolean switchTimeMode = getRemainingTime(mCurrentBean.getServer_time() * 1000L, TimeUnit.SECONDS) <= mCurrentBean.getStart_time();
        // Every item with the same activity status whose start (or end) time is at or before the
        // current item's also counts as finished.
        for (int i = 0; i < activityList.size(); i++) {
            UnpackSnapUpListBean.DataBean.ActivityListBean mBean = activityList.get(i);


            if (switchTimeMode) {
                // The positions.contains check stops the requested index, already added, from
                // being added twice.
                if (mCurrentBean.getStart_time() >= mBean.getStart_time() && !positions.contains(i)
                        && TextUtils.equals(mCurrentBean.getActivity_status(), mBean.getActivity_status())) {
                    positions.add(i);
                    // Only items whose views are stored in countdownViews have their views updated
                    // here; the others are only reported.
                    if (countdownViews.get(i) != null) {
                        countdownViews.get(i).allShowZero();
                        countdownViews.get(i).stop();
                    }
                }
            } else {
                if (mCurrentBean.getEnd_time() >= mBean.getEnd_time() && !positions.contains(i)
                        && TextUtils.equals(mCurrentBean.getActivity_status(), mBean.getActivity_status())) {
                    positions.add(i);
                    if (countdownViews.get(i) != null) {
                        countdownViews.get(i).allShowZero();
                        countdownViews.get(i).stop();
                    }
                }
            }
        }


        return positions;

    }


    Handler countdownHandler;


    /**
     * 按本地经过的时间校准传入的服务器时间，并换算成指定的单位
     *
     * @param timeMills
     * @return 指定单位的时间
     */
    public long getRemainingTime(long timeMills, TimeUnit timeUnit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timeMills), timeUnit}, this, changeQuickRedirect, false, 7588, new Class[]{long.class, TimeUnit.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // This adds local time elapsed since the last response, so the same input gives a larger
        // value as time passes.
        timeMills = snapUpTimeHelper.getAdjustedTime(timeMills);
        switch (timeUnit) {
            case SECONDS:
                // Integer division truncates: 1999 ms gives 1 second. A unit other than SECONDS or
                // MINUTES returns milliseconds unchanged.
                return timeMills / 1000;
            case MINUTES:
                return timeMills / 1000 / 60;
            default:
                return timeMills;
        }
    }

    /**
     * A new helper for one list page; its countdowns and refresh loop end with {@link #release()}.
     */
    public static ListCountDownHelper getInstance() {
        return new ListCountDownHelper();
    }

    /**
     * Starts the one-minute fallback loop that asks the listener to correct the server time.
     */
    public void setOnItemCountdownEndListener(OnItemCountdownEndListener listener) {
        countdownEndListener = listener;
        countdownHandler.removeMessages(refreshMessage);
        if (listener != null) {
            countdownHandler.sendEmptyMessageDelayed(refreshMessage, refreshIntervalMs);
        }
    }

    /**
     * The number of header rows before the data in the list, so list positions map to data indexes.
     */
    public void setHeaderCount(int headerCount) {
        offset = headerCount;
    }

    /**
     * The list the rows are bound from (the adapter's data).
     */
    public void setActivityList(List<UnpackSnapUpListBean.DataBean.ActivityListBean> activityList) {
        this.activityList = activityList;
    }

    /**
     * Keeps the row's countdown view under its data index (the list position less the headers).
     */
    public void bindCountdownView(int position, CountdownView countdownView) {
        countdownViews.put(position - offset, countdownView);
    }

    /**
     * Counts the row's view down from the server time (adjusted by the time since the last answer)
     * to the target time, both in milliseconds; at the end the rows that end with it are reported.
     */
    public void startCountDown(int position, long serverTimeMills, long targetTimeMills) {
        CountdownView countdownView = countdownViews.get(position - offset);
        if (countdownView == null) {
            return;
        }
        countdownView.setOnCountdownEndListener(new ListCountdownEndListener(position, this));
        countdownView.start(targetTimeMills - getRemainingTime(serverTimeMills, TimeUnit.MILLISECONDS));
    }

    /**
     * The time left on the countdown of the row at the list position, in the given unit (0 when
     * the row has none).
     */
    public long getRemainingTime(int position, TimeUnit timeUnit) {
        CountdownView countdownView = countdownViews.get(position - offset);
        return countdownView == null ? 0 : timeUnit.convert(countdownView.getRemainTime(), TimeUnit.MILLISECONDS);
    }

    /**
     * Takes a newer server time (seconds) as every row's base, as the rows count from it.
     */
    public void setServerTime(long serverTime) {
        if (activityList == null) {
            return;
        }
        for (UnpackSnapUpListBean.DataBean.ActivityListBean bean : activityList) {
            if (bean != null) {
                bean.setServer_time(serverTime);
            }
        }
    }

    /**
     * The answer whose server time the rows carry: the local time since it arrived is added.
     */
    public void syncTime(RespInfo respInfo) {
        snapUpTimeHelper.syncServerTime(respInfo);
    }

    public long calcServerTime(RespInfo respInfo, long timeMills) {
        return snapUpTimeHelper.calculateAdjustedTime(respInfo, timeMills);
    }

    public void release() {
        countdownEndListener = null;
        countdownHandler.removeCallbacksAndMessages(null);
        for (int i = 0; i < countdownViews.size(); i++) {
            countdownViews.valueAt(i).stop();
        }
        countdownViews.clear();
    }
}
