package com.ralbenor.module_content.utils;

import android.text.TextUtils;

import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The posts ("dynamics") of a page of a user's content list, merged: an entry that repeats an
 * article already in the page (same card type and article id) is dropped, the first one stays.
 * Written from its one caller, the mine page's list (MineItemFragment).
 */
public final class DymanicMergeUtils {

    private DymanicMergeUtils() {
    }

    public static void mergeList(List<ContentStremDataBean.DataBean.ListBean> list) {
        if (list == null) {
            return;
        }
        Set<String> seen = new HashSet<>();
        Iterator<ContentStremDataBean.DataBean.ListBean> it = list.iterator();
        while (it.hasNext()) {
            ContentStremDataBean.DataBean.ListBean bean = it.next();
            if (bean == null || bean.getItem_data() == null || TextUtils.isEmpty(bean.getItem_data().getArticle_id())) {
                continue;
            }
            if (!seen.add(bean.getItem_type() + "/" + bean.getItem_data().getArticle_id())) {
                it.remove();
            }
        }
    }
}
