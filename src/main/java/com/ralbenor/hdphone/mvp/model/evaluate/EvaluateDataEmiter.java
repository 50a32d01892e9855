/*
 * Feeds a queue of FloatDataBean.DataBean items onto RxBus one at a time, roughly once a minute,
 * using a Handler on the Looper of the constructing thread. addData fills the queue and starts
 * emission. Each handled message posts the head item as a 4099 event and schedules the next one 60
 * s later. A 4097 event carrying a buy time is posted whenever exactly 20 items remain or the
 * queue drains. pause cancels pending messages, resume restarts the cadence from the last emit,
 * and release tears everything down.
 */
package com.ralbenor.hdphone.mvp.model.evaluate;

import android.os.Handler;
import android.os.Message;

import com.ralbenor.hdphone.mvp.entity.evaluate.FloatDataBean;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.LinkedList;
import java.util.List;

public class EvaluateDataEmiter {
    String tag = "EvaluateDataEmiter";
    LinkedList<FloatDataBean.DataBean> dataQueue = new LinkedList<>();
    /**
     * Size checked after each poll: with 21 queued, one is emitted and 20 remain, so the tail's
     * buy time goes out in a 4097 event.
     */
    private final int batchSize = 20;
    /**
     * msgEmit is sent at once by addData when the queue was empty; msgEmitDelayed drives the 60 s
     * repeat.
     */
    private final int msgEmit = 1;
    private final int msgEmitDelayed = 2;
    private boolean paused = false;
    /**
     * Wall-clock time of the last 4099 post; it stays 0 until the first emit, which makes resume
     * schedule with no delay.
     */
    long lastEmitTime;
    /**
     * Static, so it is shared by all instances; resume assigns it before each read.
     */
    private static long resumeEmitDuration = 10000L;

    /**
     * Buy time last reported in a 4097 event; it is re-sent as-is when the queue empties.
     */
    String lastBuyTime = "0";
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * that thread must have one.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            FloatDataBean.DataBean dataBean;
            switch (msg.what) {
                case msgEmit:
                    dataBean = dataQueue.poll();
                    if (dataBean != null) {
                        RxBus.post(buildEvent(dataBean));
                        lastEmitTime = System.currentTimeMillis();
                        Logger2.d(tag, "发送数据 ：" + dataBean.toString());
                    }
                    if (handler.hasMessages(msgEmitDelayed)) {
                        handler.removeMessages(msgEmitDelayed);
                    }
                    if (!isQueueEmpty()) {
                        handler.sendEmptyMessageDelayed(msgEmitDelayed, 60000L);
                    }
                    // 20 left reports and remembers the new tail's buy time; 0 left re-sends the
                    // remembered value.
                    if (dataQueue.size() == batchSize || dataQueue.isEmpty()) {
                        RxBusEvent event = new RxBusEvent();
                        event.code = 4097;
                        if (isQueueEmpty()) {
                            event.data = lastBuyTime;
                        } else {
                            event.data = getLastBuyTime();
                            lastBuyTime = getLastBuyTime();
                        }
                        RxBus.post(event);
                    }
                    break;
                // Same work as msgEmit, but the next 60 s repeat is scheduled after the 4097
                // check.
                case msgEmitDelayed:
                    dataBean = dataQueue.poll();
                    if (dataBean != null) {
                        RxBus.post(buildEvent(dataBean));
                        lastEmitTime = System.currentTimeMillis();
                        Logger2.d(tag, "发送数据 ：" + dataBean.toString());
                    }

                    if (handler.hasMessages(msgEmitDelayed)) {
                        handler.removeMessages(msgEmitDelayed);
                    }
                    if (dataQueue.size() == batchSize || dataQueue.isEmpty()) {
                        RxBusEvent event = new RxBusEvent();
                        event.code = 4097;
                        if (isQueueEmpty()) {
                            event.data = lastBuyTime;
                        } else {
                            event.data = getLastBuyTime();
                            lastBuyTime = getLastBuyTime();
                        }
                        RxBus.post(event);
                    }
                    if (!isQueueEmpty()) {
                        handler.sendEmptyMessageDelayed(msgEmitDelayed, 60000L);
                    }
                    break;
            }

        }
    };

    /**
     * Callers reach this only with a non-empty queue, because getLast throws
     * NoSuchElementException on an empty list; "0" is returned only for a null last element.
     */
    final String getLastBuyTime() {
        if (dataQueue.getLast() == null) return "0";
        return dataQueue.getLast().getBuy_time();
    }

    private RxBusEvent busEvent;

    /**
     * One RxBusEvent is reused, so each call overwrites the code and data of the object returned
     * before.
     */
    final RxBusEvent buildEvent(FloatDataBean.DataBean bean) {
        if (busEvent == null) busEvent = new RxBusEvent();
        busEvent.code = 4099;
        busEvent.data = bean;
        return busEvent;
    }

    /**
     * 添加数据
     */
    public void addData(List<FloatDataBean.DataBean> list) {
        if (BeanUtils.isEmpty(dataQueue)) {
            dataQueue.addAll(list);
            if (!paused) {
                if (handler.hasMessages(msgEmit)) {
                    handler.removeMessages(msgEmit);
                }
                handler.sendEmptyMessage(msgEmit);
            }

        } else {
            // Inserts before the current tail, so the old last item stays last: [a,b,c] plus [x,y]
            // gives [a,b,x,y,c].
            dataQueue.addAll(dataQueue.size() - 1, list);
            // Starts an immediate emit only if no repeat is pending, so adding does not restart an
            // active cadence.
            if (!handler.hasMessages(msgEmitDelayed) && !paused) {
                handler.sendEmptyMessage(msgEmitDelayed);
            }
        }
    }

    public boolean isQueueEmpty() {
        return dataQueue.isEmpty();
    }


    /**
     * After this, addData, isQueueEmpty and pause throw NullPointerException because the queue or
     * handler is null.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        handler = null;
        dataQueue.clear();
        dataQueue = null;
        paused = true;
    }

    /**
     * Queued items are kept; addData while paused only enqueues, with no emit.
     */
    public void pause() {
        paused = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void resume() {
        paused = false;
        if (!BeanUtils.isEmpty(dataQueue)) {
            if (handler.hasMessages(msgEmitDelayed)) {
                handler.removeMessages(msgEmitDelayed);
            }
            Logger2.d(tag, "onResume");
            paused = false;
            long current = System.currentTimeMillis();
            // Example: the last emit was 45 s ago, so the delay is 15000 ms; with no emit yet,
            // lastEmitTime is 0 and the delay is 0.
            long interval = current - lastEmitTime;
            // wait out the rest of the minute since the last emit
            if (interval > 60000L) {
                resumeEmitDuration = 0;
            } else {
                resumeEmitDuration = 60000L - interval;
            }
            Logger2.d(tag, "DATA_RESUME_EMIT_DURATION = " + resumeEmitDuration);
            handler.sendEmptyMessageDelayed(msgEmitDelayed, resumeEmitDuration);
        }
    }
}
