/*
 * Maps an elapsed tick count to the long value remaining from initialValue.
 */
package com.ralbenor.module_recycle.utils;

import io.reactivex.functions.Function;

class RxCountDownLongMapper implements Function<Long, Long> {
    long initialValue;

    @Override
    public Long apply(final Long second) {
        return this.initialValue - (second).intValue();
    }
}
