package com.ralbenor.hdphone.mvp.model.bargain;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.ralbenor.hdphone.mvp.entity.bargain.BargainHomeListBean;
import com.ralbenor.hdphone.mvp.model.treasure.SnapUpTimeHelper;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.Collections;
import java.util.List;

import cn.iwgang.countdownview.CountdownView;

/**
 * The countdowns of the my-bargains list: each row's view counts down to the bargain's end, on the
 * server's clock of the latest page (the time since that answer arrived is added to the server
 * time the row carries). A row whose countdown ends is reported to the callback by its position.
 */
public class BargainListCountDownHelper {

    private List<BargainHomeListBean.DataBean> data;
    private final SparseArray<CountdownView> countdownViews = new SparseArray<>();
    private final SnapUpTimeHelper timeHelper = SnapUpTimeHelper.getInstance();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemCountdownEndListener callback;
    private RespInfo respInfo;

    public interface OnItemCountdownEndListener {
        /**
         * The positions of the rows whose countdown has ended.
         */
        void onJoinStatusUpdate(List<Integer> updateList);
    }

    public BargainListCountDownHelper attachData(List<BargainHomeListBean.DataBean> data) {
        this.data = data;
        return this;
    }

    public void setCallback(OnItemCountdownEndListener callback) {
        this.callback = callback;
    }

    /**
     * The answer of the latest page: its arrival time sets the clock the rows count down on.
     */
    public void startCountDown(RespInfo respInfo) {
        this.respInfo = respInfo;
    }

    public void bindCountdownView(int position, CountdownView countdownView) {
        countdownViews.put(position, countdownView);
        countdownView.setOnCountdownEndListener(view -> notifyEnded(position));
    }

    /**
     * Starts the row's countdown from the server time to the end time (both in milliseconds); a row
     * already past its end shows zero and is reported once the list has been laid out.
     */
    public void startCountDown(int position, long serverTimeMillis, long endTimeMillis) {
        CountdownView countdownView = countdownViews.get(position);
        if (countdownView == null) {
            return;
        }
        long now = respInfo == null ? serverTimeMillis : timeHelper.calculateAdjustedTime(respInfo, serverTimeMillis);
        long left = endTimeMillis - now;
        if (left > 0) {
            countdownView.start(left);
        } else {
            countdownView.allShowZero();
            countdownView.stop();
            handler.post(() -> notifyEnded(position));
        }
    }

    private void notifyEnded(int position) {
        if (callback != null && BeanUtils.containIndex(data, position)) {
            callback.onJoinStatusUpdate(Collections.singletonList(position));
        }
    }

    /**
     * Stops every countdown and drops the callback (the page is going away).
     */
    public void cancel() {
        for (int i = 0; i < countdownViews.size(); i++) {
            countdownViews.valueAt(i).stop();
        }
        countdownViews.clear();
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }
}
