/*
 * Empty interface that declares no Retrofit calls.
 */
package com.ralbenor.hdphone.mvp.model.order;

public interface SendMailByOneselfServices {
}
