// Stand-in for ViewPagerIndicator 1.x by shizhefei (com.shizhefei.view), which Maven Central does
// not serve: a colour bar as wide as the text of the
// selected tab, its width following the text widths while the pager scrolls.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class TextWidthColorBar extends ColorBar {

    private final Indicator indicator;
    private int width;

    public TextWidthColorBar(Context context, Indicator indicator, int color, int height) {
        super(context, color, height);
        this.indicator = indicator;
    }

    @Override
    public int getWidth(int tabWidth) {
        if (width == 0) {
            width = textWidth(indicator.getCurrentItem());
        }
        return width == 0 ? tabWidth : width;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int current = textWidth(position);
        int next = textWidth(position + 1);
        width = (int) (current + (next - current) * positionOffset);
    }

    private int textWidth(int position) {
        View tab = indicator.getItemView(position);
        TextView text = findText(tab);
        if (text == null) {
            return tab == null ? 0 : tab.getWidth();
        }
        return (int) text.getPaint().measureText(text.getText().toString());
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
