/*
 * Carries one program record as public fields, mostly Strings, with long values for createTime,
 * updateTime and subCreateTime and an int for resourceNum, each paired with a getter and setter.
 * Implementing Serializable lets a whole instance pass through Java serialization, such as a
 * Serializable extra in an Android Intent or Bundle. Every accessor but getImg370_370 just returns
 * or stores its field; that one getter picks the first non-empty of three image fields. Since the
 * fields are public, code that reads img370_370 directly gets the raw value and skips that
 * fallback.
 */
package com.tortemex.ecarxfm.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before the change then fail to deserialize
 * with InvalidClassException.
 */
public class ProgramBean implements Serializable {
    /**
     * All fields are public and non-final, so any holder of an instance can change them directly
     * without passing through the setters.
     */
    public String compere;
    public String img100_100;
    public String id;
    public String programLogo;
    public String img130_130;
    public String img180_240;
    public String img194_194;
    /**
     * Flags such as isYss, isFree, isSub, isBuy and isEnd are Strings rather than booleans, so
     * callers compare text, and a flag never set is null, not false.
     */
    public String isYss;
    public String sort;
    /**
     * Counts like listenNum and subscribesNum are kept as text next to separate ...Show fields;
     * nothing here parses them or keeps the pairs in step.
     */
    public String listenNum;
    public String programStatus;
    /**
     * Prices are Strings with no parsing here; arithmetic on them needs the caller to parse and to
     * handle null.
     */
    public String programDiscountPrice;
    public String reProgramDetails;
    public String img297_194;
    public String privilegeType;
    public String listenNumShow;
    public String objectType;
    public String shortName;
    public String saleType;
    public String isFree;
    /**
     * Unlike the String fields, which start as null, the long timestamps start at 0, so an unset
     * time reads as 0 rather than null.
     */
    public long createTime;
    public String thumbnail;
    public String resourceTitle;
    public String subStatus;
    public long updateTime;
    public String programPrice;
    public String subscribesNum;
    public String isSub;
    public String playerBackground;
    /**
     * An int, so an unset count reads 0 and cannot be told apart from a real zero.
     */
    public int resourceNum;
    /**
     * Raw field; getImg370_370 may return a different field when this one is null or empty.
     */
    public String img370_370;
    public String downloadNumShow;
    /**
     * Stored as a String while createTime, updateTime and subCreateTime are long, so the two kinds
     * cannot be compared without conversion.
     */
    public String resourceCreateTime;
    public String isBuy;
    public String resourceDiscountPrice;
    public String img640_640;
    public String programName;
    public String programType;
    public String resourceId;
    public String resourcePrice;
    public long subCreateTime;
    public String isEnd;
    public String programDetails;
    public String subscribesNumShow;

    public String getCompere() {
        return compere;
    }

    public void setCompere(String compere) {
        this.compere = compere;
    }

    public String getImg100_100() {
        return img100_100;
    }

