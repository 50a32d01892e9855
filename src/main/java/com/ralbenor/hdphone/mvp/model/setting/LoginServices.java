/*
 * Service interface that declares no endpoints.
 */
package com.ralbenor.hdphone.mvp.model.setting;

public interface LoginServices {
}
