package com.ralbenor.module_content.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Holds one page of videos: a text flag for whether more pages exist and the list of
 * VideoDetailBean entries.
 */
public class ContentVideosBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * String flag checked by callers to decide whether to request the next page; it is not
     * converted to a boolean here.
     */
    private String has_more_page;

    private List<VideoDetailBean> video_list;

    public String getHas_more_page() {
        return has_more_page;
    }

    public List<VideoDetailBean> getVideo_list() {
        return video_list;
    }

}
