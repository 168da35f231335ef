/*
 * Holds one program entry with an id, a logo, full and short names and an update time, all as
 * Strings with plain accessors. It is Serializable, so it can be passed or stored as a whole.
 */
package com.tortemex.ecarxfm.bean;

import java.io.Serializable;

public class MySubProgram implements Serializable {

    public String id;
    public String programLogo;
    public String programName;
    public String shortName;
    /**
     * updateTime is a String, so ordering entries by it compares text unless the value is parsed.
     */
    public String updateTime;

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

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
