/*
 * Holds one search recommendation as six public String fields, each with a plain getter and
 * setter, and implements Serializable so instances can pass through Java serialization whole.
 */
package com.tortemex.ecarxfm.bean;

import java.io.Serializable;

public class SearchRecommendBean implements Serializable {

    public String img640_640;
    public String img370_370;
    public String programName;
    public String programId;
    /**
     * saleType and isFree are Strings, so an unset one is null rather than a default value.
     */
    public String saleType;
    public String isFree;


    public String getImg640_640() {
        return img640_640;
    }

    public void setImg640_640(String img640_640) {
        this.img640_640 = img640_640;
    }

    /**
     * Unlike ProgramBean.getImg370_370, this returns the field as stored, null included, with no
     * fallback to img640_640.
     */
    public String getImg370_370() {
        return img370_370;
    }

    public void setImg370_370(String img370_370) {
        this.img370_370 = img370_370;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

}
