/*
 * Holds a response listing door-visit dates, each with a display text and a list of hour strings,
 * shaped for a picker from the com.contrarywind library. DoorTimeBean supplies the picker label.
 * SelectedTime separately stores two int positions.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ExpressDoorTimeBean extends BaseResponse implements Serializable {
    private List<DoorTimeBean> data;

    public List<DoorTimeBean> getData() {
        return data;
    }

    public void setData(List<DoorTimeBean> data) {
        this.data = data;
    }

    /**
     * Implements IPickerViewData, so a picker from that library reads each date's label through
     * getPickerViewText.
     */
    public static class DoorTimeBean implements IPickerViewData {

        private String datetime;
        private String datetime_txt;
        /**
         * The hour choices for this date, as plain Strings. This field is null if it was never
         * set.
         */
        private List<String> hours;

        public String getDatetime() {
            return datetime;
        }

        public String getDatetime_txt() {
            return datetime_txt;
        }

        public List<String> getHours() {
            return hours;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setDatetime_txt(String datetime_txt) {
            this.datetime_txt = datetime_txt;
        }

        public void setHours(List<String> hours) {
            this.hours = hours;
        }

        /**
         * Returns datetime_txt rather than datetime, so the picker shows the display text. It
         * returns null when that text was never set.
         */
        @Override
        public String getPickerViewText() {
            return datetime_txt;
        }
    }

    /**
     * Both positions start at 0, and no bounds are checked here.
     */
    public static class SelectedTime {
        private int datePos;
        private int timePos;

        public int getDatePos() {
            return datePos;
        }

        public int getTimePos() {
            return timePos;
        }

        public void setDatePos(int datePos) {
            this.datePos = datePos;
        }

        public void setTimePos(int timePos) {
            this.timePos = timePos;
        }
    }
}
