/*
 * Declares one callback that shows a follow state for a given uid and type.
 */
package com.ralbenor.module_content.mvp.contract;

public interface IAttentionView {
    void showFollowState(String attention_uid, String attention_type);
}
