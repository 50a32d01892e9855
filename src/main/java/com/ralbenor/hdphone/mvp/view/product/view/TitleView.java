/*
 * A title bar for the photo screen that shows an optional tips text followed by a position
 * counter. setData fills the three text views from a TitleIndex, and setSelectedStatus recolors
 * all three together. The counter uses parentheses only when tips are present.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.product.ProductDetailPhotoActivity;
import com.ralbenor.platformsdk.util.ColorTools;

public class TitleView extends LinearLayout {
    private View numsContainer;
    private TextView countView;
    private TextView indicateView;
    private TextView tipsView;
    private int index;
    private ProductDetailPhotoActivity.TitleIndex data;
    public TitleView(Context context) {
        this(context, null);
    }

    /**
     * Attaches the inflated layout to this view and keeps references to the three text views that
     * setData and setSelectedStatus update.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_title, this, true);
        numsContainer = findViewById(R.id.rlNums);
        tipsView = (TextView)findViewById(R.id.tvImgTips);
        indicateView = (TextView)findViewById(R.id.tvImgIndicate);
        countView = (TextView)findViewById(R.id.tvImgCount);
    }



    /**
     * A null argument is stored, but the texts keep whatever they showed before.
     */
    public void setData(ProductDetailPhotoActivity.TitleIndex data) {
        this.data = data;
        if (data == null) return;
        if (!TextUtils.isEmpty(this.data.getTitle())){
            tipsView.setText(this.data.getTitle());
            // getCurrentIndex() is 0-based, so position 2 of 10 is shown as "(3" and "/10)" when tips
            // are present.
            indicateView.setText("(" + (this.data.getCurrentIndex() + 1));
            countView.setText("/" + this.data.getDataCount() + ")");
        }else
        {
            // With no tips the tips text is cleared and the counter drops its parentheses, so
            // index 2 of 10 shows as "3" and "/10".
            tipsView.setText("");
            indicateView.setText(""+ (this.data.getCurrentIndex() + 1));
            countView.setText("/" + this.data.getDataCount());
        }
    }

    /**
     * Selected shows all three texts in opaque white; unselected shows them in a partly
     * transparent gray.
     */
    public void setSelectedStatus(boolean isSelected){
        tipsView.setTextColor(isSelected ? ColorTools.parseColor("#FFFFFFFF") : ColorTools.parseColor("#BF999999"));
        indicateView.setTextColor(isSelected ? ColorTools.parseColor("#FFFFFFFF") : ColorTools.parseColor("#BF999999"));
        countView.setTextColor(isSelected ? ColorTools.parseColor("#FFFFFFFF") : ColorTools.parseColor("#BF999999"));
    }

    public void setTitleIndex(int index){
        this.index = index;
    }
    public TitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated exactly once for each
     * instance.
     */
    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
