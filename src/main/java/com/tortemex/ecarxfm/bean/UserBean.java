/*
 * Keeps three public String fields, photo, uid and sid, with plain getters and setters; being
 * Serializable, an instance can pass through Java serialization whole.
 */
package com.tortemex.ecarxfm.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    public String photo;
    public String uid;
    public String sid;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
