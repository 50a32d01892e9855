package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire record for a rendered text bitmap; every tag is optional, so an empty stream leaves the
 * constructor defaults in place.
 */
public final class TextBitmapInfo extends JceStruct implements Cloneable {
    /**
     * Shared template passed to the stream so it knows which struct type to decode for tag 4; it
     * is never written by this class.
     */
    static TextInfo cache_textInfo = new TextInfo();
    public float density;
    public int height;
    public int pitch;
    public TextInfo textInfo;
    public int width;

    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        this.density = jceInputStream.e(this.density, 0, false);
        this.width = jceInputStream.f(this.width, 1, false);
        this.height = jceInputStream.f(this.height, 2, false);
        this.pitch = jceInputStream.f(this.pitch, 3, false);
        // When tag 4 is absent, textInfo may become null, which writeTo and display handle by
        // skipping it.
        this.textInfo = (TextInfo) jceInputStream.h(cache_textInfo, 4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.g(this.density, 0);
        jceOutputStream.h(this.width, 1);
        jceOutputStream.h(this.height, 2);
        jceOutputStream.h(this.pitch, 3);
        // Read into a local once so the null check and the write see the same reference.
        TextInfo textInfo = this.textInfo;
        if (textInfo != null) {
            // Nested struct is written only when present; a null textInfo leaves tag 4 out
            // entirely.
            jceOutputStream.j(textInfo, 4);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.d(this.density, "density");
        jceDisplayer.e(this.width, "width");
        jceDisplayer.e(this.height, "height");
        jceDisplayer.e(this.pitch, "pitch");
        jceDisplayer.g(this.textInfo, "textInfo");
    }

    @Override // com.qq.taf.jce.JceStruct
    public final String className() {
        return "tx_mapsdk.TextBitmapInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.TextBitmapInfo";
    }

    /**
     * Always returns 0 and prints a trace, so hashing these objects puts them all in one bucket.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        TextBitmapInfo textBitmapInfo = (TextBitmapInfo) obj;
        // The textInfo comparison uses TextInfo.equals when both sides are non-null, so it needs a
        // non-null TextInfo on the other side too.
        return JceUtil.c(this.density, textBitmapInfo.density) && JceUtil.d(this.width, textBitmapInfo.width) && JceUtil.d(this.height, textBitmapInfo.height) && JceUtil.d(this.pitch, textBitmapInfo.pitch) && JceUtil.f(this.textInfo, textBitmapInfo.textInfo);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.w(this.density, true);
        jceDisplayer.x(this.width, true);
        jceDisplayer.x(this.height, true);
        jceDisplayer.x(this.pitch, true);
        jceDisplayer.z(this.textInfo, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final Object clone() {
        try {
            // Shallow copy: the clone shares the same TextInfo, so a change made through one copy
            // shows in the other.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public final float getDensity() {
        return this.density;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getPitch() {
        return this.pitch;
    }

    public final TextInfo getTextInfo() {
        return this.textInfo;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setDensity(float density) {
        this.density = density;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public final void setTextInfo(TextInfo textInfo) {
        this.textInfo = textInfo;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    /**
     * textInfo starts as null, unlike the strings in TappedElement, so tag 4 is not written until
     * it is set.
     */
    public TextBitmapInfo() {
        this.density = 0.0f;
        this.width = 0;
        this.height = 0;
        this.pitch = 0;
        this.textInfo = null;
    }

    public TextBitmapInfo(float density, int width, int height, int pitch, TextInfo textInfo) {
        this.density = 0.0f;
        this.width = 0;
        this.height = 0;
        this.pitch = 0;
        this.textInfo = null;
        this.density = density;
        this.width = width;
        this.height = height;
        this.pitch = pitch;
        this.textInfo = textInfo;
    }
}
