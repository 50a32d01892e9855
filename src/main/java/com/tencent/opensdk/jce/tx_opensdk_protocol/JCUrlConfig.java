/*
 * Holds nine service endpoint URLs, each preloaded with a default, and moves them in and out of
 * the Jce binary format. writeTo emits each non-null string under its own tag from 0 to 8, and
 * readFrom reads the same tags back into the same fields. The tag of a field must therefore stay
 * identical in both methods, and a new field needs a fresh tag in both. display and displaySimple
 * walk the fields in that same order to produce debug text. An instance gets its values from the
 * defaults, the nine-argument constructor, the setters or readFrom.
 */
package com.tencent.opensdk.jce.tx_opensdk_protocol;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Declared final, so no subclass can add fields or change the tag layout used by readFrom and
 * writeTo.
 */
public final class JCUrlConfig extends JceStruct implements Cloneable {
    /**
     * Returns whatever super.clone yields; if that call throws CloneNotSupportedException the
     * exception is swallowed and the caller receives null.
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

    /**
     * Leaves every field at the default declared with it below.
     */
    public JCUrlConfig() {

    }
    /**
     * This is tag 0 in readFrom and writeTo. The defaults at tags 0 to 4, 7 and 8 are paths on one
     * host, while tags 5 and 6 default to other hosts with no path at all.
     */
    public String drive_route_url = "https://sdkgw.map.qq.com/nav/route";

    public String drive_traffic_url = "https://sdkgw.map.qq.com/nav/traffic";

    public String upload_location_url = "https://sdkgw.map.qq.com/nav/trackupload";

    public String walk_route_url = "https://sdkgw.map.qq.com/nav/walk";

    public String action_url = "https://sdkgw.map.qq.com/nav/actionupload";

    public String reflux_url = "https://newsso.map.qq.com";

    /**
     * Tag 6; the two fields after it take tags 7 and 8, the highest tags writeTo and readFrom
     * handle.
     */
    public String replaced_enlarged_map_url = "https://mvectors.map.qq.com";
    public String toll_station_url = "https://sdkgw.map.qq.com/nav/etctoll";
    public String traffic_light_url = "https://sdkgw.map.qq.com/nav/traffic/light_sync";


    /**
     * Assigns all nine fields as given, with no null check; passing null replaces the default and
     * makes writeTo omit that field's tag.
     */
    public JCUrlConfig(String drive_route_url, String drive_traffic_url, String upload_location_url, String walk_route_url, String action_url, String reflux_url, String replaced_enlarged_map_url, String toll_station_url, String traffic_light_url) {
        this.drive_route_url = drive_route_url;
        this.drive_traffic_url = drive_traffic_url;
        this.upload_location_url = upload_location_url;
        this.walk_route_url = walk_route_url;
        this.action_url = action_url;
        this.reflux_url = reflux_url;
        this.replaced_enlarged_map_url = replaced_enlarged_map_url;
        this.toll_station_url = toll_station_url;
        this.traffic_light_url = traffic_light_url;
    }

    /**
     * Name with the protocol namespace but without the Java package; fullClassName adds the
     * package.
     */
    public String className() {
        return "tx_opensdk_protocol.JCUrlConfig";
    }

    public String fullClassName() {
        return "com.tencent.opensdk.jce.tx_opensdk_protocol.JCUrlConfig";
    }

