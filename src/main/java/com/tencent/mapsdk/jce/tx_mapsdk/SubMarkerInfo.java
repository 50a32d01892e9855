package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Marker icon struct. iconName uses tag 0 and the five other fields use tags 1 to 5, in the same
 * order in readFrom and writeTo.
 */
public final class SubMarkerInfo extends JceStruct implements Cloneable {
    public String iconName = "";
    public int iconWidth = 0;
    public int iconHeight = 0;
    /**
     * The three flags start as true, unlike the empty or zero defaults of the other fields.
     */
    public boolean interactive = true;
    public boolean avoidAnnotation = true;
    public boolean avoidOtherMarker = true;

    public SubMarkerInfo() {
    }

    @Override
    public final Object clone() {
        try {
            // Returns null when cloning is refused, so callers must check the result.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.i(this.iconName, "iconName");
        jceDisplayer.e(this.iconWidth, "iconWidth");
        jceDisplayer.e(this.iconHeight, "iconHeight");
        jceDisplayer.m(this.interactive, "interactive");
        jceDisplayer.m(this.avoidAnnotation, "avoidAnnotation");
        jceDisplayer.m(this.avoidOtherMarker, "avoidOtherMarker");
    }

    /**
     * avoidOtherMarker is the last entry and the only one passing false.
     */
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.B(this.iconName, true);
        jceDisplayer.x(this.iconWidth, true);
        jceDisplayer.x(this.iconHeight, true);
        jceDisplayer.F(this.interactive, true);
        jceDisplayer.F(this.avoidAnnotation, true);
        jceDisplayer.F(this.avoidOtherMarker, false);
    }

    /**
     * Only null is rejected before the cast, and any other type throws ClassCastException.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        SubMarkerInfo subMarkerInfo = (SubMarkerInfo) obj;
        return JceUtil.f(this.iconName, subMarkerInfo.iconName) && JceUtil.d(this.iconWidth, subMarkerInfo.iconWidth) && JceUtil.d(this.iconHeight, subMarkerInfo.iconHeight) && JceUtil.h(this.interactive, subMarkerInfo.interactive) && JceUtil.h(this.avoidAnnotation, subMarkerInfo.avoidAnnotation) && JceUtil.h(this.avoidOtherMarker, subMarkerInfo.avoidOtherMarker);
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
     * Always prints a stack trace and returns 0, so every instance has the same hash code.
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
     * iconName is read first, under tag 0, without its current value being passed in. The numeric
     * and boolean fields do pass theirs.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.iconName = jceInputStream.z(0, false);
        this.iconWidth = jceInputStream.f(this.iconWidth, 1, false);
        this.iconHeight = jceInputStream.f(this.iconHeight, 2, false);
        this.interactive = jceInputStream.k(this.interactive, 3, false);
        this.avoidAnnotation = jceInputStream.k(this.avoidAnnotation, 4, false);
        this.avoidOtherMarker = jceInputStream.k(this.avoidOtherMarker, 5, false);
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

    public final void writeTo(JceOutputStream jceOutputStream) {
        // A null iconName leaves tag 0 out, so the output then begins at tag 1.
        if (this.iconName != null) {
            jceOutputStream.l(this.iconName, 0);
        }
        jceOutputStream.h(this.iconWidth, 1);
        jceOutputStream.h(this.iconHeight, 2);
        jceOutputStream.p(this.interactive, 3);
        jceOutputStream.p(this.avoidAnnotation, 4);
        jceOutputStream.p(this.avoidOtherMarker, 5);
    }

    /**
     * Values are stored as given. The icon sizes are not range checked and iconName may be null.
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
     * className is the package's last segment plus the simple name, while fullClassName is the
     * fully qualified name.
     */
    public final String className() {
        return "tx_mapsdk.SubMarkerInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.SubMarkerInfo";
    }
}
