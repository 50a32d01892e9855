package com.ralbenor.hdphone.mvp.entity.product;

import java.util.List;

public class HotRecycleSearchBean {
    private List<HotRecycleSearchBean.Data> data;

    public List<HotRecycleSearchBean.Data> getData() {
        return data;
    }

    public static class Data {
    }
}
