/*
 * Lets a detail view fetch its detail data, typed as T, from whoever holds it.
 */
package com.ralbenor.module_content.mvp.view.detail.callback;

/**
 * 提供详情数据
 */
public interface IContentDetailDetailCallback<T> {

    T getData();
}
