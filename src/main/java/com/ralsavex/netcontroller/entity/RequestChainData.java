package com.ralsavex.netcontroller.entity;

import java.util.Map;

/**
 * What the transport learnt of the answer, handed down the pipeline beside the data.
 */
public class RequestChainData {
    public Map<String, String> responseHeaders;
    public int responseHttpStatusCode;
}
