package com.ralsavex.module.zzwebresource.entity;

import androidx.annotation.Keep;

/**
 * One page's skeleton screen: the image to show while the page loads, and where to fetch it.
 */
@Keep
public class SkeletonModel {
    private String id;
    private String downloadUrl;
    private String imgName;

    public String getId() {
        return id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getImgName() {
        return imgName;
    }
}
