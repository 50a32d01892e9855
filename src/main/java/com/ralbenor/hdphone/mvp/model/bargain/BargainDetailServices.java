package com.ralbenor.hdphone.mvp.model.bargain;

/**
 * 优惠购
 */

public interface BargainDetailServices {
}
