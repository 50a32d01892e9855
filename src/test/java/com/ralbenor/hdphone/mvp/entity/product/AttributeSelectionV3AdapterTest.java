package com.ralbenor.hdphone.mvp.entity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class AttributeSelectionV3AdapterTest {

    /** A price row rebound to another filter's price group: what is typed goes to that group only. */
    @Test
    public void aTypedPriceReachesOnlyTheGroupBoundNow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        FiltrateCommonData first = priceGroup();
        FiltrateCommonData second = priceGroup();
        AttributeSelectionV3Adapter adapter = new AttributeSelectionV3Adapter(new ArrayList<>(List.of(first)), null);
        list.setAdapter(adapter);
        Screens.settle(100);

        adapter.setNewData(new ArrayList<>(List.of(second)));
        Screens.settle(100);
        ((EditText) list.getChildAt(0).findViewById(R.id.et_min_price)).setText("1000");

        assertEquals("1000", second.getMinPrice());
        assertNull(first.getMinPrice());
    }

    private static FiltrateCommonData priceGroup() {
        FiltrateCommonData group = new FiltrateCommonData();
        group.setItemType(1);
        group.setOptionValList(new ArrayList<>());
        return group;
    }
}
