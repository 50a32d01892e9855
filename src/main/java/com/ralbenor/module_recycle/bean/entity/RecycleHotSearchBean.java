/*
 * Holds the hot-search response, whose data wraps a list of RecycleSearchModelBean.ModelBean items
 * reused from that other bean.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/*
 * Description：回收 -  热搜推荐  bean
 */
public class RecycleHotSearchBean extends BaseResponse {
    private RecycleHotSearchData data;

    public RecycleHotSearchData getData() {
        return data;
    }

    public void setData(RecycleHotSearchData data) {
        this.data = data;
    }

    /**
     * RecycleHotSearchData has no toString, so this prints data in the default Object form of
     * class name and hash rather than its list.
     */
    @Override
    public String toString() {
        return "RecycleHotSearchBean{" +
                "data=" + data +
                '}';
    }

    public static class RecycleHotSearchData {
        private List<RecycleSearchModelBean.ModelBean> list;

        public List<RecycleSearchModelBean.ModelBean> getList() {
            return list;
        }

        public void setList(List<RecycleSearchModelBean.ModelBean> list) {
            this.list = list;
        }
    }
}
