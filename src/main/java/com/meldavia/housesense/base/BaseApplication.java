/*
 * Application class that, at process start, enables multidex, makes sure the app directory exists,
 * opens a writable database wrapped in a DAO session, and sets up the gallery picker to use that
 * directory. It stores itself in a static field so other code can reach the shared session and
 * database through getApplication.
 */
package com.meldavia.housesense.base;

import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.db.DBHelper;
import com.meldavia.housesense.dao.DaoMaster;
import com.meldavia.housesense.dao.DaoSession;
import com.meldavia.housesense.uitils.Constant;
import com.meldavia.housesense.view.GlideImageLoader;
import com.ezon.health.utils_lib.FileUtils;
import com.ezon.health.utils_lib.LogUtils;

public class BaseApplication extends MultiDexApplication {
    private static BaseApplication myApplication = null;
    public static final String serviceName = "com.meldavia.housesense.service.ScanService";
    private DaoSession mDaoSession;
    private DaoMaster mDaoMaster;
    private SQLiteDatabase db;
    private DBHelper mHelper;

    public void onCreate() {
        super.onCreate();
        ButterKnife.setDebug(false);
        // Assigned early so getApplication returns this instance during the rest of startup.
        myApplication = this;
        MultiDex.install(this);
        // The directory must exist before the gallery config below points its photo and cache
        // folders at it.
        FileUtils.createOrExistsDir(Constant.DIR);
        setupDatabase();
        initGallery();

    }

    private void setupDatabase() {
        mHelper = new DBHelper(this);
        // One writable database and one session are opened here and shared through the getters for
        // the life of the process.
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    private void initGallery() {
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(getResources().getColor(R.color.bar_bg))
                .setIconBack(R.mipmap.fanhui_icon)
                .setTitleBarTextColor(getResources().getColor(R.color.grey_font_34))
                .setEditPhotoBgTexture(getResources().getDrawable(R.color.bar_bg))
                .build();
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(false)
                .setEnableCrop(false)
                .setEnableRotate(true)
                .setForceCrop(true)
                .setForceCrop(true)
                .build();
        // Camera photos and the edit cache both go to the same app directory created in onCreate.
        CoreConfig coreConfig = new CoreConfig.Builder(this, new GlideImageLoader(), theme)
                .setTakePhotoFolder(FileUtils.getFileByPath(Constant.DIR))
                .setEditPhotoCacheFolder(FileUtils.getFileByPath(Constant.DIR))
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);

    }


    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * Logs an error and returns null when called before onCreate has run.
     */
    public static BaseApplication getApplication() {
        if (myApplication == null) {
            LogUtils.e("application为null", "+_______________________________");
        }
        return myApplication;
    }


}
