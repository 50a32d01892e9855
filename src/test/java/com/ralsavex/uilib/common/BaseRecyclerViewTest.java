package com.ralsavex.uilib.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The list with a load-more footer: a page that gives it a new adapter (a new search, a refresh)
 * gets the new one listened to and the old one let go.
 */
@RunWith(AppTestRunner.class)
public class BaseRecyclerViewTest {

    @Test
    public void aSecondAdapterReplacesTheFirst() {
        BaseRecyclerView list = new BaseRecyclerView(RuntimeEnvironment.getApplication());
        list.addFooterView(new View(RuntimeEnvironment.getApplication()));
        Items first = new Items();
        Items second = new Items();

        list.setAdapter(first);
        list.setAdapter(second);

        assertSame(second, list.getWrappedAdapter());
        assertFalse(first.hasObservers());
        assertTrue(second.hasObservers());
    }

    static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }
}
