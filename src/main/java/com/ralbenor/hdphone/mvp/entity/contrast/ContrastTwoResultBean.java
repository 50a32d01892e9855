package com.ralbenor.hdphone.mvp.entity.contrast;

import java.util.List;

public class ContrastTwoResultBean {
    private List<String> data;
    private String convertData;
    private String differentData;

    public List<String> getData() {
        return data;
    }

    public String getConvertData() {
        return convertData;
    }

    public void setConvertData(String convertData) {
        this.convertData = convertData;
    }

    public String getDifferentData() {
        return differentData;
    }

    public void setDifferentData(String differentData) {
        this.differentData = differentData;
    }

    public static class DataBean {
        public static class ChildBean {
            private List<ContrastTwoResultBean.DataBean.ChildInfoBean> child;
            private String name;
            private boolean header;
            private String titleName;
            private boolean is_eq;

            public List<ContrastTwoResultBean.DataBean.ChildInfoBean> getChild() {
                return child;
            }

            public void setChild(List<ContrastTwoResultBean.DataBean.ChildInfoBean> child) {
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

            public boolean isIs_eq() {
                return is_eq;
            }

            public void setIs_eq(boolean is_eq) {
                this.is_eq = is_eq;
            }
        }

        public static class ChildInfoBean {
            private String alert_title;
            private String alert_content;

            public String getAlert_title() {
                return alert_title;
            }

            public String getAlert_content() {
                return alert_content;
            }
        }
    }
}
