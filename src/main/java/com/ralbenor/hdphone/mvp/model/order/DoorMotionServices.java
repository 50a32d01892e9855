/*
 * No endpoints are declared, so this service exposes no calls.
 */
package com.ralbenor.hdphone.mvp.model.order;

public interface DoorMotionServices {
}
