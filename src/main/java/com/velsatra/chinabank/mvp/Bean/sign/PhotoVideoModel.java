/*
 * Parcelable pair of a type string and a path, written to and read from an Android Parcel, so
 * lists of them can travel inside SignUserModel. The Parcel constructor and writeToParcel must
 * keep the same order, type then path, or the two values swap on the reading side.
 */
package com.velsatra.chinabank.mvp.Bean.sign;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打卡的照片/视频（type 1 图片，2 视频）
 */
public class PhotoVideoModel implements Parcelable {
    private String type;
    private String path;

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    /**
     * This is the only constructor, and it is protected, so code outside this package and its
     * subclasses obtains instances only through CREATOR.
     */
    protected PhotoVideoModel(Parcel in) {
        type = in.readString();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        // 0 signals that the written contents hold no file descriptors.
        return 0;
    }

    /**
     * The Parcelable contract requires this static CREATOR field; SignUserModel passes it to
     * createTypedArrayList to rebuild each attachment.
     */
    public static final Creator<PhotoVideoModel> CREATOR = new Creator<PhotoVideoModel>() {
        @Override
        public PhotoVideoModel createFromParcel(Parcel in) {
            return new PhotoVideoModel(in);
        }

        @Override
        public PhotoVideoModel[] newArray(int size) {
            return new PhotoVideoModel[size];
        }
    };
}
