/*
 * Pairs a name with an optional MapCoordinate as a two-field Jce struct. writeTo emits the name
 * under tag 0 and the coordinate under tag 1, and readFrom reads the same tags back as optional
 * fields. display, displaySimple and equals all cover both fields.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PoiInfo extends JceStruct implements Cloneable {
    public String name = "";
    public MapCoordinate latlng = null;
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
    public final String className() {
        return "tx_mapsdk.PoiInfo";
    }
    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.PoiInfo";
    }
    /**
     * Either field is skipped when null. A PoiInfo whose latlng was never set therefore writes
     * only tag 0.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        String currentName = this.name;
        if (currentName != null) {
            jceOutputStream.write(currentName, 0);
        }
        MapCoordinate mapCoordinate = this.latlng;
        if (mapCoordinate != null) {
            jceOutputStream.write(mapCoordinate, 1);
        }
    }
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.name, "name");
        jceDisplayer.display(this.latlng, "latlng");
    }
    /**
     * name passes true and latlng, the last field, passes false. Keep that pattern if fields are
     * appended.
     */
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.name, true);
        jceDisplayer.displaySimple(this.latlng, false);
    }
    /**
     * A null argument is unequal. Otherwise both name and latlng must match under JceUtil.equals.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        PoiInfo poiInfo = (PoiInfo) obj;
        return JceUtil.equals(this.name, poiInfo.name) && JceUtil.equals(this.latlng, poiInfo.latlng);
    }
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    public final String getName() {
        return this.name;
    }
    public final void setName(String name) {
        this.name = name;
    }
    public final MapCoordinate getLatlng() {
        return this.latlng;
    }
    public final void setLatlng(MapCoordinate mapCoordinate) {
        this.latlng = mapCoordinate;
    }

    public PoiInfo(String name, MapCoordinate mapCoordinate) {
        this.name = name;
        this.latlng = mapCoordinate;
    }
    public PoiInfo() {
    }
    /**
     * Both tags are read as not required. The coordinate comes back through the shared
     * cache_latlng object and is cast to MapCoordinate.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.name = jceInputStream.readString(0, false);
        this.latlng = (MapCoordinate) jceInputStream.read(cache_latlng, 1, false);
    }
    /**
     * This static instance is shared by all PoiInfo objects and is used only as the argument to
     * the read call in readFrom.
     */
    static MapCoordinate cache_latlng = new MapCoordinate();
}
