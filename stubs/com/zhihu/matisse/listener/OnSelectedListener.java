// Stand-in for Matisse's com.zhihu.matisse.listener.OnSelectedListener (not served by Maven
// Central): told the selection each time it changes, as URIs and paths and, where wanted, as items.
package com.zhihu.matisse.listener;

import android.net.Uri;

import com.zhihu.matisse.internal.entity.Item;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);

    default void onSelectedItems(List<Item> items) {
    }
}
