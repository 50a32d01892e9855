// Stand-in for citypicker's com.lljjcoder.style.citypickerview.widget.wheel.adapters
// .ArrayWheelAdapter (not served by Maven Central): one row per array element, showing its
// toString().
package com.lljjcoder.style.citypickerview.widget.wheel.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = items[index];
        return item == null ? null : item.toString();
    }
}
