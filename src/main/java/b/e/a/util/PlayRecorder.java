/*
 * Tracks how long the user listens to one source and reports that total as a single analytics
 * event. updateRecord receives play slices as PlayRecord values. Slices with the same rid and pid
 * add up in the current record, while a different source, a null or the empty record first flushes
 * the old total. flushRecord sends "rid_pid_duration" and resets to emptyRecord, and changes are
 * mirrored into four preference keys so a total survives a restart. The shared instance comes from
 * Companion.getInstance, which loads those preferences before publishing it.
 */
package b.e.a.util;

import android.util.Log;

import app.util.PrefUtils;

import com.fm.common.baseapp.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayRecorder {

    /**
     * Written only through setInstance. Being volatile lets getInstance do its first check without
     * taking the lock.
     */
    public volatile static PlayRecorder INSTANCE = null;
    public static final Companion Companion = new Companion(null);


    /**
     * One listening slice or one running total. pid and rid name the source, and duration is the
     * only mutable field.
     */
    public final static class PlayRecord {

        /**
         * Preference keys that saveToPrefs writes and loadFromPrefs reads, one per field.
         */
        @NotNull
        public static final String KEY_PID = "last_listen_pid";
        @NotNull
        public static final String KEY_RID = "last_listen_rid";
        @NotNull
        public static final String KEY_DURATION = "last_listen_duration";
        @NotNull
        public static final String KEY_TITLE = "last_listen_title";
        public static final Companion Companion = new Companion(null);

        @NotNull
        public final String pid;
        @NotNull
        public final String rid;
        public int duration;
        @NotNull
        public final String title;

        public PlayRecord(@NotNull String pid, @NotNull String rid, int duration, @NotNull String title) {
            Intrinsics.checkNotNullParameter(pid, "pid");
            Intrinsics.checkNotNullParameter(rid, "rid");
            Intrinsics.checkNotNullParameter(title, "title");

            this.pid = pid;
            this.rid = rid;
            this.duration = duration;
            this.title = title;
        }

        public final int getDurationValue() {
            return this.duration;
        }

        @NotNull
        public final String getPidValue() {
            return this.pid;
        }

        @NotNull
        public final String getRidValue() {
            return this.rid;
        }

        @NotNull
        public final String getTitleValue() {
            return this.title;
        }

        /**
         * Matches on rid and pid only, so records with different durations or titles still count
         * as one source. updateRecord uses this to choose between adding and switching.
         */
        public final boolean isSameSource(@NotNull PlayRecord another) {
            Intrinsics.checkNotNullParameter(another, "another");
            return Intrinsics.areEqual(another.rid, this.rid)
                    && Intrinsics.areEqual(another.pid, this.pid);
        }

        public final void setDuration(int duration) {
            this.duration = duration;
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        // Fields whose bit is set in the mask are taken from the given record.
        public static PlayRecord copyWithDefaults(PlayRecord record, String pid, String rid, int duration, String title, int mask, Object unused) {
            // Example: mask 5 sets bits 1 and 4, so pid and duration come from record, while rid
            // and title keep the values passed in.
            if ((mask & 1) != 0) {
                pid = record.pid;
            }

            if ((mask & 2) != 0) {
                rid = record.rid;
            }

            if ((mask & 4) != 0) {
                duration = record.duration;
            }

            if ((mask & 8) != 0) {
                title = record.title;
            }

            // Builds a new record and leaves the source record unchanged.
            return record.copy(pid, rid, duration, title);
        }

        @NotNull
        public final String getPid() {
            return this.pid;
        }

        @NotNull
        public final String getRid() {
            return this.rid;
        }

        public final int getDuration() {
            return this.duration;
        }

        @NotNull
        public final String getTitle() {
            return this.title;
        }

        @NotNull
        public final PlayRecord copy(@NotNull String pid, @NotNull String rid, int duration, @NotNull String title) {
            Intrinsics.checkNotNullParameter(pid, "pid");
            Intrinsics.checkNotNullParameter(rid, "rid");
            Intrinsics.checkNotNullParameter(title, "title");
            return new PlayRecord(pid, rid, duration, title);
        }

        /**
         * Compares all four fields. A record built with the same values as emptyRecord, such as
         * one restored from empty prefs, is therefore treated as empty by updateRecord and
         * flushRecord.
         */
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof PlayRecord) {
                    PlayRecord otherRecord = (PlayRecord) other;
                    if (Intrinsics.areEqual(this.pid, otherRecord.pid) && Intrinsics.areEqual(this.rid, otherRecord.rid) && this.duration == otherRecord.duration && Intrinsics.areEqual(this.title, otherRecord.title)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Combines the same four fields as equals with factor 31, so equal records get equal
         * hashes.
         */
        public int hashCode() {
            String pidValue = this.pid;
            int result = (pidValue != null ? pidValue.hashCode() : 0) * 31;
            String ridValue = this.rid;
            result = ((result + (ridValue != null ? ridValue.hashCode() : 0)) * 31 + this.duration) * 31;
            String titleValue = this.title;
            return result + (titleValue != null ? titleValue.hashCode() : 0);
        }

        @NotNull
        public String toString() {
            return "Record(pid=" + this.pid + ", rid=" + this.rid + ", duration=" + this.duration + ", title=" + this.title + ")";
        }

    }

    @Nullable
    public PlayRecord record;
    /**
     * Sentinel for nothing being tracked: empty pid and rid, and a duration of 0. updateRecord
     * replaces a record equal to it instead of adding to it, so its duration never grows.
     */
    @NotNull
    public final PlayRecord emptyRecord = new PlayRecord("", "", 0, "空");


    /**
     * Missing prefs yield the sentinel; pid and rid must be non-null or the checks throw.
     */
    private final void loadFromPrefs() {
        String pid = PrefUtils.getString(PlayRecord.KEY_PID);
        Intrinsics.checkNotNullExpressionValue(pid, "PrefUtils.getString(PlayRecord.KEY_PID)");
        String rid = PrefUtils.getString(PlayRecord.KEY_RID);
        Intrinsics.checkNotNullExpressionValue(rid, "PrefUtils.getString(PlayRecord.KEY_RID)");
        int duration = PrefUtils.getInt(PlayRecord.KEY_DURATION);
        // With nothing saved yet this gives the sentinel itself, so no empty record is reported.
        String title = PrefUtils.getStringWithDefault(PlayRecord.KEY_TITLE, emptyRecord.title);
        Intrinsics.checkNotNullExpressionValue(title, "PrefUtils.getStringWithDefault(PlayRecord.KEY_TITLE, emptyRecord.title)");
        // Replaces whatever record was held. getInstance calls this through restore only on a
        // fresh instance.
        this.record = new PlayRecord(pid, rid, duration, title);
    }

    private final void saveToPrefs(PlayRecord record) {
        // A null record, or a null getter result, is written as empty pid and rid, zero duration
        // and a fixed placeholder title.
        String lastPid = record != null ? record.getPidValue() : "";
        if (lastPid == null) {
            lastPid = "";
        }
        PrefUtils.putString(PlayRecord.KEY_PID, lastPid);
        String lastRid = record != null ? record.getRidValue() : "";
        if (lastRid == null) {
            lastRid = "";
        }
        PrefUtils.putString(PlayRecord.KEY_RID, lastRid);

        int lastDuration = record != null ? record.getDurationValue() : 0;
        PrefUtils.putInt(PlayRecord.KEY_DURATION, lastDuration);

        String lastTitle = record != null ? record.getTitleValue() : "标题未知";
        if (lastTitle == null) {
            lastTitle = "标题未知";
        }
        PrefUtils.putString(PlayRecord.KEY_TITLE, lastTitle);
    }

    public final void updateRecord(@Nullable PlayRecord newRecord) {
        // Null or empty input ends tracking. Any running total is sent first, then the sentinel is
        // set even if nothing was flushed.
        if (newRecord == null || Intrinsics.areEqual(newRecord, this.emptyRecord)) {
            flushRecord();
            this.record = this.emptyRecord;
            return;
        }
        // The first slice after an empty state starts a new total and is saved at once.
        if (this.record == null || Intrinsics.areEqual(this.record, this.emptyRecord)) {
            this.record = newRecord;
            saveToPrefs(newRecord);
            Log.d("PPPP_NEW", this.record.getDurationValue() + " @ " + this.record.getTitleValue());
            return;
        }
        // Example: the current total is 30 for rid r1 and pid p1. A new slice of 10 for r1 and p1
        // raises it to 40, while a slice for r2 sends r1_p1_30 and starts a new total of 10.
        if (this.record.isSameSource(newRecord)) {
            // Adds into the held object itself, so a caller holding it through getRecord sees the
            // new duration.
            this.record.setDuration(this.record.getDurationValue() + newRecord.getDurationValue());
            Log.d("PPPP_ACC", "add " + newRecord.getDurationValue() + " to " + this.record.getDurationValue() + " @ " + this.record.getTitleValue());
        } else {
            // Sends the old total before it is replaced. flushRecord also writes the empty record
            // to prefs, which the save below then overwrites.
            this.flushRecord();
            this.record = newRecord;
            Log.d("PPPP_SWITCH", this.record.getDurationValue() + " @ " + this.record.getTitleValue());
        }
        // Saves after both branches, so a restart resumes the current total.
        saveToPrefs(this.record);
    }

    public final void flushRecord() {
        String info;
        // Does nothing when no record is held or the record equals the sentinel, so repeated
        // flushes send at most one event per total.
        if (this.record != null && !Intrinsics.areEqual(this.record, this.emptyRecord)) {
            // The payload joins rid, pid and duration with underscores. For example, rid r1, pid
            // p1 and duration 40 give r1_p1_40.
            info = new StringBuilder()
                    .append(this.record.getRidValue())
                    .append('_')
                    .append(this.record.getPidValue())
                    .append('_')
                    .append(this.record.getDurationValue())
                    .toString();
            Log.d("PPPP_Send", info);
            Companion.onDurationEvent(info);
            // Resetting and saving keeps the same total from being sent again after a restart.
            this.record = this.emptyRecord;
            saveToPrefs(this.record);
        }
    }

    public final @Nullable PlayRecord getRecord() {
        return this.record;
    }

    @NotNull
    public final PlayRecord getEmptyRecord() {
        return this.emptyRecord;
    }

    /**
     * Sets the record without saving it to prefs or sending anything.
     */
    public final void setRecord(@Nullable PlayRecord record) {
        this.record = record;
    }

    public final static class Companion {
        public Companion() {
        }

        @NotNull
        public final PlayRecorder getInstance() {
            // The unlocked read serves the common case. The second read under the lock stops two
            // threads from each creating and restoring an instance.
            PlayRecorder instance = currentInstance();
            if (instance == null) {
                synchronized(this) {
                    instance = currentInstance();
                    if (instance == null) {
                        instance = new PlayRecorder();
                        // Restored before it is published, so no caller sees it without its record.
                        restore(instance);
                        setInstance(instance);
                    }
                }
            }

            return instance;
        }

        /**
         * Each of these sends one analytics event on the app context, with the given id or
         * duration string as its value.
         */
        @JvmStatic
        public final void onEpisodeEvent(@NotNull String rid) {
            Intrinsics.checkNotNullParameter(rid, "rid");
            MobclickAgent.onEvent(BaseApplication.getAppContext(), "play_event_episode", rid);
        }

        @JvmStatic
        public final void onProgramEvent(@NotNull String pid) {
            Intrinsics.checkNotNullParameter(pid, "pid");
            MobclickAgent.onEvent(BaseApplication.getAppContext(), "play_event_program", pid);
        }

        @JvmStatic
        public final void onDurationEvent(@NotNull String info) {
            Intrinsics.checkNotNullParameter(info, "info");
            MobclickAgent.onEvent(BaseApplication.getAppContext(), "play_event_pdur", info);
        }


        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    /**
     * Static forwarders to the Companion events, callable without an instance.
     */
    @JvmStatic
    public static final void reportEpisode(@NotNull String episode) {
        Companion.onEpisodeEvent(episode);
    }

    @JvmStatic
    public static final void reportProgram(@NotNull String program) {
        Companion.onProgramEvent(program);
    }

    @JvmStatic
    public static final void reportDuration(@NotNull String info) {
        Companion.onDurationEvent(info);
    }

    public static final PlayRecorder currentInstance() {
        return INSTANCE;
    }

    public static final void restore(PlayRecorder instance) {
        instance.loadFromPrefs();
    }

    public static final void setInstance(PlayRecorder instance) {
        INSTANCE = instance;
    }

}
