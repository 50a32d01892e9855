package com.ralsavex.zpm.explosur;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Exposure counting on a staggered grid (the factory's third mode). */
@RunWith(AppTestRunner.class)
public class RecyclerViewExposureHelper1Test {

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1000);
    }

    @Test
    public void theGridStillScrollsAfterItsSpanCountGrows() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(page);
        StaggeredGridLayoutManager grid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        list.setLayoutManager(grid);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return 60;
            }
        });
        List<Integer> exposed = new ArrayList<>();
        RecyclerViewExposureFactory.create(0.5f, false, false, true, exposed::addAll).attach(list);
        page.setContentView(list);
        layOut(list);
        list.scrollBy(0, 50);

        // e.g. the screen turns and the page shows a third column
        grid.setSpanCount(3);
        layOut(list);
        list.scrollBy(0, 50);
        layOut(list);

        assertTrue(exposed.contains(0));
    }
}
