package com.ralbenor.hdphone.view;

/**
 * The load-more footer of the home, footprint, message and leader-board lists: the same loading,
 * failed and no-more states as {@link ActivitiesLoadMoreView}.
 */
public class CommonLoadMoreView extends ActivitiesLoadMoreView {
}
