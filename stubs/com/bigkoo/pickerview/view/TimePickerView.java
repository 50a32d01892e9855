// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (not served by Maven
// Central): a wheel for each shown part of a date and time, kept within the range given.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        clamp();
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                pickers[i] = addWheel(options.labels[i]);
                final int field = i;
                pickers[i].setOnValueChangedListener((p, o, n) -> {
                    current.set(FIELDS[field], field == 1 ? n - 1 : n);
                    clamp();
                    refresh();
                    if (options.timeSelectChangeListener != null) {
                        options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
                    }
                });
            }
        }
        refresh();
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        clamp();
        refresh();
    }

    private void clamp() {
        if (options.startDate != null && current.before(options.startDate)) {
            current.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && current.after(options.endDate)) {
            current.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = pickers[i];
            if (picker == null) {
                continue;
            }
            int offset = i == 1 ? 1 : 0;
            int min = current.getActualMinimum(FIELDS[i]) + offset;
            int max = current.getActualMaximum(FIELDS[i]) + offset;
            if (i == 0) {
                min = options.startDate == null ? current.get(Calendar.YEAR) - 100 : options.startDate.get(Calendar.YEAR);
                max = options.endDate == null ? current.get(Calendar.YEAR) + 100 : options.endDate.get(Calendar.YEAR);
            }
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(current.get(FIELDS[i]) + offset);
        }
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            Date date = current.getTime();
            options.timeSelectListener.onTimeSelect(date, wheels);
        }
    }
}
