package com.dortefen.financial.borrow.location;

import com.dortefen.financial.borrow.bean.LocationInfo;

/**
 * The answer of LocationUtils.beginLocatioon: the position, or that none could be read.
 */
public interface ILocationCallBack {
    void onSuccess(LocationInfo locationInfo);

    void onFailure();
}
