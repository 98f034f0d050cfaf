/*
 * Holds one reference number read back from the history table; isIE and cat start as null, and
 * only cat has accessors.
 */
package com.dranetra.wapda.billchecker.helpers;

public class ReferenceDetail {

    public String refNo;
    public String isIE,cat;


    public ReferenceDetail(String refNo) {
        this.refNo = refNo;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }
    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }
}
