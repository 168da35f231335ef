/*
 * Holds one audio item's display data, mostly as public String fields with plain getters and
 * setters, plus a list of AudioStreamBean entries. Being Serializable, it and its nested stream
 * entries can be written out together, for example when a BannerBean carries it as resourceInfo.
 * Because the fields are public, code can read them directly or through accessors. The two routes
 * match except for the 370 image: its getter falls back to other sizes, while the field keeps its
 * raw value. Unset String fields stay null and the two long fields stay 0.
 */
package com.tortemex.ecarxfm.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable needs every non-transient field to be serializable at write time: String and long
 * are, AudioStreamBean implements it, and the List held in audiolist must be a serializable
 * implementation too.
 */
public class AudioBean implements Serializable{

    public String id;
    /**
     * Fields ending in Show are text as given, kept separately from counts such as listenNum, and
     * nothing here derives one from the other.
     */
    public String collectNumShow;
    /**
     * Flags such as isFree, isTwy, isVideo and isBuy are held as String, not boolean, so callers
     * compare text, and their allowed values are not fixed in this class.
     */
    public String isFree;
    public String leadNumShow;
    public String listenNumShow;
    public String description;
    public String bigPictureUrl;
    public String middlePictureUrl;
    public String smallPictureUrl;
    public String reSmallPictureUrl;
    public String tags;
    public String source;
    public String isTwy;
    public String sourceSort;
    public String title;
    public String downloadNumShow;
    public String watchingNum;
    public String reProgramName;
    public String compere;
    public String controllNum;
    public String videoUrl;
    public String episode;
    public String commentNum;
    public String operator;
    public String isVideo;
    public String isBuy;
    public String reTitle;
    /**
     * duration is a primitive long, so an item whose duration was never set reads 0 rather than
     * null, and its unit is not fixed here.
     */
    public long duration;
    /**
     * programId and programName tie this item to a program by value only; no program object is
     * held here.
     */
    public String programId;
    public String focusMap;
    public String programName;
    public String listenNum;
    public String sort;
    public String creator;
    /**
     * createTime is a long while updateTime and publishTime below are Strings, so the three times
     * cannot be compared directly without converting.
     */
    public long createTime;
    public String updateTime;
    public String publishTime;
    /**
     * Each imgW_H field holds one image reference for the size in its name; only img370_370 has a
     * getter with fallback logic.
     */
    public String img194_194;
    public String img180_240;
    public String img297_194;
    public String img100_100;
    public String img640_640;
    public String img370_370;

    /**
     * audiolist holds the stream entries for this item, is null until set, and neither accessor
     * copies it.
     */
    public List<AudioStreamBean> audiolist;

    public String getTags() {
        return tags;
    }

    /**
     * Stores tags exactly as given, with no splitting or trimming.
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * 优先返回 370 图，依次回退到 640 图和 194 图
     */
    public String getImg370_370() {
        // TextUtils.isEmpty treats both null and an empty string as missing, so a blank 370 value
        // moves on to the next size.
        if(!TextUtils.isEmpty(this.img370_370))
        {
            return this.img370_370;
        }else if(!TextUtils.isEmpty(this.img640_640))
        {
            // For example, img370_370 "" with img640_640 "a.jpg" returns "a.jpg".
            return this.img640_640;
        }else
        {
            // With both earlier sizes missing, img194_194 is returned unchecked, so the result can
            // still be null or empty.
            return this.img194_194;
        }
    }

    /**
     * Setting an empty string here does not hide the other sizes, because getImg370_370 still
     * falls back to 640 and then 194.
     */
    public void setImg370_370(String img370_370) {
        this.img370_370 = img370_370;
    }

    /**
     * Unlike getImg370_370, this returns the raw field with no fallback.
     */
    public String getImg640_640() {
        return img640_640;
    }

    public void setImg640_640(String img640_640) {
        this.img640_640 = img640_640;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCollectNumShow() {
        return collectNumShow;
    }

    public void setCollectNumShow(String collectNumShow) {
        this.collectNumShow = collectNumShow;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getLeadNumShow() {
        return leadNumShow;
    }

    public void setLeadNumShow(String leadNumShow) {
        this.leadNumShow = leadNumShow;
    }

    public String getListenNumShow() {
        return listenNumShow;
    }

    public void setListenNumShow(String listenNumShow) {
        this.listenNumShow = listenNumShow;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBigPictureUrl() {
        return bigPictureUrl;
    }

    public void setBigPictureUrl(String bigPictureUrl) {
        this.bigPictureUrl = bigPictureUrl;
    }

    public String getMiddlePictureUrl() {
        return middlePictureUrl;
    }

    public void setMiddlePictureUrl(String middlePictureUrl) {
        this.middlePictureUrl = middlePictureUrl;
    }

    public String getSmallPictureUrl() {
        return smallPictureUrl;
    }

    public void setSmallPictureUrl(String smallPictureUrl) {
        this.smallPictureUrl = smallPictureUrl;
    }

    public String getReSmallPictureUrl() {
        return reSmallPictureUrl;
    }

    public void setReSmallPictureUrl(String reSmallPictureUrl) {
        this.reSmallPictureUrl = reSmallPictureUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getIsTwy() {
        return isTwy;
    }

    public void setIsTwy(String isTwy) {
        this.isTwy = isTwy;
    }

    public String getSourceSort() {
        return sourceSort;
    }

    public void setSourceSort(String sourceSort) {
        this.sourceSort = sourceSort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownloadNumShow() {
        return downloadNumShow;
    }

    public void setDownloadNumShow(String downloadNumShow) {
        this.downloadNumShow = downloadNumShow;
    }

    public String getWatchingNum() {
        return watchingNum;
    }

    public void setWatchingNum(String watchingNum) {
        this.watchingNum = watchingNum;
    }

    public String getReProgramName() {
        return reProgramName;
    }

    public void setReProgramName(String reProgramName) {
        this.reProgramName = reProgramName;
    }

    public String getCompere() {
        return compere;
    }

    public void setCompere(String compere) {
        this.compere = compere;
    }

    public String getControllNum() {
        return controllNum;
    }

    public void setControllNum(String controllNum) {
        this.controllNum = controllNum;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getReTitle() {
        return reTitle;
    }

    public void setReTitle(String reTitle) {
        this.reTitle = reTitle;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Any long is accepted, including negative values; nothing here checks the range.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getFocusMap() {
        return focusMap;
    }

    public void setFocusMap(String focusMap) {
        this.focusMap = focusMap;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getListenNum() {
        return listenNum;
    }

    public void setListenNum(String listenNum) {
        this.listenNum = listenNum;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Returns the raw value; getImg370_370 also ends here as its last fallback.
     */
    public String getImg194_194() {
        return img194_194;
    }

    public void setImg194_194(String img194_194) {
        this.img194_194 = img194_194;
    }

    public String getImg180_240() {
        return img180_240;
    }

    public void setImg180_240(String img180_240) {
        this.img180_240 = img180_240;
    }

    public String getImg297_194() {
        return img297_194;
    }

    public void setImg297_194(String img297_194) {
        this.img297_194 = img297_194;
    }

    public String getImg100_100() {
        return img100_100;
    }

    public void setImg100_100(String img100_100) {
        this.img100_100 = img100_100;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean's
     * audiolist.
     */
    public List<AudioStreamBean> getAudiolist() {
        return audiolist;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here.
     */
    public void setAudiolist(List<AudioStreamBean> audiolist) {
        this.audiolist = audiolist;
    }
}