    public void setImg100_100(String img100_100) {
        this.img100_100 = img100_100;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public void setProgramLogo(String programLogo) {
        this.programLogo = programLogo;
    }

    public String getImg130_130() {
        return img130_130;
    }

    public void setImg130_130(String img130_130) {
        this.img130_130 = img130_130;
    }

    public String getImg180_240() {
        return img180_240;
    }

    public void setImg180_240(String img180_240) {
        this.img180_240 = img180_240;
    }

    /**
     * Returns the field as stored; it is also the last fallback of getImg370_370.
     */
    public String getImg194_194() {
        return img194_194;
    }

    public void setImg194_194(String img194_194) {
        this.img194_194 = img194_194;
    }

    public String getIsYss() {
        return isYss;
    }

    public void setIsYss(String isYss) {
        this.isYss = isYss;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getListenNum() {
        return listenNum;
    }

    public void setListenNum(String listenNum) {
        this.listenNum = listenNum;
    }

    public String getProgramStatus() {
        return programStatus;
    }

    public void setProgramStatus(String programStatus) {
        this.programStatus = programStatus;
    }

    public String getProgramDiscountPrice() {
        return programDiscountPrice;
    }

    public void setProgramDiscountPrice(String programDiscountPrice) {
        this.programDiscountPrice = programDiscountPrice;
    }

    public String getReProgramDetails() {
        return reProgramDetails;
    }

    public void setReProgramDetails(String reProgramDetails) {
        this.reProgramDetails = reProgramDetails;
    }

    public String getImg297_194() {
        return img297_194;
    }

    public void setImg297_194(String img297_194) {
        this.img297_194 = img297_194;
    }

    public String getPrivilegeType() {
        return privilegeType;
    }

    public void setPrivilegeType(String privilegeType) {
        this.privilegeType = privilegeType;
    }

    public String getListenNumShow() {
        return listenNumShow;
    }

    public void setListenNumShow(String listenNumShow) {
        this.listenNumShow = listenNumShow;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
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

    /**
     * Returns 0 for an instance whose createTime was never set.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public String getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(String subStatus) {
        this.subStatus = subStatus;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getProgramPrice() {
        return programPrice;
    }

    public void setProgramPrice(String programPrice) {
        this.programPrice = programPrice;
    }

    public String getSubscribesNum() {
        return subscribesNum;
    }

    public void setSubscribesNum(String subscribesNum) {
        this.subscribesNum = subscribesNum;
    }

    public String getIsSub() {
        return isSub;
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }

    public String getPlayerBackground() {
        return playerBackground;
    }

    public void setPlayerBackground(String playerBackground) {
        this.playerBackground = playerBackground;
    }

    public int getResourceNum() {
        return resourceNum;
    }

    public void setResourceNum(int resourceNum) {
        this.resourceNum = resourceNum;
    }

    /**
     * Checks the fields in order img370_370, img640_640, img194_194 and returns the first that
     * TextUtils.isEmpty reports as neither null nor zero-length.
     */
    public String getImg370_370() {
        if (!TextUtils.isEmpty(img370_370)) {
            return img370_370;
        } else {
            // Example: img370_370 null and img640_640 non-empty returns img640_640; both null
            // returns img194_194. A string of one space has length 1, so it counts as non-empty
            // and is returned as is.
            if(!TextUtils.isEmpty(img640_640)) {
                return img640_640;
            } else {
                // The last field is returned without a check, so the result can still be null or
                // empty when all three are unset.
                return img194_194;
            }
        }
    }

    /**
     * Stores the value unchanged; setting null or an empty string makes the getter return
     * img640_640 or img194_194 instead of what was set.
     */
    public void setImg370_370(String img370_370) {
        this.img370_370 = img370_370;
    }

    public String getDownloadNumShow() {
        return downloadNumShow;
    }

    public void setDownloadNumShow(String downloadNumShow) {
        this.downloadNumShow = downloadNumShow;
    }

    public String getResourceCreateTime() {
        return resourceCreateTime;
    }

    public void setResourceCreateTime(String resourceCreateTime) {
        this.resourceCreateTime = resourceCreateTime;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getResourceDiscountPrice() {
        return resourceDiscountPrice;
    }

    public void setResourceDiscountPrice(String resourceDiscountPrice) {
        this.resourceDiscountPrice = resourceDiscountPrice;
    }

    /**
     * No fallback here: unlike getImg370_370, this returns img640_640 even when null.
     */
    public String getImg640_640() {
        return img640_640;
    }

    public void setImg640_640(String img640_640) {
        this.img640_640 = img640_640;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourcePrice() {
        return resourcePrice;
    }

    public void setResourcePrice(String resourcePrice) {
        this.resourcePrice = resourcePrice;
    }

    public long getSubCreateTime() {
        return subCreateTime;
    }

    public void setSubCreateTime(long subCreateTime) {
        this.subCreateTime = subCreateTime;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public String getProgramDetails() {
        return programDetails;
    }

    public void setProgramDetails(String programDetails) {
        this.programDetails = programDetails;
    }

    public String getSubscribesNumShow() {
        return subscribesNumShow;
    }

    /**
     * Like every setter, stores the value with no check; subscribesNum and subscribesNumShow are
     * independent, so updating one leaves the other unchanged.
     */
    public void setSubscribesNumShow(String subscribesNumShow) {
        this.subscribesNumShow = subscribesNumShow;
    }

}