    /**
     * Compares all nine strings pairwise through JceUtil.equals in declaration order; the && chain
     * stops at the first mismatch, and a null argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCUrlConfig other = (JCUrlConfig) o;
        return JceUtil.equals(this.drive_route_url, other.drive_route_url) && JceUtil.equals(this.drive_traffic_url, other.drive_traffic_url) && JceUtil.equals(this.upload_location_url, other.upload_location_url) && JceUtil.equals(this.walk_route_url, other.walk_route_url) && JceUtil.equals(this.action_url, other.action_url) && JceUtil.equals(this.reflux_url, other.reflux_url) && JceUtil.equals(this.replaced_enlarged_map_url, other.replaced_enlarged_map_url) && JceUtil.equals(this.toll_station_url, other.toll_station_url) && JceUtil.equals(this.traffic_light_url, other.traffic_light_url);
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

    /**
     * Appends each field with its name as label into sb at the given nesting level, in the same
     * order as the tags.
     */
    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer sd = new JceDisplayer(sb, level);
        sd.display(this.drive_route_url, "drive_route_url");
        sd.display(this.drive_traffic_url, "drive_traffic_url");
        sd.display(this.upload_location_url, "upload_location_url");
        sd.display(this.walk_route_url, "walk_route_url");
        sd.display(this.action_url, "action_url");
        sd.display(this.reflux_url, "reflux_url");
        sd.display(this.replaced_enlarged_map_url, "replaced_enlarged_map_url");
        sd.display(this.toll_station_url, "toll_station_url");
        sd.display(this.traffic_light_url, "traffic_light_url");
    }

    /**
     * Same fields without labels. Only the last call passes false and every earlier one passes
     * true, so a field added after traffic_light_url must take the false and that call must switch
     * to true.
     */
    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer sd = new JceDisplayer(sb, level);
        sd.displaySimple(this.drive_route_url, true);
        sd.displaySimple(this.drive_traffic_url, true);
        sd.displaySimple(this.upload_location_url, true);
        sd.displaySimple(this.walk_route_url, true);
        sd.displaySimple(this.action_url, true);
        sd.displaySimple(this.reflux_url, true);
        sd.displaySimple(this.replaced_enlarged_map_url, true);
        sd.displaySimple(this.toll_station_url, true);
        sd.displaySimple(this.traffic_light_url, false);
    }

    public String getDrive_route_url() {
        return this.drive_route_url;
    }

    public void setDrive_route_url(String drive_route_url) {
        this.drive_route_url = drive_route_url;
    }

    public String getDrive_traffic_url() {
        return this.drive_traffic_url;
    }

    public void setDrive_traffic_url(String drive_traffic_url) {
        this.drive_traffic_url = drive_traffic_url;
    }

    /**
     * "GPS上传url"
     */
    public String getUpload_location_url() {
        return this.upload_location_url;
    }

    /**
     * "" "GPS上传url" ""
     */
    public void setUpload_location_url(String upload_location_url) {
        this.upload_location_url = upload_location_url;
    }

    /**
     * "步行导航url"
     */
    public String getWalk_route_url() {
        return this.walk_route_url;
    }

    /**
     * "" "步行导航url" ""
     */
    public void setWalk_route_url(String walk_route_url) {
        this.walk_route_url = walk_route_url;
    }

    public String getAction_url() {
        return this.action_url;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }

    /**
     * "导流腾讯地图"
     */
    public String getReflux_url() {
        return this.reflux_url;
    }

    /**
     * "" "导流腾讯地图" ""
     */
    public void setReflux_url(String reflux_url) {
        this.reflux_url = reflux_url;
    }

    /**
     * "替换放大图的地图源"
     */
    public String getReplaced_enlarged_map_url() {
        return this.replaced_enlarged_map_url;
    }

    /**
     * "" "替换放大图的地图源" ""
     */
    public void setReplaced_enlarged_map_url(String replaced_enlarged_map_url) {
        this.replaced_enlarged_map_url = replaced_enlarged_map_url;
    }

    /**
     * "收费站信息url"
     */
    public String getToll_station_url() {
        return this.toll_station_url;
    }

    /**
     * "" "收费站信息url" ""
     */
    public void setToll_station_url(String toll_station_url) {
        this.toll_station_url = toll_station_url;
    }

    /**
     * "红绿灯信息url"
     */
    public String getTraffic_light_url() {
        return this.traffic_light_url;
    }

    /**
     * "" "红绿灯信息url" ""
     */
    public void setTraffic_light_url(String traffic_light_url) {
        this.traffic_light_url = traffic_light_url;
    }

    /**
     * Fills every field from tags 0 to 8, each read as optional (false). Each assignment takes the
     * stream result directly, so for a tag absent from the input the field gets whatever
     * readString returns, not its declared default.
     */
    public void readFrom(JceInputStream _is) {
        this.drive_route_url = _is.readString(0, false);

        this.drive_traffic_url = _is.readString(1, false);

        this.upload_location_url = _is.readString(2, false);

        this.walk_route_url = _is.readString(3, false);

        this.action_url = this.action_url = _is.readString(4, false);

        this.reflux_url = _is.readString(5, false);

        this.replaced_enlarged_map_url = _is.readString(6, false);
        this.toll_station_url = _is.readString(7, false);
        this.traffic_light_url = _is.readString(8, false);
    }

    /**
     * Emits only non-null fields. For example, a config whose drive_traffic_url was set to null
     * produces tags 0 and 2 through 8, and a reader finds tag 1 absent.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.drive_route_url) {
            _os.write(this.drive_route_url, 0);
        }
        if (null != this.drive_traffic_url) {
            _os.write(this.drive_traffic_url, 1);
        }
        if (null != this.upload_location_url) {
            _os.write(this.upload_location_url, 2);
        }
        if (null != this.walk_route_url) {
            _os.write(this.walk_route_url, 3);
        }
        if (null != this.action_url) {
            _os.write(this.action_url, 4);
        }
        if (null != this.reflux_url) {
            _os.write(this.reflux_url, 5);
        }
        if (null != this.replaced_enlarged_map_url) {
            _os.write(this.replaced_enlarged_map_url, 6);
        }
        if (null != this.toll_station_url) {
            _os.write(this.toll_station_url, 7);
        }
        if (null != this.traffic_light_url) {
            _os.write(this.traffic_light_url, 8);
        }
    }
}
