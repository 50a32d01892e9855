/*
 * Binds one category-page group (AbSortBean.SortData.AbSortDataBean) into a row made of a title
 * block and a nested RecyclerView. The constructor caches the views through initView and keeps the
 * click listener. bindHolder copies the group's name, description and name style into a
 * GroupContentBean for loadTitle, then passes the group style, card flag, content list and item
 * type to HandlerRecycleItemStyle.applyRecycleStyle, which lays out the nested list.
 * bindHolder(Context, Object) only casts and forwards, so the bound item must be an
 * AbSortDataBean.
 */
package com.ralbenor.hdphone.mvp.view.home.holder.newsort;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.NewSortFragmentAdapter;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.view.sort.handler.HandlerRecycleItemStyle;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 描述：类目页 列表实现
 *
 */
public class SortListFragmentNewHolder extends BaseHolder {
    /**
     * Robust redirect checked at the start of each method; when it reports the call as handled,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "SortFragmentBannerHolder";
    private RecyclerView rvContent;
    //标题
    private LinearLayout mLlTitle;
    private TextView mTVTitle;
    private TextView mTvTitleDes;

    private Context mContext;
    /**
     * Passed to applyRecycleStyle on every bind together with the nested list.
     */
    private NewSortFragmentAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * mContext stays null until the first bindHolder, so nothing that converts dp may run before a
     * bind.
     */
    public SortListFragmentNewHolder(BaseViewHolder holder, NewSortFragmentAdapter.OnItemClickListener onItemClickListener) {
        initView(holder);
        this.mOnItemClickListener = onItemClickListener;

    }

    /**
     * Resolves the title and content views once, so each bind only updates their contents and
     * padding.
     */
    private void initView(BaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 12284, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        rvContent = holder.getView(R.id.rv_item_content);
        mLlTitle = holder.getView(R.id.ll_title);
        mTVTitle = holder.getView(R.id.tv_title);
        mTvTitleDes = holder.getView(R.id.tv_title_des);
    }

    /**
     * 新版样式
     *
     * @param groupBean
     * @param groupStyle
     */
    private void loadTitle(AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean groupBean, String groupStyle) {
        if (PatchProxy.proxy(new Object[]{groupBean, groupStyle}, this, changeQuickRedirect, false, 12286, new Class[]{AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The title row is made visible here; bindHolder hides it when the group has no name.
        mLlTitle.setVisibility(View.VISIBLE);
        // The name style picks one of two looks. "1" gives a 20sp title with 4dp left padding and
        // 8dp top and bottom padding. Any other value gives 16sp with 12dp left and top padding.
        // From bindHolder this check always passes, because it only calls here with a non-empty
        // name.
        if (!TextUtils.isEmpty(groupBean.getGroup_name())) {
            mTVTitle.setText(groupBean.getGroup_name());
            if (groupBean.getGroup_name_style().equals("1")) {
                mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mLlTitle.setPadding(Dimen2Utils.dpToPx(mContext, 4), Dimen2Utils.dpToPx(mContext, 8), 0, Dimen2Utils.dpToPx(mContext, 8));
            } else {
                // The starting 12 is always replaced, so bottom padding is 4dp when groupStyle is
                // "3" and 8dp for any other style; for example "3" yields dpToPx(mContext, 4).
                float bottom = 12;
                if (groupStyle.equals("3")) {
                    bottom = 4;
                } else {
                    bottom = 8;
                }
                mLlTitle.setPadding(Dimen2Utils.dpToPx(mContext, 12), Dimen2Utils.dpToPx(mContext, 12), 0, Dimen2Utils.dpToPx(mContext, bottom));
                mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        // An empty description clears the previous text.
        if (!TextUtils.isEmpty(groupBean.getGroup_desc())) {
            mTvTitleDes.setText(groupBean.getGroup_desc());
        } else {
            mTvTitleDes.setText("");
        }
    }

    @Override
    public void bindHolder(Context context, Object object) {
        if (PatchProxy.proxy(new Object[]{context, object}, this, changeQuickRedirect, false, 12287, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any object of another type throws ClassCastException here; a null passes through and is
        // handled by the typed overload.
        bindHolder(context, (AbSortBean.SortData.AbSortDataBean) object);
    }

    public void bindHolder(Context context, AbSortBean.SortData.AbSortDataBean sortBean) {
        if (PatchProxy.proxy(new Object[]{context, sortBean}, this, changeQuickRedirect, false, 12285, new Class[]{Context.class, AbSortBean.SortData.AbSortDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // mContext must be set before loadTitle and applyRecycleStyle, which both read it for dp
        // conversion and item layout.
        this.mContext = context;
        // A null group only logs, so the views keep whatever the previous bind left in them.
        if (sortBean == null) {
            Logger2.debug(TAG, "SortListFragmentNewHolder SortBean null");
            return;
        }
        AbSortBean.SortData.AbSortDataBean.InfoBean infoBean = sortBean.getInfoBean();
        String style = infoBean.getGroup_style();
        String isCards = infoBean.getIs_card();
        //标题
        if (!TextUtils.isEmpty(infoBean.getGroup_name())) {
            String title = infoBean.getGroup_name();
            String desc = infoBean.getGroup_desc();
            String groupNameStyle = infoBean.getGroup_name_style();
            //  可以更新标题
            AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean groupContentBean
                    = new AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean(1);
            groupContentBean.setGroup_name(title);
            groupContentBean.setGroup_desc(desc);
            groupContentBean.setGroup_name_style(groupNameStyle);
            loadTitle(groupContentBean, style);
        } else {
            mLlTitle.setVisibility(View.GONE);
        }
        //content 内容

        List<AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean> groupContentBeanList = infoBean.getGroup_content();

        // Runs on every bind, whether the title is shown or hidden, with this group's style, card
        // flag, content list and outer item type.
        HandlerRecycleItemStyle.applyRecycleStyle(mContext, style, isCards, rvContent, groupContentBeanList, mOnItemClickListener, sortBean.getItemType());
    }

}
