// Stand-in for TwinklingRefreshLayout 1.x (com.lcodecore.tkrefreshlayout), which Maven Central
// does not serve: told when a header's finish animation is over.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
