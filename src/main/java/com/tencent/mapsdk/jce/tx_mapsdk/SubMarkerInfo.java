/*
 * Holds the settings of one sub-marker as a JCE struct: an icon name, an icon width and height,
 * and three flags under tags 0 to 5. writeTo and readFrom pair each field with the same tag, and
 * display, displaySimple and equals visit the fields in that order. iconName is the only field
 * that can be null, and a null iconName is left out of the stream rather than written.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SubMarkerInfo extends JceStruct implements Cloneable {
    /**
     * Tag 0; defaults to empty, and a null value makes writeTo skip the tag.
     */
    public String iconName = "";
    public int iconWidth = 0;
    public int iconHeight = 0;
    /**
     * This flag and the two below default to true; since readFrom keeps the current value for
     * absent tags, a stream without tags 3 to 5 leaves all three true on a fresh instance.
     */
    public boolean interactive = true;
    public boolean avoidAnnotation = true;
    public boolean avoidOtherMarker = true;

    public SubMarkerInfo() {
    }

    /**
     * Delegates to the superclass clone; a CloneNotSupportedException is swallowed and null comes
     * back.
     */
    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    /**
     * Writes each field with its name in tag order; i is the indent level passed to JceDisplayer.
     */
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iconName, "iconName");
        jceDisplayer.display(this.iconWidth, "iconWidth");
        jceDisplayer.display(this.iconHeight, "iconHeight");
        jceDisplayer.display(this.interactive, "interactive");
        jceDisplayer.display(this.avoidAnnotation, "avoidAnnotation");
        jceDisplayer.display(this.avoidOtherMarker, "avoidOtherMarker");
    }

    /**
     * Values only; the separator flag is false only for avoidOtherMarker, the last field.
     */
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.iconName, true);
        jceDisplayer.displaySimple(this.iconWidth, true);
        jceDisplayer.displaySimple(this.iconHeight, true);
        jceDisplayer.displaySimple(this.interactive, true);
        jceDisplayer.displaySimple(this.avoidAnnotation, true);
        jceDisplayer.displaySimple(this.avoidOtherMarker, false);
    }

    /**
     * Null yields false; any other object is cast and its six fields compared through
     * JceUtil.equals, stopping at the first mismatch.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        SubMarkerInfo subMarkerInfo = (SubMarkerInfo) obj;
        return JceUtil.equals(this.iconName, subMarkerInfo.iconName) && JceUtil.equals(this.iconWidth, subMarkerInfo.iconWidth) && JceUtil.equals(this.iconHeight, subMarkerInfo.iconHeight) && JceUtil.equals(this.interactive, subMarkerInfo.interactive) && JceUtil.equals(this.avoidAnnotation, subMarkerInfo.avoidAnnotation) && JceUtil.equals(this.avoidOtherMarker, subMarkerInfo.avoidOtherMarker);
    }

    public final boolean getAvoidAnnotation() {
        return this.avoidAnnotation;
    }

    public final boolean getAvoidOtherMarker() {
        return this.avoidOtherMarker;
    }

    public final int getIconHeight() {
        return this.iconHeight;
    }

    public final String getIconName() {
        return this.iconName;
    }

    public final int getIconWidth() {
        return this.iconWidth;
    }

    public final boolean getInteractive() {
        return this.interactive;
    }

    /**
     * Returns 0 on every call after printing an exception it throws and catches itself, so equal
     * instances always share a hash.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * iconName is read first, from tag 0, with no fallback argument; the other reads pass the
     * current value, so e.g. a stream holding only tags 0 to 2 leaves the three flags as they
     * were.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.iconName = jceInputStream.readString(0, false);
        this.iconWidth = jceInputStream.read(this.iconWidth, 1, false);
        this.iconHeight = jceInputStream.read(this.iconHeight, 2, false);
        this.interactive = jceInputStream.read(this.interactive, 3, false);
        this.avoidAnnotation = jceInputStream.read(this.avoidAnnotation, 4, false);
        this.avoidOtherMarker = jceInputStream.read(this.avoidOtherMarker, 5, false);
    }

    public final void setAvoidAnnotation(boolean avoidAnnotation) {
        this.avoidAnnotation = avoidAnnotation;
    }

    public final void setAvoidOtherMarker(boolean avoidOtherMarker) {
        this.avoidOtherMarker = avoidOtherMarker;
    }

    public final void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public final void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public final void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public final void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    /**
     * Only tag 0 is conditional, on iconName being non-null; tags 1 to 5 are always written, in
     * ascending order.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.iconName != null) {
            jceOutputStream.write(this.iconName, 0);
        }
        jceOutputStream.write(this.iconWidth, 1);
        jceOutputStream.write(this.iconHeight, 2);
        jceOutputStream.write(this.interactive, 3);
        jceOutputStream.write(this.avoidAnnotation, 4);
        jceOutputStream.write(this.avoidOtherMarker, 5);
    }

    /**
     * Stores iconName as given, null included, which later decides whether tag 0 is written.
     */
    public SubMarkerInfo(String iconName, int iconWidth, int iconHeight, boolean interactive, boolean avoidAnnotation, boolean avoidOtherMarker) {
        this.iconName = iconName;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.interactive = interactive;
        this.avoidAnnotation = avoidAnnotation;
        this.avoidOtherMarker = avoidOtherMarker;
    }

    /**
     * Returns the name qualified by the JCE module; fullClassName returns the Java package name.
     */
    public final String className() {
        return "tx_mapsdk.SubMarkerInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.SubMarkerInfo";
    }
}
