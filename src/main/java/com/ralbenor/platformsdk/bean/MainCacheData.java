/*
 * Parcelable record of four fields (a dialog id, a day count, a popup flag and a popup time) that
 * can travel between Android components inside a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order: String, int, String, String. CREATOR rebuilds an
 * instance by routing createFromParcel through createDataFromParcel to that constructor.
 */
package com.ralbenor.platformsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MainCacheData implements Parcelable {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Android looks up this public static field to unmarshal instances. The raw Creator type makes
    * createFromParcel and newArray return Object, so they forward to the typed helpers below.
    */
   public static final Creator<MainCacheData> CREATOR = new Creator() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public Object createFromParcel(Parcel parcel) {
         PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 29393, new Class[]{Parcel.class}, Object.class);
         if (result.isSupported) {
            return result.result;
         } else {
            return this.createDataFromParcel(parcel);
         }
      }

      @Override
      public Object[] newArray(int size) {
         PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 29392, new Class[]{Integer.TYPE}, Object[].class);
         if (result.isSupported) {
            return (Object[]) result.result;
         } else {
            return this.newDataArray(size);
         }
      }

      // Each call builds a fresh instance. Reading advances the parcel, so its position must be at
      // the first field that writeToParcel wrote.
      public MainCacheData createDataFromParcel(Parcel parcel) {
         PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 29391, new Class[]{Parcel.class}, MainCacheData.class);
         if (result.isSupported) {
            return (MainCacheData) result.result;
         } else {
            return new MainCacheData(parcel);
         }
      }

      public MainCacheData[] newDataArray(int size) {
         return new MainCacheData[size];
      }
   };
   private String dialogId;
   private int day;
   private String isPopup;
   private String popTime;

   @Override
   public int describeContents() {
      return 0;
   }

   public int getDay() {
      return this.day;
   }

   public String getDialogId() {
      return this.dialogId;
   }

   public String getIsPopup() {
      return this.isPopup;
   }

   public String getPopTime() {
      return this.popTime;
   }

   public void setDay(int day) {
      this.day = day;
   }

   public void setDialogId(String dialogId) {
      this.dialogId = dialogId;
   }

   public void setIsPopup(String isPopup) {
      this.isPopup = isPopup;
   }

   public void setPopTime(String popTime) {
      this.popTime = popTime;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 29390, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      // The write order must match the Parcel constructor. Reading an int where a String was
      // written would misalign every later field.
      parcel.writeString(this.dialogId);
      parcel.writeInt(this.day);
      parcel.writeString(this.isPopup);
      parcel.writeString(this.popTime);
   }

   public MainCacheData() {
   }

   public MainCacheData(Parcel parcel) {
      this.dialogId = parcel.readString();
      this.day = parcel.readInt();
      this.isPopup = parcel.readString();
      this.popTime = parcel.readString();
   }
}
