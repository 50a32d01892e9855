/*
 * A response wrapper carrying data as a public String field with no accessors.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class NewSignBean extends BaseResponse {
    public String data;
}
