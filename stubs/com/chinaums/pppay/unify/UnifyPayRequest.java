/*
 * Stand-in for the ChinaUMS unified payment SDK, which Maven does not serve. Payment needs the
 * vendor's app and server, which are not rebuilt here: a request is accepted and never paid.
 */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
