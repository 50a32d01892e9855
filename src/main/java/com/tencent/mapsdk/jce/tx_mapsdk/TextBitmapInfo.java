/*
 * Describes a text bitmap as a density, width, height, pitch and a nested TextInfo, and converts
 * it to and from JCE tags 0 to 4. The nested TextInfo is read through a shared static template
 * instance and written only when it is non-null, so the four numbers always reach the output while
 * the text settings may be absent. equals, display and displaySimple walk the same five fields in
 * tag order.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TextBitmapInfo extends JceStruct implements Cloneable {
    /**
     * A single static instance shared by all TextBitmapInfo objects. It is passed to the stream as
     * the type template when reading tag 4, and readFrom assigns the stream's result, cast to
     * TextInfo, to textInfo.
     */
    static TextInfo cache_textInfo = new TextInfo();
    public float density;
    public int height;
    public int pitch;
    public TextInfo textInfo;
    public int width;

    /**
     * Every tag here is optional, so each number falls back to its current value when its tag is
     * absent; for example, width stays 0 on a fresh instance if tag 1 is missing.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        this.density = jceInputStream.read(this.density, 0, false);
        this.width = jceInputStream.read(this.width, 1, false);
        this.height = jceInputStream.read(this.height, 2, false);
        this.pitch = jceInputStream.read(this.pitch, 3, false);
        this.textInfo = (TextInfo) jceInputStream.read(cache_textInfo, 4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.density, 0);
        jceOutputStream.write(this.width, 1);
        jceOutputStream.write(this.height, 2);
        jceOutputStream.write(this.pitch, 3);
        // Copying the field into a local makes the null check and the write use the same
        // reference. A null textInfo, as left by the no-arg constructor, drops tag 4 from the
        // output.
        TextInfo textInfo = this.textInfo;
        if (textInfo != null) {
            jceOutputStream.write(textInfo, 4);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.density, "density");
        jceDisplayer.display(this.width, "width");
        jceDisplayer.display(this.height, "height");
        jceDisplayer.display(this.pitch, "pitch");
        jceDisplayer.display(this.textInfo, "textInfo");
    }

    @Override // com.qq.taf.jce.JceStruct
    public final String className() {
        return "tx_mapsdk.TextBitmapInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.TextBitmapInfo";
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it throws and
     * catches itself.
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

    /**
     * Returns false for null; otherwise it casts obj and requires density, width, height, pitch
     * and then textInfo to match through JceUtil.equals, stopping at the first difference.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        TextBitmapInfo textBitmapInfo = (TextBitmapInfo) obj;
        return JceUtil.equals(this.density, textBitmapInfo.density) && JceUtil.equals(this.width, textBitmapInfo.width) && JceUtil.equals(this.height, textBitmapInfo.height) && JceUtil.equals(this.pitch, textBitmapInfo.pitch) && JceUtil.equals(this.textInfo, textBitmapInfo.textInfo);
    }

    /**
     * The nested textInfo is written last with the flag false, so the one-line form ends without a
     * trailing separator.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.density, true);
        jceDisplayer.displaySimple(this.width, true);
        jceDisplayer.displaySimple(this.height, true);
        jceDisplayer.displaySimple(this.pitch, true);
        jceDisplayer.displaySimple(this.textInfo, false);
    }

    /**
     * Returns the result of super.clone, or null if CloneNotSupportedException is raised.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final Object clone() {
        try {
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
     * Starts with all numbers at zero and no TextInfo, so writeTo emits only tags 0 to 3 until a
     * TextInfo is set.
     */
    public TextBitmapInfo() {
        this.density = 0.0f;
        this.width = 0;
        this.height = 0;
        this.pitch = 0;
        this.textInfo = null;
    }

    /**
     * Applies the defaults first and then each argument in turn; passing null for textInfo gives
     * the same output as the no-arg constructor's default, with tag 4 omitted.
     */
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
