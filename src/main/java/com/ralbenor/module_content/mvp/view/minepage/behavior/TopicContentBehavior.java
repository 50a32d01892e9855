/*
 * Subclass with no overrides; it keeps the stock ScrollingViewBehavior handling unchanged.
 */
package com.ralbenor.module_content.mvp.view.minepage.behavior;

import com.google.android.material.appbar.AppBarLayout;

public class TopicContentBehavior extends AppBarLayout.ScrollingViewBehavior {}
