/*
 * Stand-in for the JCE (Tars) serialization library of the Tencent SDKs (not served by Maven):
 * called members only. Values are written as tagged fields: a head byte holding the field tag and
 * the value type (a second byte for tags of 15 and up), then the value.
 */
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String message) {
        super(message);
    }
}
