// Stand-in for Baidu OCR SDK (not served; no recognition engine here): only the members this app calls.
package com.baidu.ocr.sdk.model;

/** Every field is an empty Word: nothing is recognised here, the user types the fields. */
public class IDCardResult {
    private final String idCardSide;
    private final Word empty = new Word("");

    public IDCardResult(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public Word getName() {
        return empty;
    }

    public Word getGender() {
        return empty;
    }

    public Word getEthnic() {
        return empty;
    }

    public Word getBirthday() {
        return empty;
    }

    public Word getAddress() {
        return empty;
    }

    public Word getIdNumber() {
        return empty;
    }

    public Word getSignDate() {
        return empty;
    }

    public Word getExpiryDate() {
        return empty;
    }

    public Word getIssueAuthority() {
        return empty;
    }
}
