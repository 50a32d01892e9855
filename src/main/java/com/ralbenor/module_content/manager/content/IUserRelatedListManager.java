/*
 * Contract the loader relies on to clear and refill the cache. The query methods take the map key
 * first and the searched value second, whatever the parameter names suggest.
 */
package com.ralbenor.module_content.manager.content;

import androidx.annotation.NonNull;

import com.ralbenor.module_content.mvp.entity.ContentUserLikeListBean;

public interface IUserRelatedListManager {
    void updateData(ContentUserLikeListBean entity);
    void clearAll();
    boolean isFavour(@NonNull String favouredUserId, @NonNull String userId);
    boolean isFocus(@NonNull String focusedUserId, @NonNull String userId);
}
