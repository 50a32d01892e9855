package com.ralbenor.hdphone.mvp.entity.contrast;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * 机型对比结果：按分组给出每个参数及各机型的取值
 */
public class ContrastTwoResultBean extends BaseResponse {
    private List<DataBean> data;
    /** 所有参数行（各分组的参数依次排开） */
    private List<DataBean.ChildBean> convertData;
    /** 取值不同的参数行 */
    private List<DataBean.ChildBean> differentData;

    public List<DataBean> getData() {
        return data;
    }

    public List<DataBean.ChildBean> getConvertData() {
        return convertData;
    }

    public void setConvertData(List<DataBean.ChildBean> convertData) {
        this.convertData = convertData;
    }

    public List<DataBean.ChildBean> getDifferentData() {
        return differentData;
    }

    public void setDifferentData(List<DataBean.ChildBean> differentData) {
        this.differentData = differentData;
    }

    /**
     * 一个参数分组
     */
    public static class DataBean {
        private String name;
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * 一个参数：名称与各机型的取值（按对比机型的顺序）
         */
        public static class ChildBean {
            private List<ChildInfoBean> child;
            private String name;
            private boolean header;
            private String titleName;
            /** 1 表示各机型取值相同 */
            private int is_eq;

            public List<ChildInfoBean> getChild() {
                return child;
            }

            public void setChild(List<ChildInfoBean> child) {
                this.child = child;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isHeader() {
                return header;
            }

            public void setHeader(boolean header) {
                this.header = header;
            }

            public String getTitleName() {
                return titleName;
            }

            public void setTitleName(String titleName) {
                this.titleName = titleName;
            }

            public int getIs_eq() {
                return is_eq;
            }

            public void setIs_eq(int is_eq) {
                this.is_eq = is_eq;
            }
        }

        /**
         * 一个机型的取值；is_click 为 "1" 时可点击查看说明弹窗
         */
        public static class ChildInfoBean {
            private String content;
            private String color;
            private String is_click;
            private String alert_title;
            private String alert_content;

            public String getContent() {
                return content;
            }

            public String getColor() {
                return color;
            }

            public String getIs_click() {
                return is_click;
            }

            public String getAlert_title() {
                return alert_title;
            }

            public String getAlert_content() {
                return alert_content;
            }
        }
    }
}
