/*
 * Holds three ints, main, subType1 and subType2, that are encoded as one JCE struct and nested as
 * the type field of Data. writeTo encodes them under tags 0, 1 and 2, and readFrom decodes them
 * under the same tags, so the two methods must change together. Only main is read as required.
 * display and displaySimple render the same fields in that order, and equals compares them one by
 * one.
 */
package com.tencent.mapsdk.core.components.mqueue.jce.tx_mapsdk_comp_mqueue;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AttributeType extends JceStruct implements Cloneable {

   static int cache_main;
   static int cache_subType1;
   static int cache_subType2 = 0;
   public int main = 0;
   public int subType1 = 0;
   public int subType2 = 0;


   public AttributeType() {}

   /**
    * Every field is an int, so the shallow copy from Object.clone shares nothing with the
    * original; the catch cannot fire because the class implements Cloneable.
    */
   public final Object clone() {
      Object copy = null;

      try {
         copy = super.clone();
      } catch (CloneNotSupportedException e) {
         ;
      }

      return copy;
   }

   public final void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.main, "main");
      displayer.display(this.subType1, "subType1");
      displayer.display(this.subType2, "subType2");
   }

   public final void displaySimple(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.displaySimple(this.main, true);
      displayer.displaySimple(this.subType1, true);
      displayer.displaySimple(this.subType2, false);
   }

   public final boolean equals(Object o) {
      if(o == null) {
         return false;
      } else {
         AttributeType other = (AttributeType)o;
         return JceUtil.equals(this.main, other.main) && JceUtil.equals(this.subType1, other.subType1) && JceUtil.equals(this.subType2, other.subType2);
      }
   }

   public final String fullClassName() {
      return "com.tencent.mapsdk.core.components.mqueue.jce.tx_mapsdk_comp_mqueue.AttributeType";
   }

   public final int getMain() {
      return this.main;
   }

   public final int getSubType1() {
      return this.subType1;
   }

   public final int getSubType2() {
      return this.subType2;
   }

   /**
    * Throws and catches its own exception, prints the trace and returns 0, so every instance has
    * the same hash whatever its fields hold.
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
    * The current field values serve as defaults: if tag 1 or 2 is absent, that field keeps its
    * value, e.g. a new instance keeps subType2 at 0.
    */
   public final void readFrom(JceInputStream stream) {
      this.main = stream.read(this.main, 0, true);
      this.subType1 = stream.read(this.subType1, 1, false);
      this.subType2 = stream.read(this.subType2, 2, false);
   }

   public final void setMain(int main) {
      this.main = main;
   }

   public final void setSubType1(int subType1) {
      this.subType1 = subType1;
   }

   public final void setSubType2(int subType2) {
      this.subType2 = subType2;
   }

   public final void writeTo(JceOutputStream stream) {
      stream.write(this.main, 0);
      stream.write(this.subType1, 1);
      stream.write(this.subType2, 2);
   }

   public AttributeType(int main, int subType1, int subType2) {
      this.main = main;
      this.subType1 = subType1;
      this.subType2 = subType2;
   }

public final String className() {
    return "tx_mapsdk_comp_mqueue.AttributeType";
}
}
