/*
 * Holds four strings, id, cat, refNo and company, which the constructor sets once and the getters
 * return unchanged. No field is checked or parsed, so empty or null values pass through as given.
 */
package com.dranetra.wapda.billchecker.helpers;

public class ReferenceDetailUpdated {

    private String id, cat, refNo, company;

    public ReferenceDetailUpdated(String id, String cat, String refNo, String company) {
        this.id = id;
        this.cat = cat;
        this.refNo = refNo;
        this.company = company;
    }

    public String getId() {
        return id;
    }

    public String getCat() {
        return cat;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getCompany() {
        return company;
    }
}
