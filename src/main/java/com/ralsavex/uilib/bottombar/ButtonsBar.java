/*
 * Builds a bottom bar made of a thin separator line above a horizontal row of equally wide
 * buttons. The constructor creates both children through initLayout. setButtons later finds the
 * row by its child index 1 and fills it with buttons built from IButton settings. The bar's own
 * width and height are fixed each time layout params are set.
 */
package com.ralsavex.uilib.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.AppUtil;
import com.ralsavex.uilib.common.R;

/**
 * Function: 支持配置的底部按钮栏
 */
public class ButtonsBar extends LinearLayout {

    /**
     * Holds the text, click listener and style flags for one button; createButton builds a new
     * Button from them on each call.
     */
    public static class IButton {
        private String text;
        private Spanned spannedText;
        private View.OnClickListener clickListener;
        private boolean strong;
        private boolean enabled = true;

        Button createButton(Context context) {
            Button button = new Button(context);

            if (text != null) {
                button.setText(text);
            }

            // Spanned text is set after plain text, so it wins when both are present.
            if (spannedText != null) {
                button.setText(spannedText);
            }

            if (clickListener != null) {
                button.setOnClickListener(clickListener);
            }

            // strong picks the filled style with white text, otherwise the weak style with the
            // first text color; a disabled button gets the dimmed color in either style.
            if (strong) {
                button.setBackgroundResource(R.drawable.btn_strong_style);
                button.setTextColor(Color.parseColor(enabled ? "#FFFFFF" : "#33FFFFFF"));
            } else {
                button.setBackgroundResource(R.drawable.btn_weak_style);
                button.setTextColor(UtilExport.APP.getColorById(enabled ? R.color.colorTextFirst : R.color.colorTextFirstOpacity20));
            }

            button.setEnabled(enabled);
            button.setTextSize(14);
            button.setIncludeFontPadding(false);
            button.setPadding(0, 0, 0, 0);
            button.setGravity(Gravity.CENTER);

            return button;
        }
    }

    public ButtonsBar(Context context) {
        this(context, null);
    }

    public ButtonsBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonsBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLayout();
    }

    private void initLayout() {
        setOrientation(VERTICAL);

        // Child 0 is a 0.5 dp separator; setButtons depends on the button row being added next, as
        // child 1.
        View topLine = new View(getContext());
        AppUtil util = UtilExport.APP;
        topLine.setBackgroundColor(util.getColorById(R.color.colorViewLineSeparator));
        addView(topLine, new LayoutParams(LayoutParams.MATCH_PARENT, UtilExport.MATH.dp2px(0.5f)));

        LinearLayout mainLayout = new LinearLayout(getContext());
        int leftRightPadding = (int) util.getDimension(R.dimen.buttons_bar_padding_left_right);
        int topBottomPadding = (int) util.getDimension(R.dimen.buttons_bar_padding_top_bottom);

        mainLayout.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
        mainLayout.setBackgroundColor(util.getColorById(R.color.colorViewBgWhite));
        mainLayout.setOrientation(HORIZONTAL);

        addView(mainLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setButtons(IButton... buttons) {
        View section = null;
        if (getChildCount() >= 2) {
            section = getChildAt(1);
        }
        LinearLayout mainLayout = null;
        // If child 1 is missing or is not a LinearLayout, mainLayout stays null and no buttons are
        // added.
        if (section instanceof LinearLayout) {
            mainLayout = (LinearLayout) section;
            // Earlier buttons are cleared, so each call replaces the whole set.
            mainLayout.removeAllViews();
        }
        if (mainLayout != null && buttons != null) {
            int index = 0;
            for (IButton button : buttons) {
                // Null entries are skipped and do not advance index, so the left margin goes only
                // between buttons that are actually added.
                if (button == null) {
                    continue;
                }
                Button btn = button.createButton(getContext());
                // Zero width with weight 1 makes the buttons split the row equally: three buttons
                // each get a third of what remains after margins and padding.
                LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
                params.weight = 1;

                if (index != 0) {
                    params.leftMargin = (int) UtilExport.APP.getDimension(R.dimen.buttons_bar_button_margin);
                }

                mainLayout.addView(btn, params);

                index++;
            }
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        // Width and height are overwritten on the stored params object, whatever values the caller
        // passed.
        if (getLayoutParams() != null) {
            getLayoutParams().width = LayoutParams.MATCH_PARENT;
            // 高度取值 50 dp
            getLayoutParams().height = UtilExport.MATH.dp2px(50);
        }
    }
}
