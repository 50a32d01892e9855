package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratecondition;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.liveplayermodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class AttributeSelectionAdapterTest {

    /** A live-room price row rebound to another price group: what is typed goes to that group only. */
    @Test
    public void aTypedPriceReachesOnlyTheGroupBoundNow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        AttributeSelectionData first = new AttributeSelectionData();
        first.setType(1);
        AttributeSelectionData second = new AttributeSelectionData();
        second.setType(1);
        AttributeSelectionAdapter adapter = new AttributeSelectionAdapter(new ArrayList<>(List.of(first)), null);
        list.setAdapter(adapter);
        Screens.settle(100);

        adapter.setNewData(new ArrayList<>(List.of(second)));
        Screens.settle(100);
        ((EditText) list.getChildAt(0).findViewById(R.id.et_max_price)).setText("3000");

        assertEquals("3000", second.getMaxPrice());
        assertEquals("", first.getMaxPrice());
    }
}
