/*
 * Row of the playback history table that also serves as a playable media source. Room persists its
 * public fields, and the IMediaSource methods map the player's id, url, duration, played position,
 * program and images onto those same fields. Equality and hashing rest only on audio_id ignoring
 * case, so two records for the same audio match in sets and maps whatever their row id.
 */
package com.tortemex.ecarxfm.db.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.tortemex.ecarxfm.mediaplayer.IMediaSource;

import java.io.Serializable;
import java.util.Locale;

@Entity(tableName = "fm_audio_historical_record")
public class AudioMediaEntity implements Serializable, IMediaSource {
    /**
     * Row key that Room assigns on insert while it is still 0; updates find the row by this value,
     * not by audio_id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Identity of the audio for lookups, equals and hashCode; getMediaSourceId and
     * setMediaSourceId read and write this same field.
     */
    public String audio_id;
    public String audio_url;
    public String title;
    /**
     * Total length, exposed to the player through getDuration and setDuration.
     */
    public long max_length;
    /**
     * Played position, exposed through getAreadPlayDuration; it is stored with each history row,
     * so a later read returns the last saved value.
     */
    public long already_play_length;
    public String is_free;
    public float is_buy;
    public String param1;
    public String param2;
    public String param3;
    /**
     * Sort key of the history query, which lists the largest value first.
     */
    public long create_time;
    public float price;
    /**
     * programId and programName are read through the IMediaSource getters below; smallImage and
     * largeImage have both their own getters and the ...ImageUrl overrides.
     */
    public String programId;
    public String programName;
    public String smallImage;
    public String largeImage;

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(String audio_id) {
        this.audio_id = audio_id;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public long getMax_length() {
        return max_length;
    }

    public void setMax_length(long max_length) {
        this.max_length = max_length;
    }

    public long getAlready_play_length() {
        return already_play_length;
    }

    public void setAlready_play_length(long already_play_length) {
        this.already_play_length = already_play_length;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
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

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public float getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(float is_buy) {
        this.is_buy = is_buy;
    }


    /**
     * Two entities are equal when both are exactly AudioMediaEntity, so a subclass never matches,
     * and their audio_id values match ignoring case: "AB12" equals "ab12". Row id and all other
     * fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        boolean resultFlag = false;
        if (this == o) {
            resultFlag = true;
        } else if (o != null && AudioMediaEntity.class == o.getClass()) {
            resultFlag = audio_id.equalsIgnoreCase(((AudioMediaEntity) o).audio_id);
        }
        return resultFlag;
    }

    /**
     * Hashes audio_id ignoring case, as equals compares it; throws on a null audio_id.
     */
    @Override
    public int hashCode() {
        return audio_id.toLowerCase(Locale.ROOT).hashCode();
    }

    /**
     * The player's display text is the title.
     */
    @Override
    public String getContent() {
        return title;
    }

    @Override
    public String getMediaSourceId() {
        return audio_id;
    }

    @Override
    public String getMediaSourceUrl() {
        return audio_url;
    }

    /**
     * Reports the stored played position; setAreadPlayDuration writes the same field, so a
     * position set by the player reaches the table once the row is saved through updateRecord.
     */
    @Override
    public long getAreadPlayDuration() {
        return already_play_length;
    }

    @Override
    public long getDuration() {
        return max_length;
    }

    @Override
    public String getProgramId() {
        return programId;
    }

    @Override
    public String getProgramName() {
        return programName;
    }

    @Override
    public String getSmallImageUrl() {
        return smallImage;
    }

    @Override
    public String getLargeImageUrl() {
        return largeImage;
    }


    /**
     * These IMediaSource setters write the Room fields directly, so a changed id or url is
     * persisted on the next insert or update.
     */
    @Override
    public void setMediaSourceId(String id) {
        this.audio_id = id;
    }

    @Override
    public void setMediaSourceUrl(String url) {
        this.audio_url = url;
    }

    @Override
    public void setAreadPlayDuration(long duration) {
        this.already_play_length = duration;
    }

    @Override
    public void setDuration(long duration) {
        this.max_length = duration;
    }

}
