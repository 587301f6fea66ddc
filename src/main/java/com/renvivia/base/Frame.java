/*
 * On the first getInstanceWithInit call, lazily creates one process-wide holder of the application
 * context and preferences. That call also starts the shared image loader if nothing else has, and
 * runs DBMigrate once. getInstance only reads the holder, so it returns null until that first
 * call, and every other method needs the instance. initDb opens the database helper over DB_NAME
 * and may be called again to reopen it; the put methods and exit write through to
 * LocalSharedPreferences.
 */
package com.renvivia.base;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renvivia.base.compatible.DBMigrate;
import com.renvivia.base.core.Config;
import com.renvivia.base.localpersistence.DeviceLocalInformation;
import com.renvivia.base.localpersistence.LocalSharedPreferences;
import com.renvivia.frame.dao.DaoMaster;

/**
 * Process-wide entry to the library: the application context, the local preferences, the image
 * loader and the zone database that DBMigrate copies from the assets.
 */
public class Frame {
    private static final String DB_NAME = "data.db";
    private static Frame instance = null;

    private Context appContext;
    private LocalSharedPreferences localSharedPreferences;
    private SQLiteOpenHelper dbHelp;

    private Frame() {
    }

    public static Frame getInstance() {
        return instance;
    }

    public static synchronized Frame getInstanceWithInit(Context context) {
        if (instance == null) {
            instance = new Frame();
            // The application context lives as long as the process, so the singleton holds no
            // activity.
            instance.appContext = context.getApplicationContext();
            instance.localSharedPreferences = LocalSharedPreferences.getInstance(instance.appContext);
            // Leaves an existing loader configuration in place rather than replacing it.
            if (!ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(instance.appContext));
            }
            new DBMigrate(instance.appContext).run();
        }
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public LocalSharedPreferences getLocalSharedPreferences() {
        return localSharedPreferences;
    }

    public DeviceLocalInformation getDeviceInfo() {
        return localSharedPreferences.getDeviceInfomation();
    }

    public void putString(String key, String value) {
        localSharedPreferences.commitInformation(key, value);
    }

    public void putBoolean(String key, boolean value) {
        localSharedPreferences.putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        localSharedPreferences.putInt(key, value);
    }

    /**
     * (Re)opens the zone database after DBMigrate has put its file in place.
     */
    public synchronized void initDb() {
        // Closes the old helper before replacing it, so its open connection is released when the
        // database is reopened.
        if (dbHelp != null) {
            dbHelp.close();
        }
        dbHelp = new DaoMaster.OpenHelper(appContext, DB_NAME, null);
    }

    public SQLiteOpenHelper getDbHelp() {
        return dbHelp;
    }

    /**
     * Forgets the login: the stored session cookies and the login flag.
     */
    public void exit() {
        putString(Config.LONIN_ID, "");
        putBoolean(Config.ISLONIN, false);
    }
}
