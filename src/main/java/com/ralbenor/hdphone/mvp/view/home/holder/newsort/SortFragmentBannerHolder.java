/*
 * Binds one sort-page row that shows a list of adverts inside a card. bindHolder stores the
 * context, drops null items, and passes the item to setBanner. setBanner shows the card when the
 * item has an advert list, or hides it and uses an empty list when there is none. On the first
 * bind it builds the LoinRedPacketAdapter for the inner RecyclerView. On later binds it swaps in
 * the new list only when the list hash has changed. Clicks on an advert go to the adapter-level
 * listener together with the row item from the last bind.
 */
package com.ralbenor.hdphone.mvp.view.home.holder.newsort;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.NewSortFragmentAdapter;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.LoinRedPacketAdapter;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class SortFragmentBannerHolder extends BaseHolder {
    private static final String TAG = "SortFragmentBannerHolder";
    /**
     * Static redirect slot read by every PatchProxy.proxy check in this class. When a check
     * reports the call as supported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mIvHeader;
    private Context mContext;
    private NewSortFragmentAdapter.OnItemClickListener mOnItemClickListener;
    private CardView mCardView;
    private RecyclerView rv_loin_adv;
    /**
     * Row item from the most recent setBanner call. The click listener reads this field, so clicks
     * report the current item rather than the one the adapter was created with.
     */
    private AbSortBean.SortData.AbSortDataBean mItem;

    public SortFragmentBannerHolder(BaseViewHolder helper, NewSortFragmentAdapter.OnItemClickListener onItemClickListener) {
        init(helper);
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the card and the inner list once, when the holder is built. setBanner calls methods
     * on both without null checks, so the row layout must contain both ids.
     */
    private void init(BaseViewHolder helper) {
        if (PatchProxy.proxy(new Object[]{helper}, this, changeQuickRedirect, false, 12269, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        mCardView = helper.getView(R.id.cardView);
        rv_loin_adv = helper.getView(R.id.rv_loin_adv);
    }

    @Override
    public void bindHolder(Context context, Object data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 12270, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null data object passes the cast and is dropped by the null check in the typed
        // overload. Any other type throws ClassCastException.
        bindHolder(context, (AbSortBean.SortData.AbSortDataBean) data);
    }

    public void bindHolder(Context context, AbSortBean.SortData.AbSortDataBean sortBean) {
        if (PatchProxy.proxy(new Object[]{context, sortBean}, this, changeQuickRedirect, false, 12267, new Class[]{Context.class, AbSortBean.SortData.AbSortDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // mContext is stored before the null check. setBanner needs it to size the adapter and to
        // build the layout manager, so calling setBanner before any bindHolder would leave it
        // null.
        mContext = context;
        if (sortBean == null) {
            Logger2.debug(TAG, "SortFragmentBannerHolder SortBean null or PropertyBean.getSign null");
            return;
        }
        setBanner(sortBean);
    }

    /**
     * Precondition: item must be non-null, because the log line calls toString on it at once.
     * bindHolder keeps this rule by returning early on null.
     */
    public void setBanner(AbSortBean.SortData.AbSortDataBean item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12268, new Class[]{AbSortBean.SortData.AbSortDataBean.class}, Void.TYPE).isSupported) {
            return;
        }

        Logger2.debug(TAG, "bannerInfo-->" + item.toString());
        mItem = item;

        //轮播图
        List<LoinAdvertBean> bannerList = item.getTop_ad_list();

        // A missing advert list becomes an empty list, so the adapter is still created or
        // refreshed. The card is hidden in that case and shown again on a later bind that has a
        // list.
        if (bannerList == null) {
            bannerList = new ArrayList<>();
            mCardView.setVisibility(View.GONE);
        } else
            mCardView.setVisibility(View.VISIBLE);

        // The adapter is created once per RecyclerView and reused on later binds; the click
        // listener therefore reads the item from the latest bind.
        LoinRedPacketAdapter loinAdapter = (LoinRedPacketAdapter) rv_loin_adv.getAdapter();

        // The adapter is created only on the first bind of this RecyclerView. It gets a width
        // equal to the screen width less 113 dp. For example, on a 1080-pixel-wide screen where
        // 113 dp converts to 339 px, the width is 741 px.
        if (loinAdapter == null) {

            loinAdapter =
                    new LoinRedPacketAdapter(bannerList, (ScreenUtils.getScreenWidth() - Dimen2Utils.dipToPx(mContext, 113)) );

            rv_loin_adv.setLayoutManager(new LinearLayoutManager(mContext));
            // Nested scrolling is turned off so that the inner list does not take scroll gestures
            // away from the outer page list.
            rv_loin_adv.setNestedScrollingEnabled(false);
            rv_loin_adv.setAdapter(loinAdapter);
            loinAdapter.setHomeHotAreaClickListener(new LoinRedPacketAdapter.OnHomeHotAreaClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onHotClick(int mPosition, int childPosition, LoinAdvertBean hotBean, LoinAdvertBean.AdvertBean loginAdvertBean) {
                    if (PatchProxy.proxy(new Object[]{new Integer(mPosition), new Integer(childPosition), hotBean, loginAdvertBean}, this, changeQuickRedirect, false, 12271, new Class[]{int.class, int.class, LoinAdvertBean.class, LoinAdvertBean.AdvertBean.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // A click is forwarded only when the clicked advert and its inner advert are
                    // both present, the inner advert has a non-empty jump URL, and a listener was
                    // supplied. Any other click is ignored.
                    if (hotBean != null) {
                        if (loginAdvertBean != null && !TextUtils.isEmpty(loginAdvertBean.getJumpUrl())) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(mItem, mPosition, childPosition, hotBean, loginAdvertBean);
                            }
                        }
                    }
                }
            });

        } else {
            // Compares list hashes built from the elements' own hashCode. An empty list always
            // hashes to 1, so binding a missing list twice in a row does not reset the adapter a
            // second time.
            List<LoinAdvertBean> oldData = loinAdapter.getData();
            // 如果计算出的改变后的 hashCode 跟之前保存的不一样，就更新 UI
            if (bannerList.hashCode() != oldData.hashCode()) {
                loinAdapter.setNewData(bannerList);
            }
        }

    }

}
