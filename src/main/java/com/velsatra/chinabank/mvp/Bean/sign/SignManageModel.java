/*
 * Holds one attendance group's statistics for a day: Data gives the totals and the date plus a
 * list of detail entries; each detail splits users into those who signed and those who did not,
 * and each user entry is a SignUserModel. SignUserModel is the only Parcelable type here, so lists
 * of users can be handed on through a Parcel, carrying their PhotoVideoModel attachments with
 * them. The Parcel constructor and writeToParcel must read and write the same fields in the same
 * order; adding a field means changing both in step.
 */
package com.velsatra.chinabank.mvp.Bean.sign;

import android.os.Parcel;
import android.os.Parcelable;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤组某天的统计
 */
public class SignManageModel extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The counts arrive as ints beside the lists and are not computed from them, so they can
         * differ from the sizes of the user lists; unset counts read as 0.
         */
        private int allCount;
        private int lateCount;
        private int leftEarlyCount;
        private int noSignCount;
        private int absenteeismCount;
        private String date;
        /**
         * Can be null as well as empty, so iterate only after a null check.
         */
        private List<SignManageDetailModel> signManageDetailModels;

        public int getAllCount() {
            return allCount;
        }

        public int getLateCount() {
            return lateCount;
        }

        public int getLeftEarlyCount() {
            return leftEarlyCount;
        }

        public int getNoSignCount() {
            return noSignCount;
        }

        public int getAbsenteeismCount() {
            return absenteeismCount;
        }

        public String getDate() {
            return date;
        }

        public List<SignManageDetailModel> getSignManageDetailModels() {
            return signManageDetailModels;
        }
    }

    /**
     * Each detail carries its own signed and unsigned user lists; type is an int, while
     * conductState, today and workTime are strings.
     */
    public static class SignManageDetailModel {
        private String conductState;
        private int type;
        private String today;
        private String workTime;
        /**
         * Typed as ArrayList of a Parcelable, so a list can be passed straight to an API that
         * needs an ArrayList, such as Bundle.putParcelableArrayList.
         */
        private ArrayList<SignUserModel> workSignUsers;
        private ArrayList<SignUserModel> workNoSignUsers;

        public String getConductState() {
            return conductState;
        }

        public int getType() {
            return type;
        }

        public String getToday() {
            return today;
        }

        public String getWorkTime() {
            return workTime;
        }

        public ArrayList<SignUserModel> getWorkSignUsers() {
            return workSignUsers;
        }

        public ArrayList<SignUserModel> getWorkNoSignUsers() {
            return workNoSignUsers;
        }
    }

    /**
     * The Parcelable entry for one user in a detail list.
     */
    public static class SignUserModel implements Parcelable {
        private String userName;
        private String userPhone;
        private String userHeadUrl;
        private String userId;
        /**
         * Carried through the Parcel with writeLong and readLong; unset it reads as 0.
         */
        private long signTime;
        private String signState;
        private boolean limitFlag;
        private String signPlace;
        /**
         * Attachments are PhotoVideoModel entries, Parcelable themselves, so they nest inside this
         * class's Parcel.
         */
        private ArrayList<PhotoVideoModel> photoVideoModels;

        /**
         * Only userName, userPhone, userHeadUrl and userId have setters, so for an entry built
         * this way signTime, signState, limitFlag, signPlace and the attachments stay at their
         * defaults.
         */
        public SignUserModel() {
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public long getSignTime() {
            return signTime;
        }

        public String getSignState() {
            return signState;
        }

        public boolean isLimitFlag() {
            return limitFlag;
        }

        public String getSignPlace() {
            return signPlace;
        }

        public ArrayList<PhotoVideoModel> getPhotoVideoModels() {
            return photoVideoModels;
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them; a mismatch shifts every
         * later value.
         */
        protected SignUserModel(Parcel in) {
            userName = in.readString();
            userPhone = in.readString();
            userHeadUrl = in.readString();
            userId = in.readString();
            signTime = in.readLong();
            signState = in.readString();
            // limitFlag travels as a byte: writeToParcel writes 1 for true and 0 for false, and
            // any nonzero byte reads back as true.
            limitFlag = in.readByte() != 0;
            signPlace = in.readString();
            // Rebuilds each element through PhotoVideoModel.CREATOR; when writeTypedList was given
            // null, this returns null, so a null attachment list reads back as null.
            photoVideoModels = in.createTypedArrayList(PhotoVideoModel.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is four strings, a long, a string, a byte, a string, then the typed
            // list, matching the Parcel constructor field by field.
            dest.writeString(userName);
            dest.writeString(userPhone);
            dest.writeString(userHeadUrl);
            dest.writeString(userId);
            dest.writeLong(signTime);
            dest.writeString(signState);
            dest.writeByte((byte) (limitFlag ? 1 : 0));
            dest.writeString(signPlace);
            dest.writeTypedList(photoVideoModels);
        }

        @Override
        public int describeContents() {
            // No file descriptors among the written fields, so 0.
            return 0;
        }

        /**
         * Lets Parcel-based code rebuild SignUserModel entries; newArray only allocates an empty
         * array of the requested size.
         */
        public static final Creator<SignUserModel> CREATOR = new Creator<SignUserModel>() {
            @Override
            public SignUserModel createFromParcel(Parcel in) {
                return new SignUserModel(in);
            }

            @Override
            public SignUserModel[] newArray(int size) {
                return new SignUserModel[size];
            }
        };
    }
}
