/*
 * Parses an ID card response into citizen id, name and front and back image URLs, and carries
 * those four fields between components as a Parcelable.
 */
package com.ixlelor.facerecognition.face;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlelor.net.bean.BaseCompatibleResultData;

import org.json.JSONObject;

public class IDCardBean extends BaseCompatibleResultData implements Parcelable {

    public String citizenId;
    public String name;
    public String creditFront;
    public String creditBack;


    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        result = jsonObject.getInt("result");
        resInfo = jsonObject.getString("res_info");
        if(result != 0){
            return false;
        }
        JSONObject resultRowsObj = jsonObject.optJSONObject("result_rows");
        if(resultRowsObj == null){
            return false;
        }else{
            citizenId = resultRowsObj.optString("citizen_id");
            name = resultRowsObj.optString("name");
            creditFront = resultRowsObj.optString("credit_front_url");
            creditBack = resultRowsObj.optString("credit_back_url");
            return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; result and resInfo
        // are not written, so they do not survive a parcel round trip.
        dest.writeString(citizenId);
        dest.writeString(name);
        dest.writeString(creditFront);
        dest.writeString(creditBack);
    }

    public static final Creator<IDCardBean> CREATOR = new Creator<IDCardBean>() {
        public IDCardBean createFromParcel(Parcel source) {
            return new IDCardBean(source);
        }

        public IDCardBean[] newArray(int size) {
            return new IDCardBean[size];
        }
    };

    public IDCardBean(){}

    protected IDCardBean(Parcel parcel){
        citizenId = parcel.readString();
        name = parcel.readString();
        creditFront = parcel.readString();
        creditBack = parcel.readString();
    }
}
