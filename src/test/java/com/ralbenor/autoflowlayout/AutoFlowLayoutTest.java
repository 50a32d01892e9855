package com.ralbenor.autoflowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class AutoFlowLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Five 40 x 10 tags in a 100 wide layout: two to a row, so rows of 2, 2 and 1. */
    private AutoFlowLayout<String> layoutOfFiveTags(int maxLines) {
        AutoFlowLayout<String> layout = new AutoFlowLayout<>(context);
        layout.setMaxLines(maxLines);
        layout.setAdapter(new FlowAdapter<String>(Arrays.asList("a", "b", "c", "d", "e")) {
            @Override
            public View getView(int position) {
                View tag = new View(context);
                tag.setLayoutParams(new ViewGroup.MarginLayoutParams(40, 10));
                return tag;
            }
        });
        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());
        return layout;
    }

    @Test
    public void rowsBeyondTheMaxLinesAreCountedButHidden() {
        AutoFlowLayout<String> layout = layoutOfFiveTags(2);
        assertEquals(3, layout.getAllViews().size());
        assertEquals(4, layout.getLastArrange());
        assertTrue(layout.hasMoreData());
        assertEquals(20, layout.getMeasuredHeight());
        assertEquals(10, layout.getChildAt(2).getTop());
        assertEquals(0, layout.getChildAt(4).getWidth());

        layout = layoutOfFiveTags(Integer.MAX_VALUE);
        assertFalse(layout.hasMoreData());
        assertEquals(30, layout.getMeasuredHeight());
    }

    @Test
    public void aClickReportsTheIndexOfItsView() {
        AutoFlowLayout<String> layout = layoutOfFiveTags(3);
        List<Integer> clicked = new ArrayList<>();
        layout.setOnItemClickListener((position, view) -> clicked.add(position));
        layout.getChildAt(3).performClick();
        View expand = new View(context);
        layout.addItemView(expand);
        expand.performClick();
        assertEquals(Arrays.asList(3, 5), clicked);
    }
}
