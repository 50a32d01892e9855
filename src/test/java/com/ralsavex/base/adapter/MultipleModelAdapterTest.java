package com.ralsavex.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.base.adapter.extension.MainScopeImmediate;
import com.ralsavex.base.adapter.view.Empty;
import com.ralsavex.uilib.zzplaceholder.IPlaceHolderLayout;
import com.ralsavex.uilib.zzplaceholder.ZZPlaceholderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A list whose state source reports no data shows the empty placeholder, and a tap on it is handed
 * to the list's action handler as the Empty action.
 */
@RunWith(AppTestRunner.class)
public class MultipleModelAdapterTest {

    @Test
    public void emptyStateShowsThePlaceholderAndItsTapReachesTheHandler() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<Action> handled = new ArrayList<>();
        MultipleModelStateSource source = () -> StateFlowKt.MutableStateFlow(State.Empty.INSTANCE);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(new MultipleModelAdapter(MainScopeImmediate.INSTANCE, source, handled::add,
                StateChangePolicy.IMMEDIATELY));
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        ZZPlaceholderLayout placeholder = (ZZPlaceholderLayout) list.getChildAt(0);
        assertEquals(IPlaceHolderLayout.State.EMPTY, placeholder.getState());
        placeholder.getChildAt(placeholder.getChildCount() - 1).performClick();
        assertEquals(List.of(Empty.INSTANCE), handled);
    }
}
