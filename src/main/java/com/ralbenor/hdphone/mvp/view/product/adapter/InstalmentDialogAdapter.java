/*
 * Feeds a RecyclerView with one row per instalment option, showing the per-period price, the
 * period count and a handling-fee note. bindItem does the main work: it clears the fee icon, then
 * either fills a clickable row with bindItemDetails followed by bindItemState, or fills a greyed
 * row with bindDisabledItemDetails and no click handler. bindItemState compares each row's num
 * with selectedNum, which setSelectedNum stores, to choose the selected or unselected styling.
 * Clicks on enabled rows report the bound position to the listener given to addItemClickListener.
 * Most methods first ask PatchProxy whether the call is supported and, if so, return without
 * running their own body.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 分期弹窗适配器
 */
@NBSInstrumented
public class InstalmentDialogAdapter extends RecyclerView.Adapter {
    /**
     * Static and shared by all instances; it is the redirect passed to the outer class's
     * PatchProxy.proxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * The caller's list itself is stored, not a copy, so later changes to it appear on the next
     * bind; null is allowed and counts as empty.
     */
    private List<CommodityDetailBean.DataBean.TokioBean> items;
    /**
     * Null until addItemClickListener is called; row clicks are dropped while it is null.
     */
    private OnItemClickListener itemClickListener;
    // 当前选中的期数
    private String selectedNum;

