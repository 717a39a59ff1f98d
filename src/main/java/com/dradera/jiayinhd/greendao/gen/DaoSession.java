/*
 * Gives one database session its own copy of each DAO config and one instance of each of the four
 * DAOs. The DAOs are registered by entity class so that generic session calls find the right one.
 * Configs are cloned from the master's map before the identity scope is set, so sessions from the
 * same DaoMaster keep separate entity caches.
 */
package com.dradera.jiayinhd.greendao.gen;

import com.dradera.jiayinhd.entity.Music;
import com.dradera.jiayinhd.greendao.gen.bean.AudioBean;
import com.dradera.jiayinhd.greendao.gen.bean.DownLoadBean;
import com.dradera.jiayinhd.greendao.gen.bean.PicBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig musicDaoConfig;
    private final DaoConfig audioBeanDaoConfig;
    private final DaoConfig downLoadBeanDaoConfig;
    private final DaoConfig picBeanDaoConfig;

    private final MusicDao musicDao;
    private final AudioBeanDao audioBeanDao;
    private final DownLoadBeanDao downLoadBeanDao;
    private final PicBeanDao picBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the shared config held in the DaoMaster
        // map.
        musicDaoConfig = daoConfigMap.get(MusicDao.class).clone();
        musicDaoConfig.initIdentityScope(type);

        audioBeanDaoConfig = daoConfigMap.get(AudioBeanDao.class).clone();
        audioBeanDaoConfig.initIdentityScope(type);

        downLoadBeanDaoConfig = daoConfigMap.get(DownLoadBeanDao.class).clone();
        downLoadBeanDaoConfig.initIdentityScope(type);

        picBeanDaoConfig = daoConfigMap.get(PicBeanDao.class).clone();
        picBeanDaoConfig.initIdentityScope(type);

        // Each DAO receives this session, which it then hands to the entities it attaches.
        musicDao = new MusicDao(musicDaoConfig, this);
        audioBeanDao = new AudioBeanDao(audioBeanDaoConfig, this);
        downLoadBeanDao = new DownLoadBeanDao(downLoadBeanDaoConfig, this);
        picBeanDao = new PicBeanDao(picBeanDaoConfig, this);

        registerDao(Music.class, musicDao);
        registerDao(AudioBean.class, audioBeanDao);
        registerDao(DownLoadBean.class, downLoadBeanDao);
        registerDao(PicBean.class, picBeanDao);
    }
    
    /**
     * Drops only the cached entity instances; rows in the database are untouched, and later loads
     * build fresh objects.
     */
    public void clear() {
        musicDaoConfig.clearIdentityScope();
        audioBeanDaoConfig.clearIdentityScope();
        downLoadBeanDaoConfig.clearIdentityScope();
        picBeanDaoConfig.clearIdentityScope();
    }

    public MusicDao getMusicDao() {
        return musicDao;
    }

    public AudioBeanDao getAudioBeanDao() {
        return audioBeanDao;
    }

    public DownLoadBeanDao getDownLoadBeanDao() {
        return downLoadBeanDao;
    }

    public PicBeanDao getPicBeanDao() {
        return picBeanDao;
    }

}
