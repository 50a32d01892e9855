/*
 * A multi-type list adapter for classify-page entries, each one a GroupContentBean. The
 * constructor links six item type numbers to layouts. convert casts each item, and bindByType uses
 * getItemType to pick one binder per type. Each binder fills its views from the bean and blanks or
 * hides most views whose field is empty, so recycled rows do not show old content. Advert rows
 * hold a nested RecyclerView whose LoinRedPacketAdapter is made once per row view and refreshed on
 * later binds. Hot-area clicks in those rows, and clicks on recycle-model cards, go to the one
 * OnItemClickListener set through setOnItemClick.
 */
package com.ralbenor.hdphone.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.LoinRedPacketAdapter;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

public class NewClassIfyAdaptV2 extends BaseMultiItemQuickAdapter {
    /**
     * Passed with a method number to each PatchProxy.proxy call; when the result has isSupported
     * set, the method returns at once and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both click handlers read this when the click happens, so a listener set after binding still
     * receives clicks.
     */
    private NewClassIfyAdaptV2.OnItemClickListener itemClickListener;

    /**
     * The type numbers registered here must match the cases in bindByType: 6 normal, 5 recommend,
     * 9 no-price, 7 header, 8 advert list, 10 recycle model.
     */
    public NewClassIfyAdaptV2(List data) {
        super(data);
        addItemType(6, R.layout.item_newclassify_normal);
        addItemType(5, R.layout.item_newclassify_recommend);
        addItemType(9, R.layout.item_newclassify_no_price);
        addItemType(7, R.layout.item_newclassify_header);
        addItemType(8, R.layout.sortfragment_header_item);
        addItemType(10, R.layout.layout_recycle_local_model_with_classify);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        Object[] objArr = {helper, item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = BaseViewHolder.class;
        clsArr[1] = Object.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2,
                false, 785, clsArr, Void.TYPE).isSupported) {
            return;
        }

