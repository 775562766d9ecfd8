/*
 * Builds the content of a check-in submission; the outer class has no members and only groups two
 * nested classes. Data is filled through setters with a type, place, coordinates, work and sign-in
 * times, a user id, a flag, an id, a state and a list of PhotoVideo attachments. Neither nested
 * class has getters, so nothing in them returns a value once it is set.
 */
package com.velsatra.chinabank.mvp.Bean.sign;

import java.util.List;

/**
 * 打卡提交的内容
 */
public class SignInfoModel {
    public static class Data {
        private String type;
        private String place;
        private String latitude;
        private String longitude;
        private String workTime;
        private String signinTime;
        /**
         * userId is a boxed Integer, so leaving it unset keeps null, while the primitive id and
         * limitFlag default to 0 and false.
         */
        private Integer userId;
        private boolean limitFlag;
        private int id;
        private String state;
        /**
         * setFiles stores the caller's list itself, so later changes to that list show up here.
         */
        private List<PhotoVideo> files;

        public void setType(String type) {
            this.type = type;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public void setSigninTime(String signinTime) {
            this.signinTime = signinTime;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public void setLimitFlag(boolean limitFlag) {
            this.limitFlag = limitFlag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setFiles(List<PhotoVideo> files) {
            this.files = files;
        }
    }

    /**
     * Separate from PhotoVideoModel: it has setters and a delete flag but is not Parcelable.
     */
    public static class PhotoVideo {
        private String path;
        private String type;
        /**
         * A primitive boolean, so an entry given only a path and a type carries false.
         */
        private boolean delFlag;

        public void setPath(String path) {
            this.path = path;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setDelFlag(boolean delFlag) {
            this.delFlag = delFlag;
        }
    }
}
