/*
 * Declares the Room database holding the audio-history and subscription entity tables at schema
 * version 1, and registers ConvertersUtil so string lists are stored as JSON text. getInstance
 * builds one instance from the application context the first time it is called. buildDatabase adds
 * a callback whose onOpen copies each opened SupportSQLiteDatabase into the static database field,
 * while onCreate only logs. AppDataBase_Impl supplies the two DAO getters.
 */
package com.tortemex.ecarxfm.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.util.LogUtils;

import com.fm.common.baseapp.BaseApplication;
import com.tortemex.ecarxfm.db.dao.FMHistoricalRecordDao;
import com.tortemex.ecarxfm.db.dao.FMSubscribeDao;
import com.tortemex.ecarxfm.db.entities.AudioMediaEntity;
import com.tortemex.ecarxfm.db.entities.SubscribeEntity;

@Database(entities = {
        AudioMediaEntity.class,
        SubscribeEntity.class
}, version = 1)
@TypeConverters({
        ConvertersUtil.class,
})
public abstract class AppDataBase extends RoomDatabase {

    // Written only inside the synchronized getInstance, so code that reads this field directly
    // sees null until getInstance has run once.
    public volatile static AppDataBase instance;
    public static final String DATABASE_NAME = "tvFm.db";

    public static void prepare(Context context) {
    }

    public abstract FMHistoricalRecordDao getHistoricalRecordDao();

    public abstract FMSubscribeDao getSubscribeDao();


    // Holds the last connection passed to onOpen; it stays null until Room first opens the file,
    // which build() alone does not do.
    public static SupportSQLiteDatabase database;

    public static SupportSQLiteDatabase setDatabase(SupportSQLiteDatabase database) {
        AppDataBase.database = database;
        return database;
    }


    /**
     * 创建数据库
     */
    public static AppDataBase buildDatabase(Context context) {
        // Each call makes a new database object on the same file, so only getInstance should be
        // used to share one; allowMainThreadQueries turns off Room's check that DAO calls stay off
        // the UI thread.
        return Room.databaseBuilder(context, AppDataBase.class, DATABASE_NAME)
                .addMigrations().addCallback(new Callback() {


                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        LogUtils.logError("db", "数据库创建");
                    }

                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db) {
                        super.onOpen(db);
                        // Runs on every open, so the static field always points at the connection
                        // Room is currently using.
                        setDatabase(db);


                        LogUtils.logError("db", "数据库打开");
                    }
                })
                .allowMainThreadQueries()
                .build();
    }


    /**
     * 获取数据库实例
     */
    public synchronized static AppDataBase getInstance() {
        // The method is synchronized, so concurrent first callers build the database only once.
        if (instance == null) {
            instance = buildDatabase(BaseApplication.getAppContext());
        }
        return instance;
    }


}
