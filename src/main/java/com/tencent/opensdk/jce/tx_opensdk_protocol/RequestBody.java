/*
 * Carries one request, made of reqid, url, data bytes, method, headers, timeout, file, file_size
 * and biz_reqid, through the Jce binary format. writeTo emits these under tags 0 to 8, and
 * readFrom reads the same tags in the same order, with tag 0 the only one read as required. The
 * int fields are always written, while url, data, headers and file are written only when non-null.
 * readFrom uses static sample values, created on first use and shared by every instance, so that
 * Java overload resolution picks the byte-array and map reads.
 */
package com.tencent.opensdk.jce.tx_opensdk_protocol;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class RequestBody extends JceStruct implements Cloneable {
    /**
     * Swallows a CloneNotSupportedException from super.clone and returns null in that case.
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

    public RequestBody() {

    }

    /**
     * required field
     */
    public int reqid = 0;

    /**
     * Defaults to an empty string rather than null, so a default instance still writes tag 1; only
     * an explicit null skips it.
     */
    public String url = "";

    /**
     * Both data and headers start null, so a default instance omits tags 2 and 4 until they are
     * set.
     */
    public byte[] data = null;

    public int method = 0;

    public Map<String, String> headers = null;

    public int timeout = 0;

    /**
     * Like url, this is non-null by default, so tag 6 is written unless file is set to null.
     */
    public String file = "";
    public int file_size = 0;
    public int biz_reqid = 0;


    /**
     * Stores the array and map references as passed, with no copy, so later changes the caller
     * makes to data or headers show through this object.
     */
    public RequestBody(int reqid, String url, byte[] data, int method, Map<String, String> headers, int timeout, String file, int file_size, int biz_reqid) {
        this.reqid = reqid;
        this.url = url;
        this.data = data;
        this.method = method;
        this.headers = headers;
        this.timeout = timeout;
        this.file = file;
        this.file_size = file_size;
        this.biz_reqid = biz_reqid;
    }

    public String className() {
        return "tx_opensdk_protocol.RequestBody";
    }

    public String fullClassName() {
        return "com.tencent.opensdk.jce.tx_opensdk_protocol.RequestBody";
    }

    /**
     * Compares all nine fields with JceUtil.equals, stopping at the first difference; a null
     * argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RequestBody other = (RequestBody) o;
        return JceUtil.equals(this.reqid, other.reqid) && JceUtil.equals(this.url, other.url) && JceUtil.equals(this.data, other.data) && JceUtil.equals(this.method, other.method) && JceUtil.equals(this.headers, other.headers) && JceUtil.equals(this.timeout, other.timeout) && JceUtil.equals(this.file, other.file) && JceUtil.equals(this.file_size, other.file_size) && JceUtil.equals(this.biz_reqid, other.biz_reqid);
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
        sd.display(this.url, "url");
        sd.display(this.data, "data");
        sd.display(this.method, "method");
        sd.display(this.headers, "headers");
        sd.display(this.timeout, "timeout");
        sd.display(this.file, "file");
        sd.display(this.file_size, "file_size");
        sd.display(this.biz_reqid, "biz_reqid");
    }

    /**
     * Same order as display but without labels; biz_reqid is last and is the only call passing
     * false.
     */
    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer sd = new JceDisplayer(sb, level);
        sd.displaySimple(this.reqid, true);
        sd.displaySimple(this.url, true);
        sd.displaySimple(this.data, true);
        sd.displaySimple(this.method, true);
        sd.displaySimple(this.headers, true);
        sd.displaySimple(this.timeout, true);
        sd.displaySimple(this.file, true);
        sd.displaySimple(this.file_size, true);
        sd.displaySimple(this.biz_reqid, false);
    }

    /**
     * required field
     */
    public int getReqid() {
        return this.reqid;
    }

    /**
     * required field
     */
    public void setReqid(int reqid) {
        this.reqid = reqid;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getMethod() {
        return this.method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getFile() {
        return this.file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getFile_size() {
        return this.file_size;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    public int getBiz_reqid() {
        return this.biz_reqid;
    }

    public void setBiz_reqid(int biz_reqid) {
        this.biz_reqid = biz_reqid;
    }

    /**
     * Tag 0 is read with required set to true, and the other eight tags are read as optional; the
     * tags are read in ascending order, matching writeTo.
     */
    public void readFrom(JceInputStream _is) {
        this.reqid = _is.read(this.reqid, 0, true);

        this.url = _is.readString(1, false);

        // Built once and kept in a static field, so every later readFrom on any instance reuses
        // it; its byte[] type is what selects the byte-array overload of read.
        if (cache_data == null) {
            cache_data = new byte[1];
            cache_data[0] = 0;
        }
        this.data = _is.read(cache_data, 2, false);

        this.method = _is.read(this.method, 3, false);

        // Same one-time static setup for headers: it supplies a one-entry String-to-String sample
        // to the map read, and the unchecked cast then restores the declared type.
        if (cache_headers == null) {
            cache_headers = new HashMap<String, String>();
            cache_headers.put("", "");
        }
        this.headers = (Map<String, String>) _is.read(cache_headers, 4, false);

        this.timeout = _is.read(this.timeout, 5, false);

        this.file = _is.readString(6, false);
        this.file_size = _is.read(this.file_size, 7, false);
        this.biz_reqid = _is.read(this.biz_reqid, 8, false);
    }

    static byte[] cache_data;

    static int cache_method;

    static Map<String, String> cache_headers;

    /**
     * For example, a default instance writes tags 0, 1, 3, 5, 6, 7 and 8; data and headers are
     * skipped because both start null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.reqid, 0);
        if (null != this.url) {
            _os.write(this.url, 1);
        }
        if (null != this.data) {
            _os.write(this.data, 2);
        }
        _os.write(this.method, 3);
        if (null != this.headers) {
            _os.write(this.headers, 4);
        }
        _os.write(this.timeout, 5);
        if (null != this.file) {
            _os.write(this.file, 6);
        }
        _os.write(this.file_size, 7);
        _os.write(this.biz_reqid, 8);
    }

}
