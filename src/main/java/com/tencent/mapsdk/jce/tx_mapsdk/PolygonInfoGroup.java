/*
 * Wraps a list of PolygonInfo under tag 0 of the JCE format. writeTo omits the tag when the list
 * is null. readFrom decodes it using a one-element sample list, so the reader builds PolygonInfo
 * items, each of which decodes its own tags.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PolygonInfoGroup extends JceStruct implements Cloneable {
    /**
     * Sample list for readFrom, shared by all instances; its single default PolygonInfo fixes the
     * element type.
     */
    static ArrayList<PolygonInfo> cache_polygonInfos;
    public ArrayList<PolygonInfo> polygonInfos = null;

    public PolygonInfoGroup() {
    }

    public PolygonInfoGroup(ArrayList<PolygonInfo> polygonInfos) {
        this.polygonInfos = polygonInfos;
    }

    static {
        // Building the sample creates a PolygonInfo, so loading this class also runs PolygonInfo's
        // static initialisation.
        ArrayList<PolygonInfo> cache = new ArrayList<>();
        cache_polygonInfos = cache;
        cache.add(new PolygonInfo());
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        ArrayList<PolygonInfo> polygonInfos = this.polygonInfos;
        if (polygonInfos != null) {
            jceOutputStream.write(polygonInfos, 0);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        this.polygonInfos = (ArrayList) jceInputStream.read(cache_polygonInfos, 0, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void display(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).display(this.polygonInfos, "polygonInfos");
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void displaySimple(StringBuilder sb, int i) {
        // With only one field, the separator flag is false.
        new JceDisplayer(sb, i).displaySimple(this.polygonInfos, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Any non-null argument is cast to PolygonInfoGroup; equality then rests on the list,
        // which compares each PolygonInfo with its own equals.
        return JceUtil.equals(this.polygonInfos, ((PolygonInfoGroup) obj).polygonInfos);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final int hashCode() {
        // Returns 0 for every instance after printing a stack trace for the exception it throws
        // and catches itself.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public final String className() {
        return "tx_mapsdk.PolygonInfoGroup";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.PolygonInfoGroup";
    }

    public final ArrayList<PolygonInfo> getPolygonInfos() {
        return this.polygonInfos;
    }

    public final void setPolygonInfos(ArrayList<PolygonInfo> polygonInfos) {
        this.polygonInfos = polygonInfos;
    }
}
