/*
 * Wraps one optional list of Point values as a JCE struct stored under tag 0, with methods to
 * encode, decode, print, copy and compare it. The static one-element list gives readFrom a typed
 * sample, so the stream can decode each element as a Point.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GeoPointsData extends JceStruct implements Cloneable {
    static ArrayList<Point> cache_points;
    public ArrayList<Point> points;

    public GeoPointsData() {
        this.points = null;
    }

    public GeoPointsData(final ArrayList<Point> points) {
        this.points = null;
        this.points = points;
    }

    @Override
    public final String className() {
        return "tx_mapsdk.GeoPointsData";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.GeoPointsData";
    }

    @Override
    public final void writeTo(final JceOutputStream jceOutputStream) {
        // A null list writes nothing, so the encoded struct is empty rather than holding tag 0
        // with no elements.
        if (this.points != null) {
            jceOutputStream.write(this.points, 0);
        }
    }

    @Override
    public final void readFrom(final JceInputStream jceInputStream) {
        // The read is optional and uses the static template, not the field, as its type sample.
        // Decoding therefore works on a fresh instance whose points is still null.
        this.points = (ArrayList<Point>)jceInputStream.read(GeoPointsData.cache_points, 0, false);
    }

    @Override
    public final void display(final StringBuilder sb, final int n) {
        new JceDisplayer(sb, n).display(this.points, "points");
    }

    @Override
    public final void displaySimple(final StringBuilder sb, final int n) {
        new JceDisplayer(sb, n).displaySimple(this.points, false);
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        return JceUtil.equals(this.points, ((GeoPointsData)o).points);
    }

    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public final ArrayList<Point> getPoints() {
        return this.points;
    }

    public final void setPoints(final ArrayList<Point> points) {
        this.points = points;
    }

    static {
        // Built once when the class loads, with one default Point that acts only as the element
        // sample for decoding.
        GeoPointsData.cache_points = new ArrayList<Point>();
        GeoPointsData.cache_points.add(new Point());
    }
}
