/*
 * Holds the reply to a one-day attendance query: Data carries the user's identity, the server's
 * time, the list of sign places and the day's sign records. Gson fills the private fields from
 * JSON, and the classes expose getters only, apart from one setter on SignDetailModel.
 * SignPlaceModel is the only Parcelable class here, so only place entries can be put into an
 * Android Intent or Bundle.
 */
package com.velsatra.chinabank.mvp.Bean.sign;

import android.os.Parcel;
import android.os.Parcelable;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 某天的考勤
 */
public class SignModel extends BaseBean {
    /**
     * Stays null when the JSON has no data field, so callers need a null check before reading it.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Sign places, each with a name, coordinates and an offset distance; null if the reply
         * omits the list.
         */
        private List<SignPlaceModel> signPlaceModels;
        private String countryId;
        private long currentTime;
        private String userHeadUrl;
        private String userName;
        private String userPhone;
        private String userId;
        /**
         * The day's sign records; null, not empty, when the field is absent from the JSON.
         */
        private List<SignDetailModel> signDetailModels;

        public List<SignPlaceModel> getSignPlaceModels() {
            return signPlaceModels;
        }

        public String getCountryId() {
            return countryId;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserId() {
            return userId;
        }

        public List<SignDetailModel> getSignDetailModels() {
            return signDetailModels;
        }
    }

    /**
     * Latitude and longitude are kept as strings, so callers must parse them before any distance
     * math.
     */
    public static class SignPlaceModel implements Parcelable {
        private String place;
        private String latitude;
        private String longitude;
        private int offsetDistance;

        public String getPlace() {
            return place;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getOffsetDistance() {
            return offsetDistance;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; a new field must go at
         * the same position in both, or later values shift into the wrong fields.
         */
        protected SignPlaceModel(Parcel in) {
            place = in.readString();
            latitude = in.readString();
            longitude = in.readString();
            offsetDistance = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(place);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeInt(offsetDistance);
        }

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this static CREATOR by name when it rebuilds an instance from a Parcel;
         * without it unparcelling fails.
         */
        public static final Creator<SignPlaceModel> CREATOR = new Creator<SignPlaceModel>() {
            @Override
            public SignPlaceModel createFromParcel(Parcel in) {
                return new SignPlaceModel(in);
            }

            @Override
            public SignPlaceModel[] newArray(int size) {
                return new SignPlaceModel[size];
            }
        };
    }

    /**
     * One sign record of the day; the work limit bounds are strings, so callers parse them before
     * comparing times.
     */
    public static class SignDetailModel {
        private String type;
        private String workTime;
        private String today;
        private int signId;
        private String imageState;
        private List<PhotoVideoModel> signPhotoVideoModels;
        private String conductState;
        private boolean signLimitFlag;
        private String signState;
        private long workSignTime;
        private String signPlace;
        private String workLimitBegin;
        private String workLimitEnd;

        public String getType() {
            return type;
        }

        public String getWorkTime() {
            return workTime;
        }

        public String getToday() {
            return today;
        }

        public int getSignId() {
            return signId;
        }

        public String getImageState() {
            return imageState;
        }

        public List<PhotoVideoModel> getSignPhotoVideoModels() {
            return signPhotoVideoModels;
        }

        public String getConductState() {
            return conductState;
        }

        /**
         * Only setter in the model, so conductState is the one field callers can change after
         * parsing.
         */
        public void setConductState(String conductState) {
            this.conductState = conductState;
        }

        public boolean isSignLimitFlag() {
            return signLimitFlag;
        }

        public String getSignState() {
            return signState;
        }

        public long getWorkSignTime() {
            return workSignTime;
        }

        public String getSignPlace() {
            return signPlace;
        }

        public String getWorkLimitBegin() {
            return workLimitBegin;
        }

        public String getWorkLimitEnd() {
            return workLimitEnd;
        }
    }
}
