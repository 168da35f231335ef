/*
 * Holds one entry of AudioBean's audiolist: a stream, a file path, a default marker and a size,
 * all as Strings with plain accessors. Being Serializable lets it be written out inside its
 * AudioBean.
 */
package com.tortemex.ecarxfm.bean;

import java.io.Serializable;

public class AudioStreamBean implements Serializable{

    public String audioStream;
    public String filePath;
    public String isDefault;
    public String size;

    public String getAudioStream() {
        return audioStream;
    }

    public void setAudioStream(String audioStream) {
        this.audioStream = audioStream;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
