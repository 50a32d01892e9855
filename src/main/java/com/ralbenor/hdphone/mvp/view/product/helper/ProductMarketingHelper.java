/*
 * Rotates marketing entries, each made of viewer avatars, a nickname and a view-count message,
 * through a listener every 3.9 seconds. Entries are MarketingBean nodes linked by next, and
 * current is the node the rotation moves forward from. onBidTipHidden starts the cycle by posting
 * a delayed message to ProductMarketingRotationHandler. That handler advances current, builds the
 * display data through buildDisplayDataOf and posts the message again.
 */
package com.ralbenor.hdphone.mvp.view.product.helper;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.entity.product.ProductDetailMarketingBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ProductMarketingHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag = this.getClass().getSimpleName();

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that constructs
     * this helper.
     */
    Handler handler = new ProductMarketingRotationHandler(this);
    long delayMillis = 3900;//3.9秒执行一次
    /**
     * Set to true on the first start and never cleared in this code. After that, onBidTipHidden
     * posts nothing more.
     */
    private boolean running = false;

    MarketingBean current;

    OnMarketShowListener listener;

    /**
     * Static entry point used by the handler. It goes through the patch check and then calls
     * buildDisplayData.
     */
    static Object[] buildDisplayDataOf(ProductMarketingHelper helper, MarketingBean marketingBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{helper, marketingBean}, null, changeQuickRedirect, true, 17976, new Class[]{ProductMarketingHelper.class, MarketingBean.class}, Object[].class);
        if (proxyResult.isSupported) {
            return (Object[]) proxyResult.result;
        }
        return helper.buildDisplayData(marketingBean);
    }

    public static class MarketingBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The handler follows this link on every tick and then reads the new node's bean. Every
         * link reached during rotation therefore has to be non-null, and a loop of nodes keeps the
         * rotation going.
         */
        MarketingBean next;
        private ProductDetailMarketingBean.ListBean bean;

        public MarketingBean(ProductDetailMarketingBean.ListBean bean) {
            this.bean = bean;
        }

        public void next(MarketingBean next) {
            this.next = next;
        }
    }

    /**
     * Returns {avatars list, display nickname, message text} in that order;
     * ProductMarketingRotationHandler casts by index, so keep the positions.
     */
    final Object[] buildDisplayData(@NonNull MarketingBean marketingBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{marketingBean}, this, changeQuickRedirect, false, 17971, new Class[]{MarketingBean.class}, Object[].class);
        if (proxyResult.isSupported) {
            return (Object[]) proxyResult.result;
        }
        Object[] displayObjects = new Object[3];
        ProductDetailMarketingBean.ListBean listBean = marketingBean.bean;
        List<String> avatars = listBean.getView_avatar();
        displayObjects[0] = avatars;
        String nickName;
        // Names longer than six characters are cut to six plus an ellipsis, so "abcdefgh" becomes
        // "abcdef...". Other names pass through unchanged.
        if (BeanUtils.isNotAllEmpty(listBean.getNickname()) && listBean.getNickname().length() > 6) {
            nickName = listBean.getNickname().substring(0, 6) + "...";
        } else {
            nickName = listBean.getNickname();
        }
        displayObjects[1] = nickName;

        String time = "";
        // Only data_type "1" with a timestamp gets an elapsed-time prefix. Otherwise the message
        // is just the view count.
        if (TextUtils.equals(listBean.getData_type(), "1") && !TextUtils.isEmpty(listBean.getTimestamp())) {
            /* 浏览量包括时间显示规则：
             * 1、若距离现在时间大于等于24小时：则显示计算出的时间天数+浏览量；
             * 2、若距离现在时间大于等于1小时小于24小时：则显示计算出的时间小时数+浏览量；
             * 3、若距离现在时间大于等于1分钟小于1小时：则显示计算出的时间分钟数+浏览量；
             * 4、若距离现在时间小于1分钟：则显示计算出的时间秒数+浏览量；
             */
            long tamp = System.currentTimeMillis() - StringUtils.parseLong(listBean.getTimestamp()) * 1000L;
            // The timestamp is in seconds, hence the multiplication by 1000. For example,
            // 90,000,000 ms elapsed shows "1天", and 5,400,000 ms shows "1小时". Division truncates.
            // A timestamp in the future gives a negative value, which falls through to the seconds
            // branch.
            if (tamp >= 1000L * 60 * 60 * 24) {//24小时*60分钟*60秒*1000
                //天
                time = tamp / (1000L * 60 * 60 * 24) + "天";
            } else if (tamp >= 1000L * 60 * 60) {//60分钟*60秒*1000
                //小时
                time = tamp / (1000L * 60 * 60) + "小时";
            } else if (tamp >= 1000L * 60) {//60秒*1000
                //分钟
                time = tamp / (1000L * 60) + "分钟";
            } else {
                //秒
                time = tamp / (1000L) + "秒";
            }
        }
        // The view count is appended with no separator, so "3小时" and 120 give "3小时120".
        displayObjects[2] = time + listBean.getView_num();
        return displayObjects;
    }

    /**
     * The bid tip over the page is hidden: the marketing rotation, which shares its place, starts
     * when it has entries and is not running yet.
     */
    public void onBidTipHidden() {
        if (running || current == null) {
            return;
        }
        running = true;
        // The first switch comes only after one full delay. 2020918 is the message code the
        // handler matches on.
        handler.sendEmptyMessageDelayed(2020918, delayMillis);
    }

    /**
     * May stay null. The handler checks for null and still advances current and reschedules.
     */
    public void setMarketListener(OnMarketShowListener listener) {
        this.listener = listener;
    }

    public interface OnMarketShowListener {
        void onMarketShow(List<String> avatars, String nickName, String marketMsg);
    }

}
