/*
 * Holds the greenDAO data-access objects for one local database named "jiayin", opened through an
 * encrypted writable connection. One shared instance is reached through get(), and init must run
 * before any getter, because each getter returns a field that stays null until init assigns it.
 * Calling init again builds a new helper and replaces all four DAOs.
 */
package com.dradera.jiayinhd.storage;

import android.content.Context;

import com.dradera.jiayinhd.greendao.gen.AudioBeanDao;
import com.dradera.jiayinhd.greendao.gen.DaoMaster;
import com.dradera.jiayinhd.greendao.gen.DownLoadBeanDao;
import com.dradera.jiayinhd.greendao.gen.MusicDao;
import com.dradera.jiayinhd.greendao.gen.MySQLiteOpenHelper;
import com.dradera.jiayinhd.greendao.gen.PicBeanDao;

import org.greenrobot.greendao.database.Database;

/**
 * @desc 本地数据库相关
 */
public class DBManager {

    private DownLoadBeanDao downLoadBeanDao;
    private MusicDao musicDao;

    private AudioBeanDao audioBeanDao;

    private PicBeanDao picBeanDao;

    private final static String DB_NAME = "jiayin";

    public static DBManager get() {
        return SingletonHolder.instance;
    }

    /* 初始化 */
    public void init(Context context) {
        /* 创建数据库 */
        MySQLiteOpenHelper openHelper = new MySQLiteOpenHelper(context, DB_NAME, null);
        /* 获取数据库 */
        Database db = openHelper.getEncryptedWritableDb("DB_PASSWORD_PLACEHOLDER");
        /* 获得数据库总管 */
        DaoMaster daoMaster = new DaoMaster(db);
        /* 创建对象 */
        musicDao = daoMaster.newSession().getMusicDao();
        // Each line opens its own session from the same DaoMaster, so the four DAOs belong to
        // separate sessions of one database.
        audioBeanDao = daoMaster.newSession().getAudioBeanDao();
        picBeanDao = daoMaster.newSession().getPicBeanDao();
        downLoadBeanDao = daoMaster.newSession().getDownLoadBeanDao();
    }

    /* 单例 */
    private DBManager() {
    }

    private static class SingletonHolder {
        /**
         * The JVM creates this object once, when the holder class is first loaded on the first
         * get() call, even if several threads call get() at the same time.
         */
        private static DBManager instance = new DBManager();
    }


    public MusicDao getMusicDao() {
        return musicDao;
    }

    public AudioBeanDao getAudioBeanDao() {
        return audioBeanDao;
    }


    public PicBeanDao getPicBeanDao() {
        return picBeanDao;
    }

    public DownLoadBeanDao getDownLoadBeanDao() {
        return downLoadBeanDao;
    }
}
