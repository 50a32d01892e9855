// Stand-in for Banner 1.x's com.youth.banner.listener.OnBannerListener (the 1.x API is not served
// by Maven Central): told the index of a tapped banner image.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
