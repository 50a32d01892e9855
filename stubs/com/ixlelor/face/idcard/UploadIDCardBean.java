/*
 * Stand-in for the FQL instalment pay SDK (outside Maven; its obfuscated build): called members
 * only. The two scanned sides of an ID card sent to the SDK's server, with the caller's extras.
 */
package com.ixlelor.face.idcard;

import com.google.gson.JsonObject;

public class UploadIDCardBean {
    public String front_image;
    public String back_image;
    public String order_id;
    public String scene;
    public String biz_type;
    public String source_id;
    public JsonObject ext_params;

    public UploadIDCardBean(String frontImage, String backImage, String orderId, String scene,
                            String bizType, String sourceId) {
        this.front_image = frontImage;
        this.back_image = backImage;
        this.order_id = orderId;
        this.scene = scene;
        this.biz_type = bizType;
        this.source_id = sourceId;
    }
}
