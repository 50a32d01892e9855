/*
 * Copies the four official WeChat display fields (value, title, image, description) from a
 * commodity response into a read-only holder. setData reads them from response.getData() and
 * passes each through nullToEmpty, and build() copies the builder's values into the bean.
 */
package com.ralbenor.module_lease.mvp.entity;

import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.utils.FiltrationUtilKt;

public class LeaseCommodityDetailWeChatBean {
    private String weChatName;
    private String weChatTitle;
    private String weChatIcon;
    private String weChatHint;

    public LeaseCommodityDetailWeChatBean(Builder builder) {
        this.weChatName = builder.weChatName;
        this.weChatTitle = builder.weChatTitle;
        this.weChatIcon = builder.weChatIcon;
        this.weChatHint = builder.weChatHint;
    }

    public String getWeChatHint() {
        return weChatHint;
    }

    public String getWeChatIcon() {
        return weChatIcon;
    }

    public String getWeChatName() {
        return weChatName;
    }

    public String getWeChatTitle() {
        return weChatTitle;
    }

    public static final class Builder {
        public String weChatName = "";
        private String weChatTitle = "";
        public String weChatIcon = "";
        public String weChatHint = "";

        public Builder() {
        }

        /**
         * A null response or null data leaves every field at its initial "". The getters then
         * return "" rather than null, unless a public builder field was set to null directly.
         */
        public Builder setData(LeaseCommodityResponse response){
            if(response == null || response.getData() == null) return this;

            LeaseCommodityResponse.Data data = response.getData();

            // The response's WeChat value is stored as weChatName.
            this.weChatName = FiltrationUtilKt.nullToEmpty(data.getOfficial_wechat_value()) ;
            this.weChatTitle = FiltrationUtilKt.nullToEmpty(data.getOfficial_wechat_title()) ;
            this.weChatIcon = FiltrationUtilKt.nullToEmpty(data.getOfficial_wechat_img()) ;
            this.weChatHint = FiltrationUtilKt.nullToEmpty(data.getOfficial_wechat_desc()) ;

            return this;
        }

        public LeaseCommodityDetailWeChatBean build() {
            return new LeaseCommodityDetailWeChatBean(this);
        }
    }
}
