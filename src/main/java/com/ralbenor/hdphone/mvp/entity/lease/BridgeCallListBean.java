/*
 * Bridge bean for a call log. The payload DataBean carries the whole list as one string, and
 * CallListData models a single call entry with name, number, call time, call type and duration
 * text. The bean also exposes isShowWindows and month, which have getters but no setters in this
 * class.
 */
package com.ralbenor.hdphone.mvp.entity.lease;

public class BridgeCallListBean  extends BaseBridgeBean<BridgeCallListBean.DataBean>{
 /**
  * Defaults to an empty string, whereas month has no initializer and stays null until filled.
  */
 private String isShowWindows = "";

    public String getIsShowWindows() {
        return isShowWindows;
    }

    public String getMonth() {
        return month;
    }

    private String month ;
    /**
     * Attaching an empty DataBean up front lets callers use getData().setList(...) without a null
     * check.
     */
    public BridgeCallListBean(){
        setData(new DataBean());
    }

    public static class  DataBean{
        private String list;

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }
    }

    public static class CallListData {
        private String name;
        private String phone;
        private String call_time;
        private String call_type;
        private String use_time;

        public String getCall_time() {
            return call_time;
        }

        public String getCall_type() {
            return call_type;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getUse_time() {
            return use_time;
        }

        public CallListData setCall_time(String call_time) {
            this.call_time = call_time;
            return this;
        }

        public CallListData setCall_type(String call_type) {
            this.call_type = call_type;
            return this;
        }

        public CallListData setName(String name) {
            this.name = name;
            return this;
        }

        public CallListData setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public CallListData setUse_time(String use_time) {
            this.use_time = use_time;
            return this;
        }

        /**
         * All five values are stored exactly as given, with no validation. The chained setters can
         * replace any of them later.
         */
        public CallListData(String name, String phone, String call_time, String call_type, String use_time){
            this.name = name;
            this.phone = phone;
            this.call_time = call_time;
            this.call_type = call_type;
            this.use_time = use_time;

        }

    }
}
