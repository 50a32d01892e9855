/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only.
 * The two scanned sides of an ID card sent to the SDK's server to be read.
 */
package com.ixlelor.facerecognition.face;

public class UploadIDCardBean {
    public String front_image;
    public String back_image;
    public String order_id;
    public String id;
    public String identify_type;
    public String auth_type;

    public UploadIDCardBean(String frontImage, String backImage, String orderId, String id,
                            String identifyType, String authType) {
        this.front_image = frontImage;
        this.back_image = backImage;
        this.order_id = orderId;
        this.id = id;
        this.identify_type = identifyType;
        this.auth_type = authType;
    }
}
