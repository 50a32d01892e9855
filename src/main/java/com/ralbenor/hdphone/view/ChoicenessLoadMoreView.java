package com.ralbenor.hdphone.view;

/**
 * The load-more footer of the choiceness home's product lists (the category and reclassify tabs):
 * the same loading, failed and no-more states as {@link ActivitiesLoadMoreView}.
 */
public class ChoicenessLoadMoreView extends ActivitiesLoadMoreView {
}
