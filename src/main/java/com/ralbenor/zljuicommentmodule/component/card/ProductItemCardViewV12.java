/*
 * Binds a card that shows a title and one row of filter labels from a
 * ProductCardFewOrNotResultParams bean. The base-signature setData casts and forwards to the typed
 * one, which lets the superclass bind, sets the title and queues the label work. That work is
 * posted on the row: it clears the row and inflates one label per usable bean, subtracting each
 * estimated width from the row width until a label does not fit. bindLabel styles, tags and adds
 * each label.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardFewOrNotResultParams;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardFilterLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductItemCardViewV12 extends BaseProductItemCard {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private LinearLayout labelLayout;

    public ProductItemCardViewV12(@NonNull Context context) {
        super(context);
    }

    public ProductItemCardViewV12(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemCardViewV12(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35693, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both views are looked up once here and used in setData and the posted task without null
        // checks.
        titleView = findViewById(R.id.tv_title);
        labelLayout = findViewById(R.id.ll_label);
    }

    public void setData(ProductCardFewOrNotResultParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35694, new Class[]{ProductCardFewOrNotResultParams.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setData(data);
        // super.setData still runs for null; a null bean then leaves the title and labels as a
        // previous bind set them.
        if (data == null) {
            return;
        }
        titleView.setText(data.getTitle());
        setLabelData(data);
    }

    private void setLabelData(ProductCardFewOrNotResultParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35695, new Class[]{ProductCardFewOrNotResultParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Posting runs the work on a later turn of the UI queue, when the row has usually been
        // laid out; if getWidth still gives 0, only the first shown label is added. Each task
        // clears the row first, so after quick rebinds the last task's labels remain.
        labelLayout.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35699, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Clearing also resets getChildCount to 0, which the checks below use to tell
                // whether a label is the first one shown.
                labelLayout.removeAllViews();

                int labelParentWidth = labelLayout.getWidth();
                Rect textBounds = new Rect();
                if (!BeanUtils.isEmpty(data.getFilterLabelBeans())) {
                    for (int i = 0; i < data.getFilterLabelBeans().size(); i++) {
                        ProductCardFilterLabelBean labelBean = data.getFilterLabelBeans().get(i);

                        // Null beans and empty keywords are skipped; the first shown label is the
                        // one added while the row has no children, whatever its index i.
                        if (labelBean == null || BeanUtils.isEmpty(labelBean.getKeyword())) {
                            continue;
                        }

                        TextView childLabel = (TextView) LayoutInflater.from(getContext())
                                .inflate(R.layout.ui_layout_product_item_card_12_attr_label, null);

                        childLabel.getPaint().getTextBounds(labelBean.getKeyword(), 0, labelBean.getKeyword().length(), textBounds);
                        // Estimated width is the text bounds, plus 30dp for the 15dp side padding
                        // set in bindLabel, plus 8dp of margin unless the row is still empty. With
                        // 2px per dp and an 80px keyword, the first label costs 80 + 60 = 140px
                        // and later ones cost 80 + 76 = 156px.
                        int labelWidth = textBounds.width()
                                + ZljUtils.getDimenUtil().dpToPx((labelLayout.getChildCount() == 0 ? 0 : 8) + 15 * 2);

                        // Example: a 300px row takes labels of 140 and 156px, leaving 4px; the
                        // next label needs more than 4px, so the loop ends without adding it.
                        if (labelParentWidth < labelWidth) {
                            // 剩余宽度不够，停止添加
                            if (labelLayout.getChildCount() == 0) {
                                // 第一个放不下时也直接添加
                                bindLabel(childLabel, labelBean, i);
                            }
                            // Only the first shown label is forced in, then the loop stops; it
                            // overflows the row rather than leaving it empty.
                            break;
                        } else {
                            labelParentWidth -= labelWidth;
                        }


                        // The margin is set here to match the 8dp already counted in labelWidth
                        // for every label after the first shown one.
                        if (labelLayout.getChildCount() != 0) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.leftMargin = ZljUtils.getDimenUtil().dpToPx(8.0F);
                            childLabel.setLayoutParams(layoutParams);
                        }

                        // i is the index in the bean list, not among shown labels, so skipped
                        // beans leave gaps in the tags that bindLabel sets.
                        bindLabel(childLabel, labelBean, i);
                    }
                }
            }
        });
    }

    /**
     * Colours come from the bean's fill and font colour strings through ColorTools.parseColor. The
     * 15dp padding set here must stay in step with the 30dp in the width estimate, or labels
     * overflow or leave unused space.
     */
    private void bindLabel(TextView childLabel, ProductCardFilterLabelBean labelBean, int position) {
        if (PatchProxy.proxy(new Object[]{childLabel, labelBean, new Integer(position)}, this, changeQuickRedirect, false, 35696, new Class[]{TextView.class, ProductCardFilterLabelBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int padding = ZljUtils.getDimenUtil().dpToPx(15.0F);
        childLabel.setPadding(padding, 0, padding, 0);
        childLabel.setText(labelBean.getKeyword());
        int itemColor = ColorTools.parseColor(labelBean.getFill_color());
        childLabel.setBackground(DrawableTools.createSolidCornerDrawable(getContext(),
                itemColor, 5));

        int color = ColorTools.parseColor(labelBean.getFont_color());
        childLabel.setTextColor(color);
        // The tag holds the bean's list index, so the index can be read back from the clicked
        // view.
        childLabel.setTag(position);

        setClickChildViews(new View[]{childLabel});
        labelLayout.addView(childLabel);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_v12;
    }

    @Override
    public void setData(BaseProductCardBean baseProductCardBean) {
        if (PatchProxy.proxy(new Object[]{baseProductCardBean}, this, changeQuickRedirect, false, 35697, new Class[]{BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        setData((ProductCardFewOrNotResultParams) baseProductCardBean);
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        HolderChangeBinder.setChangeListener(this, listener);
    }
}
