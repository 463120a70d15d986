package com.braterex.tupianyasuo;

import android.app.Application;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Initialises xUtils and holds the one configuration of the history database.
 */
public class App extends Application {

    private static final DbManager.DaoConfig DB_CONFIG = new DbManager.DaoConfig()
            .setDbName("tupianyasuo.db")
            .setDbVersion(1);

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }

    public static DbManager.DaoConfig getDBConfig() {
        return DB_CONFIG;
    }
}
