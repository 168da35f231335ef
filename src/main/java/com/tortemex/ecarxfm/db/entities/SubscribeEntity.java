/*
 * Room row for table fm_audio_subscribe, describing one program subscription of one user, with
 * plain getters and setters over public fields. The unique index on (program_id, user_id) allows
 * one row per program and user. What happens on a duplicate insert depends on the conflict
 * strategy of the DAO call used. The class is Serializable, so a row can be put into an Intent or
 * Bundle as a whole.
 */
package com.tortemex.ecarxfm.db.entities;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "fm_audio_subscribe", indices = {@Index(value = {"program_id", "user_id"}, unique = true)})
public class SubscribeEntity implements Serializable {
    // With autoGenerate, an id of 0 on insert lets SQLite assign the next id.
    @PrimaryKey(autoGenerate = true)
    public int id;
    // This is half of the unique key. SQLite treats NULLs as distinct in a unique index, so rows
    // with a null program_id or user_id never collide.
    public String program_id;
    public int sub_state;
    public String user_id;
    public String program_logo;
    public String title;
    public String param1;
    public String param2;
    public String param3;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public int getSub_state() {
        return sub_state;
    }

    public void setSub_state(int sub_state) {
        this.sub_state = sub_state;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getProgram_logo() {
        return program_logo;
    }

    public void setProgram_logo(String program_logo) {
        this.program_logo = program_logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam3() {
        return param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }
}
