/*
 * Stores a longitude and latitude pair of doubles as a Jce struct. writeTo always emits longitude
 * under tag 0 and latitude under tag 1. readFrom reads both tags back as required fields, unlike
 * the optional reads in MarkerInfo and PoiInfo. equals compares both values through JceUtil.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Point extends JceStruct implements Cloneable {
    public double longitude = 0.0d;

    public double latitude = 0.0d;

    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public final String className() {
        return "tx_mapsdk.Point";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.Point";
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Longitude comes first, at tag 0. This is the reverse of MarkerInfo, where latitude
        // precedes longitude.
        jceOutputStream.write(this.longitude, 0);
        jceOutputStream.write(this.latitude, 1);
    }

    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.longitude, "longitude");
        jceDisplayer.display(this.latitude, "latitude");
    }

    /**
     * longitude passes true and latitude, the final field, passes false.
     */
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.longitude, true);
        jceDisplayer.displaySimple(this.latitude, false);
    }

    /**
     * A null argument is unequal. Otherwise both coordinates must match under JceUtil.equals.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        Point point = (Point) obj;
        if (!JceUtil.equals(this.longitude, point.longitude) || !JceUtil.equals(this.latitude, point.latitude)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * The arguments go longitude first, then latitude, matching the tag order. Swapping them
     * silently transposes the point.
     */
    public Point(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Point() {
    }

    /**
     * Both reads pass true for the required flag, while every read in the other two structs passes
     * false. The current field values are passed along with the tags.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.longitude = jceInputStream.read(this.longitude, 0, true);
        this.latitude = jceInputStream.read(this.latitude, 1, true);
    }
}
