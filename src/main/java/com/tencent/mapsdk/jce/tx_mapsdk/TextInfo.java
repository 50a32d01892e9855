/*
 * Holds two text settings, a bold flag and a font size, serialized as optional JCE tags 0 and 1.
 * bold defaults to true and fontSize to 0, set both by the field initializers and again in each
 * constructor. writeTo always emits both tags, and equals, display and displaySimple cover the
 * same two fields in order.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TextInfo extends JceStruct implements Cloneable {
    public boolean bold = true;
    public int fontSize = 0;

    /**
     * Both tags are optional and the current values are passed as fallbacks, so a stream missing
     * either tag keeps what the object holds; a fresh instance read from data with no tag 0 stays
     * bold.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        this.bold = jceInputStream.read(this.bold, 0, false);
        this.fontSize = jceInputStream.read(this.fontSize, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.bold, 0);
        jceOutputStream.write(this.fontSize, 1);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.bold, "bold");
        jceDisplayer.display(this.fontSize, "fontSize");
    }

    @Override // com.qq.taf.jce.JceStruct
    public final String className() {
        return "tx_mapsdk.TextInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.TextInfo";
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
     * Returns false for null and otherwise requires both bold and fontSize to match. Two default
     * instances are equal, since both hold true and 0.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        TextInfo textInfo = (TextInfo) obj;
        return JceUtil.equals(this.bold, textInfo.bold) && JceUtil.equals(this.fontSize, textInfo.fontSize);
    }

    /**
     * bold is passed with the flag true and fontSize with false, so the one-line form puts a
     * separator only between the two values.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.bold, true);
        jceDisplayer.displaySimple(this.fontSize, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public final boolean getBold() {
        return this.bold;
    }

    public final int getFontSize() {
        return this.fontSize;
    }

    public final void setBold(boolean bold) {
        this.bold = bold;
    }

    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public TextInfo() {
        this.bold = true;
        this.fontSize = 0;
    }

    /**
     * Applies the defaults first and then the arguments, so new TextInfo(false, 12) ends with bold
     * false and fontSize 12.
     */
    public TextInfo(boolean bold, int fontSize) {
        this.bold = true;
        this.fontSize = 0;
        this.bold = bold;
        this.fontSize = fontSize;
    }
}
