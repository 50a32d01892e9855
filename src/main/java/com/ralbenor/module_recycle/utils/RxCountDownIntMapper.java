/*
 * Maps an elapsed tick count to the int value remaining from initialValue.
 */
package com.ralbenor.module_recycle.utils;

import io.reactivex.functions.Function;

class RxCountDownIntMapper implements Function<Long, Integer> {
    int initialValue;

    @Override
    public Integer apply(final Long second) {
        return this.initialValue - (second).intValue();
    }
}
