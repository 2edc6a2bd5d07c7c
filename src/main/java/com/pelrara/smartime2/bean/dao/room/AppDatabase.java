/*
 * Acts as the single Room database for the app, kept in one file, and hands out one DAO object for
 * each stored record type. Callers reach it only through getInstance, which builds it on the first
 * call and returns that same object afterwards. Room implements each abstract DAO getter, so every
 * DAO it returns works on this one database.
 */
package com.pelrara.smartime2.bean.dao.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.pelrara.smartime2.bean.dao.room.idao.AlarmClockDao;
import com.pelrara.smartime2.bean.dao.room.idao.BloodDao;
import com.pelrara.smartime2.bean.dao.room.idao.BloodDetailDao;
import com.pelrara.smartime2.bean.dao.room.idao.ContactDao;
import com.pelrara.smartime2.bean.dao.room.idao.DeviceAdapterDao;
import com.pelrara.smartime2.bean.dao.room.idao.EcgReportDao;
import com.pelrara.smartime2.bean.dao.room.idao.HeartDao;
import com.pelrara.smartime2.bean.dao.room.idao.HeartDetailDao;
import com.pelrara.smartime2.bean.dao.room.idao.OxygenDao;
import com.pelrara.smartime2.bean.dao.room.idao.OxygenDetailDao;
import com.pelrara.smartime2.bean.dao.room.idao.QRCodeDao;
import com.pelrara.smartime2.bean.dao.room.idao.SleepDao;
import com.pelrara.smartime2.bean.dao.room.idao.SleepDetailDao;
import com.pelrara.smartime2.bean.dao.room.idao.SportDetailDao;
import com.pelrara.smartime2.bean.dao.room.idao.StepDao;
import com.pelrara.smartime2.bean.dao.room.idao.StepDetailDao;
import com.pelrara.smartime2.bean.dao.room.idao.TemperatureDao;
import com.pelrara.smartime2.bean.dao.room.idao.TemperatureDetailDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Read only when the first instance is built; changing it later has no effect on the database
     * that already exists.
     */
    public static String DATABASE_NAME = "LookFit.db";

    /**
     * Stays set for the rest of the process once built; only getInstance writes it.
     */
    private static AppDatabase databaseInstance;

    /**
     * Synchronized so that two threads making the first call at the same time cannot build two
     * databases.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (databaseInstance == null) {
            // Uses the application context so the singleton does not keep an Activity or other
            // short-lived context alive.
            RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME);
            // Lets DAO calls run on the main thread; without it Room throws IllegalStateException
            // for queries made there.
            builder.allowMainThreadQueries();
            // When the stored schema version has no migration path, Room drops and recreates the
            // tables, so all stored rows are lost.
            builder.fallbackToDestructiveMigration();
            databaseInstance = (AppDatabase) builder.build();
        }
        return databaseInstance;
    }

    public abstract ContactDao contactDao();//实体类设置对应操作

    public abstract SleepDao sleepDao();//实体类设置对应操作

    public abstract SleepDetailDao sleepDetailDao();//实体类设置对应操作

    public abstract StepDao stepDao();//实体类设置对应操作

    public abstract StepDetailDao stepDetailDao();//实体类设置对应操作

    public abstract HeartDao heartDao();//实体类设置对应操作

    public abstract HeartDetailDao heartDetailDao();//实体类设置对应操作

    public abstract AlarmClockDao alarmClockDao();//实体类设置对应操作

    public abstract TemperatureDao temperatureDao();//实体类设置对应操作

    public abstract TemperatureDetailDao temperatureDetailDao();//实体类设置对应操作

    public abstract BloodDao bloodDao();//实体类设置对应操作

    public abstract BloodDetailDao bloodDetailDao();//实体类设置对应操作

    public abstract OxygenDao oxygenDao();//实体类设置对应操作

    public abstract OxygenDetailDao oxygenDetailDao();//实体类设置对应操作

    public abstract SportDetailDao sportDetailDao();//实体类设置对应操作

    public abstract QRCodeDao qRCodeDao();//实体类设置对应操作

    public abstract DeviceAdapterDao deviceAdapterDao();//实体类设置对应操作

    public abstract EcgReportDao ecgReportDao();//实体类设置对应操作
}
