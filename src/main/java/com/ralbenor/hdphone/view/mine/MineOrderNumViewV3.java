/*
 * Wraps the order grid of MineOrderNumViewV2 in a rounded vertical card with a title above it, and
 * serves it as a header view of weight MINE_ORDER_NUM for MineHeaderViewModel. init inflates the
 * layout, forwards grid taps to this view's own listener and fills the title from
 * AppConfigService. setNewData passes the data to the grid, then updates the title and sets the
 * padding from how many items the grid ended up with.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.common.logic.communication.AppConfigService;
import com.ralbenor.hdphone.mvp.entity.home.MineQuantityBean;
import com.ralbenor.platformsdk.bean.mine.MyOrderInfoTitleBean;
import com.ralbenor.platformsdk.bean.mine.UserMineOrderBean;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.zljuicommentmodule.view.round.RoundLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MineOrderNumViewV3 extends RoundLinearLayout implements IMineHeaderView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnOrderNumClickListener clickListener;
    private Context context;
    /**
     * Found in the inflated layout during init; every data write and read goes through it.
     */
    private MineOrderNumViewV2 orderView;
    private TextView titleView;

    public MineOrderNumViewV3(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20868, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // Inflating with attach set to true must come before the findViewById calls below.
        // setOrientation(VERTICAL) stacks the title above the grid vertically.
        LayoutInflater.from(context).inflate(R.layout.layout_view_order_num_v3, this, true);
        setBackground(ContextCompat.getDrawable(context, R.drawable.home_mine_module_shape));
        setOrientation(VERTICAL);
        this.orderView = (MineOrderNumViewV2) findViewById(R.id.mine_order_num_view_v2);
        // Grid taps are passed on to the listener set with setmOnOrderNumClickListener. It has to
        // be set before a tap arrives, since it is called without a null check.
        this.orderView.setOnOrderNumClickListener(new MineOrderNumViewV2.OnOrderNumClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOrderNumClick(View view, int i, UserMineOrderBean userMineOrderBean) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(i), userMineOrderBean}, this, changeQuickRedirect, false, 20873, new Class[]{View.class, Integer.TYPE, UserMineOrderBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                MineOrderNumViewV3.this.clickListener.onOrderNumClick(view, i, userMineOrderBean);
            }
        });
        this.titleView = (TextView) findViewById(R.id.tv_title);
        getTitle();
    }

    /**
     * Reads the configured title at construction. A missing service or title leaves the layout's
     * own text, and unlike bindTitle(null) it does not hide the card.
     */
    private void getTitle() {
        AppConfigService appConfigService;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20869, new Class[0], Void.TYPE).isSupported || (appConfigService = (AppConfigService) ModuleServicesFactory.getInstance().getService2(BaseConfigModuleServices.TAG)) == null) {
            return;
        }
        MyOrderInfoTitleBean orderInfoTitle = appConfigService.getOrderInfoTitle();
        if (orderInfoTitle == null) {
            return;
        }
        bindTitle(orderInfoTitle);
    }

    private void bindTitle(MyOrderInfoTitleBean myOrderInfoTitleBean) {
        if (PatchProxy.proxy(new Object[]{myOrderInfoTitleBean}, this, changeQuickRedirect, false, 20871, new Class[]{MyOrderInfoTitleBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean hides the whole card, title and grid together. Only the setNewData path can
        // pass null here.
        if (myOrderInfoTitleBean == null) {
            setVisibility(View.GONE);
            return;
        }
        String title = myOrderInfoTitleBean.getTitle();
        // An empty or null title falls back to a fixed default string.
        if (TextUtils.isEmpty(title)) {
            title = "其他交易";
        }
        this.titleView.setText(title);
    }

    @Override
    public Object getData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20872, new Class[0], Object.class);
        // Returns the object last given to the grid's setNewData.
        return proxy.isSupported ? proxy.result : this.orderView.getData();
    }

    @Override
    public MineHeaderEnum.MineHeaderWeight getWeight() {
        return MineHeaderEnum.MineHeaderWeight.MINE_ORDER_NUM;
    }

    @Override
    public void setNewData(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 20870, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.orderView.setNewData(obj);
        // The grid is updated first so that the padding below reads its new item count.
        if (obj instanceof MineQuantityBean.Data) {
            bindTitle(((MineQuantityBean.Data) obj).getMyOrdersInfo());
        }
        // Left, top and right padding are 12dp. The bottom is 8dp for two or fewer items and 15dp
        // otherwise; for example, 4 items give 15dp, in step with the grid switching cell layouts
        // above two items.
        setPadding(Dimen2Utils.dpToPx(this.context, 12.0f), Dimen2Utils.dpToPx(this.context, 12.0f), Dimen2Utils.dpToPx(this.context, 12.0f), Dimen2Utils.dpToPx(this.context, this.orderView.getListSize() <= 2 ? 8.0f : 15.0f));
    }

    public void setmOnOrderNumClickListener(OnOrderNumClickListener onOrderNumClickListener) {
        this.clickListener = onOrderNumClickListener;
    }

    public MineOrderNumViewV3(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public MineOrderNumViewV3(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // init runs after super so the inflated children attach to this layout.
        init(context);
    }

    public interface OnOrderNumClickListener {
        void onOrderNumClick(View view, int i, UserMineOrderBean userMineOrderBean);
    }
}
