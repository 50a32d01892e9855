/*
 * Carries one optional list of Point values as a JCE struct under tag 0. It has the same encode,
 * decode, display, clone and equality methods as GeoPointsData but its own type names. The static
 * single-Point list is the decoding template that readFrom gives the input stream, so that each
 * list element comes back as a Point.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class HoleInfo extends JceStruct implements Cloneable {
    static ArrayList<Point> cache_points;
    public ArrayList<Point> points;

    public HoleInfo() {
        this.points = null;
    }

    public HoleInfo(final ArrayList<Point> points) {
        this.points = null;
        this.points = points;
    }

    @Override
    public final String className() {
        return "tx_mapsdk.HoleInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.HoleInfo";
    }

    @Override
    public final void writeTo(final JceOutputStream jceOutputStream) {
        // Only a non-null list is encoded; when points is null, the output holds no tag 0 at all.
        if (this.points != null) {
            jceOutputStream.write(this.points, 0);
        }
    }

    @Override
    public final void readFrom(final JceInputStream jceInputStream) {
        // The read is optional and uses the static template as its sample, so a stream lacking tag
        // 0 does not raise an error.
        this.points = (ArrayList<Point>)jceInputStream.read(HoleInfo.cache_points, 0, false);
    }

    @Override
    public final void display(final StringBuilder sb, final int n) {
        new JceDisplayer(sb, n).display(this.points, "points");
    }

    @Override
    public final void displaySimple(final StringBuilder sb, final int n) {
        // The false flag means no separator follows the value, since points is the only field.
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
        return JceUtil.equals(this.points, ((HoleInfo)o).points);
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
        // Filled once when the class loads. Its single default Point only tells the stream what
        // element type to build.
        HoleInfo.cache_points = new ArrayList<Point>();
        HoleInfo.cache_points.add(new Point());
    }
}
