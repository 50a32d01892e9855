/*
 * Service interface in the collect model package that declares no endpoints.
 */
package com.ralbenor.hdphone.mvp.model.collect;

public interface CollectServices {
}
