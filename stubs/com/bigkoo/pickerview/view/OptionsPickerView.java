// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (not served by
// Maven Central): one wheel per option list; the second and third lists follow the choice in the
// ones before them.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels.removeAllViews();
        wheel1 = addWheel(null);
        wheel2 = options2Items == null ? null : addWheel(null);
        wheel3 = options3Items == null ? null : addWheel(null);
        fill(wheel1, options1Items);
        wheel1.setOnValueChangedListener((p, o, n) -> linkFrom(1));
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((p, o, n) -> linkFrom(2));
        }
        if (wheel3 != null) {
            wheel3.setOnValueChangedListener((p, o, n) -> changed());
        }
        linkFrom(1);
    }

    private void linkFrom(int wheel) {
        int firstIndex = wheel1.getValue();
        if (wheel == 1 && wheel2 != null) {
            fill(wheel2, firstIndex < options2Items.size() ? options2Items.get(firstIndex) : null);
        }
        if (wheel3 != null) {
            List<List<T>> thirds = firstIndex < options3Items.size() ? options3Items.get(firstIndex) : null;
            int secondIndex = wheel2 == null ? 0 : wheel2.getValue();
            fill(wheel3, thirds != null && secondIndex < thirds.size() ? thirds.get(secondIndex) : null);
        }
        changed();
    }

    private void changed() {
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(value(wheel1), value(wheel2), value(wheel3));
        }
    }

    private static int value(NumberPicker wheel) {
        return wheel == null ? 0 : wheel.getValue();
    }

    private void fill(NumberPicker wheel, List<T> items) {
        int size = items == null || items.isEmpty() ? 1 : items.size();
        String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            T item = items == null || items.isEmpty() ? null : items.get(i);
            names[i] = item == null ? "" : item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : item.toString();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(size - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null && options1Items != null) {
            options.optionsSelectListener.onOptionsSelect(value(wheel1), value(wheel2), value(wheel3), wheels);
        }
    }
}