    /**
     * Stores both arguments as given and sets no selection. Clickable rows therefore start
     * unselected, except a row whose num is null, because TextUtils.equals treats it as equal to
     * the null selectedNum.
     */
    public InstalmentDialogAdapter(Context context, List<CommodityDetailBean.DataBean.TokioBean> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Restyles an enabled row as the chosen one: selected background and the FF2500 colour on both
     * texts. This replaces the fee colour that bindItemDetails set just before.
     */
    private void bindSelectedItem(CommodityDetailBean.DataBean.TokioBean tokioBean, MyViewHolder holder) {
        // When PatchProxy reports the call as supported, the body is skipped; the other guarded
        // methods below open with the same check.
        if (PatchProxy.proxy(new Object[]{tokioBean, holder}, this, changeQuickRedirect, false, 17180, new Class[]{CommodityDetailBean.DataBean.TokioBean.class, MyViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.periodsLayout.setBackgroundResource(R.drawable.product_instalment_dialog_fl_bg_select);
        holder.periodsText.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_FF2500_bg_color));
        holder.servicePriceText.setTextColor(ContextCompat.getColor(context,
                R.color.product_product_detail_FF2500_bg_color));
        // Only fee-free rows (is_free "1") get the small icon, sized 26x12 dp with 4 dp padding.
        // Other rows show none, as bindItem clears the drawable first.
        if ("1".equals(tokioBean.getIs_free())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.hire_price_small_icon);
            drawable.setBounds(0, 0, DimenUtil.dp2px(context, 26f),
                    DimenUtil.dp2px(context, 12f));
            holder.servicePriceText.setCompoundDrawables(drawable, null, null, null);
            holder.servicePriceText.setCompoundDrawablePadding(DimenUtil.dp2px(context, 4f));
        }
    }

    /**
     * Replaces any earlier listener. Passing null silences row clicks, because the click handler
     * checks for null on every click.
     */
    public void addItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Styles an enabled row that is not chosen: unselected background and grey c2c2c2 on both
     * texts. This also replaces the fee colour set by bindItemDetails.
     */
    private void bindUnselectedItem(CommodityDetailBean.DataBean.TokioBean tokioBean, MyViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{tokioBean, holder}, this, changeQuickRedirect, false, 17179, new Class[]{CommodityDetailBean.DataBean.TokioBean.class, MyViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.periodsLayout.setBackgroundResource(R.drawable.product_instalment_dialog_fl_bg_unselect);
        holder.periodsText.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_c2c2c2_bg_color));
        holder.servicePriceText.setTextColor(ContextCompat.getColor(context,
                R.color.product_product_detail_c2c2c2_bg_color));
        // Free rows get the unselected variant of the icon, at the same 26x12 dp size and 4 dp
        // padding as the selected one.
        if ("1".equals(tokioBean.getIs_free())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_free_unselect);
            drawable.setBounds(0, 0, DimenUtil.dp2px(context, 26f),
                    DimenUtil.dp2px(context, 12f));
            holder.servicePriceText.setCompoundDrawables(drawable, null, null, null);
            holder.servicePriceText.setCompoundDrawablePadding(DimenUtil.dp2px(context, 4f));
        }
    }

    /**
     * Fills the texts of an enabled row. The fee colour chosen here is only temporary, because
     * bindItem calls bindItemState right after and that recolours servicePriceText.
     */
    private void bindItemDetails(CommodityDetailBean.DataBean.TokioBean tokioBean, MyViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{tokioBean, holder}, this, changeQuickRedirect, false, 17181, new Class[]{CommodityDetailBean.DataBean.TokioBean.class, MyViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: price "99.5" and num "12" give "¥99.5X12期".
        holder.periodsText.setText("¥" + tokioBean.getPrice() + "X" + tokioBean.getNum() + "期");
        String is_free = tokioBean.getIs_free();
        StringBuilder servicePriceTextShow = new StringBuilder();
        // Only the exact string "1" means fee-free; null or any other value takes the fee branch.
        // Example: poundage_price "8.25" builds "(含手续费 ¥8.25/期)".
        if ("1".equals(is_free)) {
            servicePriceTextShow.append("(0手续费)");
            holder.servicePriceText.setTextColor(ContextCompat.getColor(context,
                    R.color.product_product_detail_FF2600_bg_color));
        } else {
            servicePriceTextShow.append("(含手续费 ");
            servicePriceTextShow.append("¥");
            servicePriceTextShow.append(tokioBean.getPoundage_price());
            servicePriceTextShow.append("/期)");
            holder.servicePriceText.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_huabei_instalment_dialog_service_price_text_color));
        }
        holder.servicePriceText.setText(servicePriceTextShow);
    }

    /**
     * Fills a row whose is_click is not "1": unselected background, the same price text as
     * bindItemDetails, and one shared fee colour for both fee cases. No selection check is made
     * here.
     */
    private void bindDisabledItemDetails(CommodityDetailBean.DataBean.TokioBean tokioBean, MyViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{tokioBean, holder}, this, changeQuickRedirect, false, 17182, new Class[]{CommodityDetailBean.DataBean.TokioBean.class, MyViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.periodsLayout.setBackgroundResource(R.drawable.product_instalment_dialog_fl_bg_unselect);
        holder.periodsText.setText("¥" + tokioBean.getPrice() + "X" + tokioBean.getNum() + "期");
        String is_free = tokioBean.getIs_free();
        StringBuilder servicePriceTextShow = new StringBuilder();
        // Free disabled rows still show the icon, always in its unselected form; bindItem has
        // already cleared any earlier drawable.
        if ("1".equals(is_free)) {
            servicePriceTextShow.append("(0手续费)");
            holder.servicePriceText.setTextColor(ContextCompat
                    .getColor(context, R.color.product_product_detail_huabei_instalment_dialog_service_price_text_color));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_free_unselect);
            drawable.setBounds(0, 0, DimenUtil.dp2px(context, 26f),
                    DimenUtil.dp2px(context, 12f));
            holder.servicePriceText.setCompoundDrawables(drawable, null, null, null);
            holder.servicePriceText.setCompoundDrawablePadding(DimenUtil.dp2px(context, 4f));
        } else {
            servicePriceTextShow.append("(含手续费 ");
            servicePriceTextShow.append("¥");
            servicePriceTextShow.append(tokioBean.getPoundage_price());
            servicePriceTextShow.append("/期)");
            holder.servicePriceText.setTextColor(ContextCompat.getColor(context,
                    R.color.product_product_detail_huabei_instalment_dialog_service_price_text_color));
        }
        holder.servicePriceText.setText(servicePriceTextShow);
    }

    /**
     * Chooses the selected style only when the row's num equals selectedNum as strings. Example:
     * selectedNum "6" marks the "6" row and leaves "3" and "12" unselected. Two nulls also count
     * as equal.
     */
    private void bindItemState(CommodityDetailBean.DataBean.TokioBean tokioBean, MyViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{tokioBean, holder}, this, changeQuickRedirect, false, 17178, new Class[]{CommodityDetailBean.DataBean.TokioBean.class, MyViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.equals(tokioBean.getNum(), selectedNum)) {
            bindUnselectedItem(tokioBean, holder);
        } else {
            bindSelectedItem(tokioBean, holder);
        }
    }

    /**
     * Reports zero for a null list, so RecyclerView asks for no rows.
     */
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17183, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * Binds one row. Rows are recycled, so each branch resets what an earlier row may have left:
     * the fee icon is cleared first, enabled rows get a fresh click listener, and disabled rows
     * have theirs removed.
     */
    public void bindItem(MyViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 17177, new Class[]{MyViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A position that BeanUtils.containIndex does not accept, or a null item, returns without
        // touching the holder, so the holder keeps whatever it showed before.
        if (BeanUtils.containIndex(this.items, position)) {
            CommodityDetailBean.DataBean.TokioBean item = this.items.get(position);
            if (item == null) {
                return;
            }
            // Cleared before either branch because the style methods only ever add the icon for
            // free rows and never remove it.
            holder.servicePriceText.setCompoundDrawables(null, null, null, null);
            if ("1".equals(item.getIs_click())) {
                bindItemDetails(item, holder);
                // Must follow bindItemDetails so the state colours replace the temporary fee
                // colour set there.
                bindItemState(item, holder);
                // The handler reports the position captured at bind time, not one read at click
                // time.
                holder.periodsLayout.setOnClickListener(new OnFiveMultiClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onThrottledClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17186, new Class[]{View.class}, Void.TYPE).isSupported || InstalmentDialogAdapter.this.itemClickListener == null) {
                            return;
                        }
                        // The listener field is read on each click, so a listener set later
                        // through addItemClickListener also serves rows that are already bound.
                        InstalmentDialogAdapter.this.itemClickListener.onItemClick(position);
                    }
                });
                return;
            }
            // Removes any listener a recycled enabled row may still carry, so disabled rows do not
            // respond to clicks.
            holder.periodsLayout.setOnClickListener(null);
            bindDisabledItemDetails(item, holder);
        }
    }

    /**
     * Inflates product_dialog_pay_model_item against parent without attaching it, since
     * RecyclerView attaches rows itself; viewType is not used.
     */
    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 17176, new Class[]{ViewGroup.class, Integer.TYPE}, MyViewHolder.class);
        if (proxyResult.isSupported) {
            return (MyViewHolder) proxyResult.result;
        }
        // Every holder is the same MyViewHolder type, whatever viewType is passed.
        return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.product_dialog_pay_model_item, parent, false));
    }

    /**
     * Only stores the value. Rows restyle on their next bind, and this method does not trigger a
     * rebind by itself.
     */
    public void setSelectedNum(String selectedNum) {
        this.selectedNum = selectedNum;
    }

    /**
     * Looks up the background container and the two texts once per inflated row, so binding does
     * no view searches.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private LinearLayout periodsLayout;
        private TextView periodsText;
        private TextView servicePriceText;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.periodsLayout = itemView.findViewById(R.id.ll_periods);
            this.periodsText = itemView.findViewById(R.id.tv_periods);
            this.servicePriceText = itemView.findViewById(R.id.tv_service_price);
        }
    }

    /**
     * Receives the adapter position at which the clicked row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    /**
     * RecyclerView calls this for each row. It tags the row for NBSActionInstrumentation before
     * the patch guard, so tagging happens even when the body is skipped.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NBSActionInstrumentation.setRowTagForList(viewHolder,i);
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 17184, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because onCreateViewHolder builds its holders through createHolder, which
        // returns MyViewHolder.
        bindItem((MyViewHolder) viewHolder, i);
    }

    /**
     * Delegates to createHolder unless the patch guard supplies the holder.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 17185, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        return createHolder(viewGroup, i);
    }
}
