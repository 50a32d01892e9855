// Stand-in for Skeleton's com.ethanhua.skeleton.SkeletonScreen (not served by Maven Central): a
// placeholder shown while content loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
