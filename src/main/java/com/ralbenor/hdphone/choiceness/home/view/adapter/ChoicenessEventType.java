/*
 * Event type namespace that holds an empty RecommendEvent interface and declares no members.
 */
package com.ralbenor.hdphone.choiceness.home.view.adapter;

public interface ChoicenessEventType {
    interface RecommendEvent {
    }
}
