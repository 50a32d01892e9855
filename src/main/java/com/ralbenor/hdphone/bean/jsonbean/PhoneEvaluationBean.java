package com.ralbenor.hdphone.bean.jsonbean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class PhoneEvaluationBean extends BaseResponse implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }


    public static class DataBean implements Serializable {
        private String video_title_name;
        private String video_url;
        private String phone_video_img_url;

        public String getVideo_title_name() {
            return video_title_name;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getPhone_video_img_url() {
            return phone_video_img_url;
        }

    }
}
