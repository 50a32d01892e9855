package com.ralbenor.hdphone.mvp.entity.order;

import com.contrarywind.interfaces.IPickerViewData;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The days on which a courier can fetch a parcel for an after-sale request, each with its time
 * slots; written from the send-back page that reads it.
 */
public class ExpressDoorTimeBean extends BaseResponse {
    private List<DoorTimeBean> data;

    public List<DoorTimeBean> getData() {
        return data;
    }

    /**
     * One day: datetime is sent back with the chosen slot, datetime_txt is what the picker shows.
     */
    public static class DoorTimeBean implements IPickerViewData {
        private String datetime;
        private String datetime_txt;
        private List<String> hours;

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime_txt(String datetime_txt) {
            this.datetime_txt = datetime_txt;
        }

        public List<String> getHours() {
            return hours;
        }

        public void setHours(List<String> hours) {
            this.hours = hours;
        }

        @Override
        public String getPickerViewText() {
            return datetime_txt;
        }
    }
}
