/*
 * Wraps a list of media sources with the index now playing, a list type from the constants below,
 * a page and a maxSize. It answers navigation questions: whether there is a next or previous item,
 * whether this is the last, and whether more may be loaded. Every check reads playIndex, which no
 * method here moves on its own, so callers advance it with setPlayIndex.
 */
package com.tortemex.ecarxfm.bean;

import com.tortemex.ecarxfm.mediaplayer.IMediaSource;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 用于封装播放列表需要的信息
 */

public class PlayListBean implements Serializable{

    //专辑
    public static final int ALBUM_TYPE = 1;
    //搜索单条信息
    public static final int SEARCH_SINGLE_TYPE = 2;
    //tab 下的热门推荐
    public static final int HOT_RECOMMEND_TYPE = 3;
    //历史记录展示的列表
    public static final int HISTORY_TYPE = 4;

    public List<IMediaSource> iMediaSources;

    public int playIndex;
    //列表类型
    public int listType;
    public int page;
    public int maxSize;

    /**
     * Defaults to ALBUM_TYPE, page 1 and maxSize 0.
     */
    public PlayListBean(List<IMediaSource> iMediaSources,int index) {
        this(iMediaSources,index,ALBUM_TYPE,1,0);
    }

    public PlayListBean(List<IMediaSource> iMediaSources, int playIndex,int listType,int page,int maxSize){
        this.iMediaSources = iMediaSources;
        this.playIndex = playIndex;
        this.listType = listType;
        this.page = page;
        this.maxSize = maxSize;

    }

    /**
     * Album lists always allow more. Hot-recommend lists allow more only while the list exists and
     * holds fewer than 100 items, so 99 gives true and 100 gives false. Every other type, and a
     * null hot list, gives false.
     */
    public boolean isEnableLoadMore() {
        if(listType == ALBUM_TYPE)
        {
            return true;
        }else if(listType == HOT_RECOMMEND_TYPE)
        {
            //开放100 条显示
            return !(iMediaSources == null || iMediaSources.size() >= 100);
        }

        return false;
    }

    public boolean haveNext() {
        if(iMediaSources == null){
            return false;
        }
        // With 5 items, index 3 gives true and index 4 gives false; an empty list compares against
        // -1 and gives false.
        return playIndex < (iMediaSources.size() - 1);
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public List<IMediaSource> getiMediaSources() {
        return iMediaSources;
    }

    public void setiMediaSources(List<IMediaSource> iMediaSources) {
        this.iMediaSources = iMediaSources;
    }


    public IMediaSource getCurrentIMediaSource()
    {
        if(iMediaSources == null || iMediaSources.isEmpty())
        {
            return null;
        }else
        {
            // playIndex must lie within 0 to size-1 here, since only null and empty lists are
            // checked first.
            return iMediaSources.get(playIndex);
        }
    }

    /**
     * 获取列表的最后一条数据
     */
    public IMediaSource getLastMediaSource()
    {
        if(iMediaSources == null || iMediaSources.isEmpty())
        {
            return null;
        }else
        {
            return iMediaSources.get(iMediaSources.size() - 1);
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Mixes playIndex with the list's own hash to match equals, leaving out listType, page and
        // maxSize. Because the list hash follows its contents, appending items changes the result.
        result = prime * result + playIndex;
        result = prime * result + ((iMediaSources == null) ? 0 : iMediaSources.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PlayListBean other = (PlayListBean) obj;
        if (playIndex != other.playIndex)
            return false;
        // Null-safe, as hashCode is.
        if (!Objects.equals(iMediaSources, other.iMediaSources))
            return false;
        return true;
    }



    public void addAudioList(List<IMediaSource> playList) {
        if(iMediaSources!=null){
            // Appends in place to the existing list, so that list must be mutable; with no list
            // yet, the items are dropped.
            iMediaSources.addAll(playList);
        }
    }

    public boolean havePrevious() {
        // Needs playIndex from 1 up to size-1, so index 0 or an out-of-range index gives false.
        return iMediaSources != null && playIndex > 0 && playIndex < iMediaSources.size();
    }

    public boolean isLastPosition() {
        return iMediaSources!=null && iMediaSources.size() > 0 && playIndex == iMediaSources.size() -1;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
