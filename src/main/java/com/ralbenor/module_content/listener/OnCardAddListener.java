/*
 * Callback reporting cards added, with the total after the addition and how many were just added.
 */
package com.ralbenor.module_content.listener;

public interface OnCardAddListener {
    void onCardAdded(int totalCount, int addCount);
}
