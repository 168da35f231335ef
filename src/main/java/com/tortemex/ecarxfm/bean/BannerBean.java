/*
 * Holds one banner entry: a title, a description, an image field named for 640 by 292, and a
 * redirect type and id. An AudioBean and an empty TvDetailsBean are nested in it as resourceInfo
 * and tvDetails. Being Serializable, both nested beans are written along with it.
 */
package com.tortemex.ecarxfm.bean;

import java.io.Serializable;

public class BannerBean implements Serializable{

    public String id;
    public String bannerTitle;
    public String bannerDesc;
    public String img640_292;
    /**
     * redirectType is an int here, unlike the String redirectType of ClassificationMenuBean, so
     * values from the two cannot be compared without conversion; it reads 0 when unset.
     */
    public int redirectType;
    public String redirectId;
    public AudioBean resourceInfo;
    public TvDetailsBean tvDetails;

    public TvDetailsBean getTvDetails() {
        return tvDetails;
    }

    public void setTvDetails(TvDetailsBean tvDetails) {
        this.tvDetails = tvDetails;
    }



    /**
     * Has no fields; Serializable like the banner, which writes it along.
     */
    public static class TvDetailsBean implements Serializable {

    }




    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerDesc() {
        return bannerDesc;
    }

    public void setBannerDesc(String bannerDesc) {
        this.bannerDesc = bannerDesc;
    }

    public String getImg640_292() {
        return img640_292;
    }

    public void setImg640_292(String img640_292) {
        this.img640_292 = img640_292;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getRedirectId() {
        return redirectId;
    }

    public void setRedirectId(String redirectId) {
        this.redirectId = redirectId;
    }

    public AudioBean getResourceInfo() {
        return resourceInfo;
    }

    /**
     * Stores the AudioBean by reference, so the banner and the caller share one object.
     */
    public void setResourceInfo(AudioBean resourceInfo) {
        this.resourceInfo = resourceInfo;
    }
}