        // Every item in the data must be a GroupContentBean; any other class makes this cast throw
        // ClassCastException.
        bindByType(helper, (AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean) item);
    }

    public void bindByType(BaseViewHolder helper, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item) {
        Object[] objArr = {helper, item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = BaseViewHolder.class;
        clsArr[1] = AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 778, clsArr, Void.TYPE).isSupported) {
            return;
        }


        // An item type with no case here leaves its row unbound.
        switch (item.getItemType()) {
            case 6:
                bindNormalItem(helper, item);
                break;
            case 5:
                bindRecommendItem(helper, item);
                break;
            case 9:
                bindNoPriceItem(helper, item);
                break;
            case 7:
                bindHeader(helper, item);
                break;
            case 8:
                bindAdvertList(helper, item);
                break;
            case 10:
                bindRecycleModel(helper, item);
                break;
        }
    }

    private void bindNoPriceItem(BaseViewHolder helper, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item) {
        Object[] objArr = {helper, item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = BaseViewHolder.class;
        clsArr[1] = AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 779, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // setGone with true shows the tip and with false hides it. The red rounded background,
        // with a 7.75f radius, is rebuilt on every bind.
        if (!BeanUtils.isEmpty(item.getRu_str())) {
            helper.setGone(R.id.top_tips, true);
            TextView view = (TextView) helper.getView(R.id.top_tips);
            view.setBackground(DrawableTools.createSolidCornerDrawable(mContext,
                    ColorTools.parseColor("#FF1A1A"), 7.75f));
            view.setText(item.getRu_str());
        } else {
            helper.setGone(R.id.top_tips, false);
        }
        // An empty icon_img clears iv_bg, so a recycled row does not keep the previous image.
        if (!BeanUtils.isEmpty(item.getIcon_img())) {
            ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon_img(),
                    (ImageView) helper.getView(R.id.iv_bg));
        } else {
            ((ImageView) helper.getView(R.id.iv_bg)).setImageDrawable(null);
        }
        if (!BeanUtils.isEmpty(item.getIcon_name())) {
            helper.setText(R.id.tv_name, item.getIcon_name());

            //获取文本宽度
            int width = (int) ((TextView) helper.getView(R.id.tv_name)).getPaint().measureText(item.getIcon_name());
            // A name narrower than 69dp gets a fixed 29dp height; a wider one wraps its content.
            // For example, a 150px name against a 207px threshold takes the fixed height.
            int minWidth = Dimen2Utils.dpToPx(mContext, 69.0F);
            if (width < minWidth) {
                //文本较窄时使用固定高度
                ((TextView) helper.getView(R.id.tv_name)).getLayoutParams().height =
                        Dimen2Utils.dpToPx(mContext, 29.0F);
            } else {
                ((TextView) helper.getView(R.id.tv_name)).getLayoutParams().height =
                        FrameLayout.LayoutParams.WRAP_CONTENT;
            }
        } else {
            // An empty name clears the text so a recycled row does not show the old name.
            helper.setText(R.id.tv_name, "");
        }
        // The bottom tip is shown only when rd_img is set, and is hidden otherwise.
        if (!BeanUtils.isEmpty(item.getRd_img())) {
            helper.getView(R.id.bottom_tips).setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(mContext,
                    item.getRd_img(), (ImageView) helper.getView(R.id.bottom_tips));
        } else {
            helper.getView(R.id.bottom_tips).setVisibility(View.GONE);
        }
    }

    /**
     * Binds like bindNoPriceItem, with two differences: the fixed height for a narrow name is
     * 28dp, and there is an optional price.
     */
    private void bindNormalItem(BaseViewHolder helper, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item) {
        Object[] objArr = {helper, item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = BaseViewHolder.class;
        clsArr[1] = AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 783, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(item.getRu_str())) {
            helper.setGone(R.id.top_tips, true);
            TextView view = (TextView) helper.getView(R.id.top_tips);
            view.setBackground(DrawableTools.createSolidCornerDrawable(mContext,
                    ColorTools.parseColor("#FF1A1A"), 7.75f));
            view.setText(item.getRu_str());
        } else {
            helper.setGone(R.id.top_tips, false);
        }
        // An empty icon_img leaves iv_bg as it is.
        if (!BeanUtils.isEmpty(item.getIcon_img())) {
            ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon_img(),
                    (ImageView) helper.getView(R.id.iv_bg));
        }
        if (!BeanUtils.isEmpty(item.getIcon_name())) {
            helper.setText(R.id.tv_name, item.getIcon_name());

            //获取文本宽度
            int width = (int) ((TextView) helper.getView(R.id.tv_name)).getPaint().measureText(item.getIcon_name());
            int minWidth = Dimen2Utils.dpToPx(mContext, 69.0F);
            if (width < minWidth) {
                //文本较窄时使用固定高度
                ((TextView) helper.getView(R.id.tv_name)).getLayoutParams().height =
                        Dimen2Utils.dpToPx(mContext, 28.0F);
            } else {
                ((TextView) helper.getView(R.id.tv_name)).getLayoutParams().height =
                        FrameLayout.LayoutParams.WRAP_CONTENT;
            }

        } else {
            helper.setText(R.id.tv_name, "");
        }
        String show_fixed_price = item.getDisplay_price();
        //  是否展示固定价格 1展示，其他不展示
        if (TextUtils.equals("1", show_fixed_price)) {
            // The price shows only when display_price is exactly "1" and floor_price is not empty.
            // "1" with an empty floor price hides it, and a null or "0" display_price hides it
            // whatever the floor price is.
            if (!BeanUtils.isEmpty(item.getFloor_price())) {
                helper.setText(R.id.tv_price, item.getFloor_price());
                helper.setGone(R.id.tv_price, true);
            } else {
                helper.setGone(R.id.tv_price, false);
            }
        } else {
            helper.setGone(R.id.tv_price, false);
        }


        if (!BeanUtils.isEmpty(item.getRd_img())) {
            helper.getView(R.id.bottom_tips).setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(mContext,
                    item.getRd_img(), (ImageView) helper.getView(R.id.bottom_tips));
        } else {
            helper.getView(R.id.bottom_tips).setVisibility(View.GONE);
        }
    }

    /**
     * Both texts are written on every bind, and an empty field becomes "", so a recycled header
     * keeps no old title or description.
     */
    private void bindHeader(BaseViewHolder helper, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item) {
        Object[] objArr = {helper, item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = BaseViewHolder.class;
        clsArr[1] = AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 782, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(item.getGroup_name())) {
            helper.setText(R.id.tv_title, item.getGroup_name());
        } else {
            helper.setText(R.id.tv_title, "");
        }

        if (!BeanUtils.isEmpty(item.getGroup_desc())) {
            helper.setText(R.id.tv_desc, item.getGroup_desc());
        } else {
            helper.setText(R.id.tv_desc, "");
        }
    }

    /**
     * Only the title and one image come from the recommend bean.
     */
    private void bindRecommendItem(BaseViewHolder helper, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item) {
        Object[] objArr = {helper, item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = BaseViewHolder.class;
        clsArr[1] = AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 781, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // With no recommend bean the title and image are cleared.
        if (BeanUtils.isEmpty(item.getRecBean())) {
            helper.setText(R.id.tv_title, "");
            ((ImageView) helper.getView(R.id.iv_mainpc)).setImageDrawable(null);
            return;
        }
        if (!BeanUtils.isEmpty(item.getRecBean().getTitle())) {
            helper.setText(R.id.tv_title, item.getRecBean().getTitle());
        } else {
            helper.setText(R.id.tv_title, "");
        }
        // An empty icon URL leaves iv_mainpc showing whatever it had before.
        if (!BeanUtils.isEmpty(item.getRecBean().getIcon_img_url())) {
            ImageLoaderV4.getInstance().displayImage(mContext,
                    item.getRecBean().getIcon_img_url(),
                    (ImageView) helper.getView(R.id.iv_mainpc));
        }
    }

    private void bindAdvertList(BaseViewHolder helper, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item) {
        Object[] objArr = {helper, item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = BaseViewHolder.class;
        clsArr[1] = AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 780, clsArr, Void.TYPE).isSupported) {
            return;
        }
        List<LoinAdvertBean> advertBeanList = item.getTop_ad_list();
        CardView cardView = helper.getView(R.id.cardView);
        RecyclerView rv = helper.getView(R.id.rv_loin_adv);
        // The tag is rewritten on every bind. The hot-area listener captures rv but not item, so
        // it gets the current bean through this tag.
        rv.setTag(R.id.rv_loin_adv, item);

        // A null list becomes an empty list, so the adapter code below always gets a list, and the
        // card is hidden. A non-null empty list leaves the card visible.
        if (advertBeanList == null) {
            advertBeanList = new ArrayList<>();
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
        }

        // getAdapter() returns null only the first time this row view is bound; after that the
        // same adapter is reused.
        LoinRedPacketAdapter adapter = (LoinRedPacketAdapter) rv.getAdapter();
        if (adapter == null) {
            // The adapter is given a width of screen width minus 93dp.
            adapter = new LoinRedPacketAdapter(advertBeanList, ScreenUtils.getScreenWidth() - Dimen2Utils.dipToPx(mContext, 93));
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            // Nested scrolling is turned off so the inner list moves with the outer list and does
            // not scroll on its own.
            rv.setNestedScrollingEnabled(false);
            rv.setAdapter(adapter);
            LoinRedPacketAdapter finalAdapter = adapter;
            // This listener is attached only when the adapter is created. The item it reports is
            // the one most recently bound to the row.
            finalAdapter.setHomeHotAreaClickListener(new LoinRedPacketAdapter.OnHomeHotAreaClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onHotClick(int childPosition, int position,
                                       LoinAdvertBean bean, LoinAdvertBean.AdvertBean advertBean) {
                    Object[] objArr = {new Integer(childPosition), new Integer(position),
                            bean, advertBean};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = new Class[4];
                    clsArr[0] = int.class;
                    clsArr[1] = int.class;
                    clsArr[2] = LoinAdvertBean.class;
                    clsArr[3] = LoinAdvertBean.AdvertBean.class;
                    if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 786, clsArr, Void.TYPE).isSupported) {
                        return;
                    }
                    // A click is forwarded only when both beans are present and the advert has a
                    // non-empty jump URL.
                    if (bean != null && advertBean != null && !TextUtils.isEmpty(advertBean.getJumpUrl())) {
                        if (itemClickListener != null) {
                            itemClickListener.onHotAreaClick((AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean) rv.getTag(R.id.rv_loin_adv),
                                    childPosition, position, bean, advertBean);
                        }
                    }
                }
            });
        } else {
            // List.hashCode depends on contents, so rebinding a list with the same contents skips
            // the refresh. A null list turned into a new empty list hashes to 1, the same as an
            // empty old list, so nothing is reset.
            List<LoinAdvertBean> oldData = adapter.getData();
            if (advertBeanList.hashCode() != oldData.hashCode()) {
                adapter.setNewData(advertBeanList);
            }
        }
    }

    /**
     * Hides rl_recycle when the item, its recycle model, getData_2() or its LocalModelVo is
     * missing; otherwise it fills the card.
     */
    private void bindRecycleModel(BaseViewHolder helper, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item) {
        Object[] objArr = {helper, item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = BaseViewHolder.class;
        clsArr[1] = AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 784, clsArr, Void.TYPE).isSupported) {
            return;
        }
        View rl_recycle = helper.getView(R.id.rl_recycle);
        if (item == null || item.getRecycleModel() == null || item.getRecycleModel().getData_2() == null) {
            rl_recycle.setVisibility(View.GONE);
            return;
        }
        // Made visible here because a recycled row may have been hidden; the LocalModelVo check
        // below can hide it again.
        rl_recycle.setVisibility(View.VISIBLE);
        RecycleLocalModelBean.LocalModelVo localModelVo = item.getRecycleModel().getData_2().getLocalModelVo();
        // A null LocalModelVo hides the card.
        if (localModelVo == null) {
            rl_recycle.setVisibility(View.GONE);
            return;
        }
        ImageView iv_model_img = helper.getView(R.id.iv_model_img);
        TextView tv_recycle_title = helper.getView(R.id.tv_recycle_title);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_label = helper.getView(R.id.tv_label);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_desc_price = helper.getView(R.id.tv_desc_price);
        TextView tv_recycle_btn = helper.getView(R.id.tv_recycle_btn);

        // The title and label are set whether or not a model exists, and null becomes "".
        tv_recycle_title.setText(StringUtils.nullToEmptyString(localModelVo.getTitle()));
        tv_label.setText(StringUtils.nullToEmptyString(localModelVo.getIconText()));
        // Without a model, the image, name, prices and button are left unset and the click handler is removed.
        if (localModelVo.getModel() != null) {
            ImageLoaderV4.getInstance().displayRoundImage(mContext, localModelVo.getModel().getModelImg(),
                    iv_model_img, Dimen2Utils.dpToPx(mContext, 4.0F));
            tv_name.setText(StringUtils.nullToEmptyString(localModelVo.getModel().getModelName()));
            tv_desc_price.setText(StringUtils.nullToEmptyString(localModelVo.getModel().getPriceDesc()));
            // The price text is "¥" followed by getPrice(). It is passed to setHighlightedText
            // with the "¥" substring, a 12sp size and colour 0xFFFF1A1A, after the Akrobat font is
            // applied.
            ComExtKt.setTypeface(tv_price, "Akrobat-ExtraBold.otf", true);
            ComExtKt.setHighlightedText(tv_price, "¥" + localModelVo.getModel().getPrice(), "¥",
                    Dimen2Utils.spToPx(mContext, 12), 0xFFFF1A1A);
            tv_recycle_btn.setText(StringUtils.nullToEmptyString(localModelVo.getModel().getBtnText()));
            // A new listener is set on each bind and captures this bind's item, so a recycled card
            // reports the bean it now shows.
            rl_recycle.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = new Class[1];
                    clsArr[0] = View.class;
                    if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 787, clsArr, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                    // When isViewFastClick returns true, the click is dropped after tracking, and
                    // the instrumentation exit still runs.
                    if (WidgetUtils.isViewFastClick(view)){
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (itemClickListener != null){
                        itemClickListener.onRecycleClick(item);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // Removing the listener stops a recycled card with no model from reporting the
            // previous item.
            rl_recycle.setOnClickListener(null);
        }
    }

    public void setOnItemClick(NewClassIfyAdaptV2.OnItemClickListener onItemClick) {
        this.itemClickListener = onItemClick;
    }

    /**
     * onRecycleClick receives the bound recycle-model item. onHotAreaClick receives the advert
     * row's bean, read from the RecyclerView tag, plus the positions and beans that
     * LoinRedPacketAdapter reports.
     */
    public interface OnItemClickListener {
        void onRecycleClick(AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item);

        void onHotAreaClick(AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item,
                            int childPosition, int position,
                            LoinAdvertBean bean, LoinAdvertBean.AdvertBean advertBean);
    }
}
