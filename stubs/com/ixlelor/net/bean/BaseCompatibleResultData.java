/*
 * Stand-in for the FQL SDK's network library (outside Maven): the base of an answer that parses
 * itself from the server's JSON. Called members only: the answer's result code and message, and
 * the parse step its subclasses write.
 */
package com.ixlelor.net.bean;

import org.json.JSONObject;

public abstract class BaseCompatibleResultData {
    public int result;
    public String resInfo;

    /**
     * Reads the answer from the server's JSON; false when it reports a failure.
     */
    public abstract boolean parseData(JSONObject jsonObject) throws Exception;
}
