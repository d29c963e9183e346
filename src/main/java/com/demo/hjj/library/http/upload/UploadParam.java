/*
 * Holds a key/value string pair that Android can pass between components as a Parcelable.
 */
package com.demo.hjj.library.http.upload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件相关信息
 */
public class UploadParam implements Parcelable {


    public  String key;


    public  String value;


    public UploadParam(String key, String value){
        this.key = key;
        this.value = value;
    }

    public UploadParam(){

    }



    @Override
    public int describeContents(){ return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        // Key is written before value, and createFromParcel must read them back in this same order
        // or the two fields swap.
        dest.writeString(key);
        dest.writeString(value);
    }

    public static final Parcelable.Creator<UploadParam> CREATOR = new Parcelable.Creator<UploadParam>(){
        @Override
        public UploadParam[] newArray(int size){
            return new UploadParam[size];
        }

        @Override
        public UploadParam createFromParcel(Parcel source){
            // Builds through the empty constructor and fills the fields directly, mirroring the
            // write order above.
            UploadParam param = new UploadParam();
            param.key = source.readString();
            param.value = source.readString();
            return param;
        }
    };
}
