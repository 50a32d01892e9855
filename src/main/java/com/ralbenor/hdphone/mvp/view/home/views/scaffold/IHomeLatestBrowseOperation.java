/*
 * Contract for the recent-browse area: setData supplies the content, and ClickListener receives
 * the joined descriptions and each click's jump URL with its title text.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;

public interface IHomeLatestBrowseOperation extends IHomeAreaBaseOperation {

    public void setData(LatestBrowseBean bean);

    public interface ClickListener {
        void onDescriptionsReady(String descriptions);

        void onBrowseClick(String jumpUrl, String tile);
    }

    public void setOnClickListener(ClickListener clickListener);
}
