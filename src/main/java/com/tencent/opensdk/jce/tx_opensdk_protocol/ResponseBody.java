/*
 * Carries one reply, made of reqid, status, reason, message, data bytes, headers, start, size,
 * total_size and biz_reqid, through the Jce binary format. writeTo emits these under tags 0 to 9,
 * and readFrom reads the same tags in the same order, so the tag of each field must agree in both
 * methods. Tag 0 is the only one read as required. The int fields are written unconditionally,
 * while message, data and headers are skipped when null. As in RequestBody, readFrom uses static
 * samples, built on first use and shared across instances, to steer the byte-array and map reads.
 */
package com.tencent.opensdk.jce.tx_opensdk_protocol;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class ResponseBody extends JceStruct implements Cloneable {
    /**
     * A failing super.clone is swallowed and reported to the caller as a null return.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public ResponseBody() {

    }
    /**
     * reqid is tag 0, the only tag readFrom treats as required. Every int field here defaults to 0
     * and is always written by writeTo.
     */
    public int reqid = 0;
    public int status = 0;
    public int reason = 0;
    /**
     * Empty by default, so a default instance's output includes tag 3; data and headers start null
     * and are left out of that output.
     */
    public String message = "";
    public byte[] data = null;
    public Map<String, String> headers = null;
    /**
     * No check in this class ties start, size and total_size together, so start 100 with size 50
     * and total_size 120 is stored and written as is.
     */
    public int start = 0;
    public int size = 0;

    public int total_size = 0;
    public int biz_reqid = 0;


    /**
     * Stores the references as given, so data and headers stay shared with the caller rather than
     * copied.
     */
    public ResponseBody(int reqid, int status, int reason, String message, byte[] data, Map<String, String> headers, int start, int size, int total_size, int biz_reqid) {
        this.reqid = reqid;
        this.status = status;
        this.reason = reason;
        this.message = message;
        this.data = data;
        this.headers = headers;
        this.start = start;
        this.size = size;
        this.total_size = total_size;
        this.biz_reqid = biz_reqid;
    }

    public String className() {
        return "tx_opensdk_protocol.ResponseBody";
    }

    public String fullClassName() {
        return "com.tencent.opensdk.jce.tx_opensdk_protocol.ResponseBody";
    }

    /**
     * All ten fields must match through JceUtil.equals, checked in declaration order with && so
     * the first difference ends the check; null gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ResponseBody other = (ResponseBody) o;
        return JceUtil.equals(this.reqid, other.reqid) && JceUtil.equals(this.status, other.status) && JceUtil.equals(this.reason, other.reason) && JceUtil.equals(this.message, other.message) && JceUtil.equals(this.data, other.data) && JceUtil.equals(this.headers, other.headers) && JceUtil.equals(this.start, other.start) && JceUtil.equals(this.size, other.size) && JceUtil.equals(this.total_size, other.total_size) && JceUtil.equals(this.biz_reqid, other.biz_reqid);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer sd = new JceDisplayer(sb, level);
        sd.display(this.reqid, "reqid");
        sd.display(this.status, "status");
        sd.display(this.reason, "reason");
        sd.display(this.message, "message");
        sd.display(this.data, "data");
        sd.display(this.headers, "headers");
        sd.display(this.start, "start");
        sd.display(this.size, "size");
        sd.display(this.total_size, "total_size");
        sd.display(this.biz_reqid, "biz_reqid");
    }

    /**
     * Unlabeled output in tag order; only biz_reqid, the last field, passes false.
     */
    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer sd = new JceDisplayer(sb, level);
        sd.displaySimple(this.reqid, true);
        sd.displaySimple(this.status, true);
        sd.displaySimple(this.reason, true);
        sd.displaySimple(this.message, true);
        sd.displaySimple(this.data, true);
        sd.displaySimple(this.headers, true);
        sd.displaySimple(this.start, true);
        sd.displaySimple(this.size, true);
        sd.displaySimple(this.total_size, true);
        sd.displaySimple(this.biz_reqid, false);
    }

    public int getReqid() {
        return this.reqid;
    }

    public void setReqid(int reqid) {
        this.reqid = reqid;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReason() {
        return this.reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }


    public int getTotal_size() {
        return this.total_size;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    public int getBiz_reqid() {
        return this.biz_reqid;
    }

    public void setBiz_reqid(int biz_reqid) {
        this.biz_reqid = biz_reqid;
    }


    /**
     * Reads tags 0 through 9 in ascending order, the same order in which writeTo emits them; reqid
     * alone is required, and the rest are optional.
     */
    public void readFrom(JceInputStream _is) {
        this.reqid = _is.read(this.reqid, 0, true);

        this.status = _is.read(this.status, 1, false);

        this.reason = _is.read(this.reason, 2, false);

        this.message = _is.readString(3, false);

        // A static sample built once and reused by every later readFrom; its byte[] type selects
        // the byte-array read.
        if (cache_data == null) {
            cache_data = new byte[1];
            cache_data[0] = 0;
        }
        this.data = _is.read(cache_data, 4, false);

        // Same one-time setup for the headers map; the result of the read is cast back to
        // Map<String, String> unchecked.
        if (cache_headers == null) {
            cache_headers = new HashMap<String, String>();
            cache_headers.put("", "");
        }
        this.headers = (Map<String, String>) _is.read(cache_headers, 5, false);

        this.start = _is.read(this.start, 6, false);

        this.size = _is.read(this.size, 7, false);

        this.total_size = _is.read(this.total_size, 8, false);

        this.biz_reqid = _is.read(this.biz_reqid, 9, false);
    }

    static byte[] cache_data;

    static int cache_reason;

    static Map<String, String> cache_headers;

    /**
     * For example, a default instance writes tags 0, 1, 2, 3, 6, 7, 8 and 9; tags 4 and 5 appear
     * only after data or headers are set to non-null values.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.reqid, 0);
        _os.write(this.status, 1);
        _os.write(this.reason, 2);
        if (null != this.message) {
            _os.write(this.message, 3);
        }
        if (null != this.data) {
            _os.write(this.data, 4);
        }
        if (null != this.headers) {
            _os.write(this.headers, 5);
        }
        _os.write(this.start, 6);
        _os.write(this.size, 7);
        _os.write(this.total_size, 8);
        _os.write(this.biz_reqid, 9);
    }
}
