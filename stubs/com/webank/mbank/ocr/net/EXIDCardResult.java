/*
 * Stand-in for the WeBank cloud OCR SDK's ID-card result (see WbCloudOcrSDK): the fields the app
 * reads.
 */
package com.webank.mbank.ocr.net;

public class EXIDCardResult {
    public String name;
    public String sex;
    public String nation;
    public String address;
    public String cardNum;
    public String birth;
    public String office;
    public String validDate;
    public String frontFullImageSrc;
    public String backFullImageSrc;

    @Override
    public String toString() {
        return "EXIDCardResult{name=" + name + ", cardNum=" + cardNum + "}";
    }
}
