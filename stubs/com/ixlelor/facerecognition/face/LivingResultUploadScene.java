/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only.
 * The liveness result sent to the SDK's server.
 */
package com.ixlelor.facerecognition.face;

public class LivingResultUploadScene {
    public String request_time;
    public String delta;
    public String image_best;
    public String image_env;
    public String image_action1;
    public String image_action2;
    public String image_action3;
    public String scene;
    public String biz_type;
    public String source_id;
}
