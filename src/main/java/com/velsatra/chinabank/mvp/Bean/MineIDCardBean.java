/*
 * Mutable holder for the fields read from an ID card: personal details, the card number, the
 * validity dates, the issuing authority and two image references. Unlike the response beans it has
 * a setter for every field, so callers fill it step by step. It is Serializable and declares no
 * serialVersionUID, so the JVM derives one from the class shape; adding or removing a field
 * changes it, and older serialized instances then fail to read back.
 */
package com.velsatra.chinabank.mvp.Bean;

import java.io.Serializable;

/**
 * 身份证识别结果
 */
public class MineIDCardBean implements Serializable {
    private String name;
    private String gender;
    private String ethnic;
    /**
     * Dates are kept as text in whatever form they were set; nothing here parses or validates
     * them.
     */
    private String birthday;
    private String address;
    private String idNumber;
    /**
     * No check keeps expiryDate after signDate; the two are set independently.
     */
    private String signDate;
    private String expiryDate;
    private String issueAuthority;
    /**
     * imgFront and imgOppo hold the two sides' images as strings and are set separately, so one
     * can be present without the other.
     */
    private String imgFront;
    private String imgOppo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEthnic() {
        return ethnic;
    }

    public void setEthnic(String ethnic) {
        this.ethnic = ethnic;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getIssueAuthority() {
        return issueAuthority;
    }

    public void setIssueAuthority(String issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    public String getImgFront() {
        return imgFront;
    }

    public void setImgFront(String imgFront) {
        this.imgFront = imgFront;
    }

    public String getImgOppo() {
        return imgOppo;
    }

    public void setImgOppo(String imgOppo) {
        this.imgOppo = imgOppo;
    }
}
