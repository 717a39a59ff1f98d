package com.dradera.jiayinhd.greendao.gen;

import com.dradera.jiayinhd.MusicApp;
import com.dradera.jiayinhd.downLoadUtil.download.DownloadManager;
import com.dradera.jiayinhd.greendao.gen.bean.AudioBean;
import com.dradera.jiayinhd.greendao.gen.bean.DownLoadBean;
import com.dradera.jiayinhd.greendao.gen.bean.PicBean;
import com.dradera.jiayinhd.storage.DBManager;

import java.io.File;
import java.util.List;

/**
 * The book cache of the players: sections (AUDIO_BEAN), their pictures (PIC_BEAN) and the
 * downloaded books (DOWN_LOAD_BEAN). Works on the DAOs of DBManager, which the Application
 * initialises.
 */
public class GreenDaoManager {

    private static volatile GreenDaoManager instance;

    private GreenDaoManager() {
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    private AudioBeanDao audioDao() {
        return DBManager.get().getAudioBeanDao();
    }

    private PicBeanDao picDao() {
        return DBManager.get().getPicBeanDao();
    }

    private DownLoadBeanDao downLoadDao() {
        return DBManager.get().getDownLoadBeanDao();
    }

    /** True if any section of the book is stored. */
    public boolean isExistCurrentAblum(int bookId) {
        return audioDao().queryBuilder()
                .where(AudioBeanDao.Properties.BookId.eq(bookId))
                .count() > 0;
    }

    /** The sections of the book in section order. */
    public List<AudioBean> queryAudioById(int bookId) {
        return audioDao().queryBuilder()
                .where(AudioBeanDao.Properties.BookId.eq(bookId))
                .orderAsc(AudioBeanDao.Properties.Section_index, AudioBeanDao.Properties.Section_id)
                .list();
    }

    /** Stores a section, replacing the row with the same section id. */
    public void insertAudioData(AudioBean audioBean) {
        audioDao().insertOrReplace(audioBean);
    }

    /** Points the section's audio at the downloaded file. */
    public void updateAudioData(int sectionId, String localPath) {
        AudioBean audioBean = audioDao().load((long) sectionId);
        if (audioBean != null) {
            audioBean.setAudio(localPath);
            audioDao().update(audioBean);
        }
    }

    /** Stores a picture, replacing the row with the same picture id. */
    public void insertPicData(PicBean picBean) {
        picDao().insertOrReplace(picBean);
    }

    /**
     * The pictures of the book's sections, in section order and then LIST_ORDER: the page order
     * of the picture player.
     */
    public List<PicBean> queryPicById(long bookId) {
        return picDao().queryRaw(" JOIN \"" + AudioBeanDao.TABLENAME + "\" A ON T.\"AUDIO_ID\" = A.\"_id\""
                        + " WHERE A.\"BOOK_ID\" = ?"
                        + " ORDER BY A.\"SECTION_INDEX\", A.\"_id\", T.\"LIST_ORDER\", T.\"_id\"",
                String.valueOf(bookId));
    }

    /** Records a downloaded book, replacing the row with the same book id. */
    public void insertDownLoadData(DownLoadBean downLoadBean) {
        downLoadDao().insertOrReplace(downLoadBean);
    }

    public List<DownLoadBean> queryDownLoadAll() {
        return downLoadDao().loadAll();
    }

    /**
     * Forgets a downloaded book: its record, its saved audio files and the stored sections that
     * point at them (the players store them afresh from the server when the book opens again).
     */
    public void deleteDownLoadById(Long bookId) {
        downLoadDao().deleteByKey(bookId);
        audioDao().deleteInTx(queryAudioById(bookId.intValue()));
        File[] files = new File(DownloadManager.getInstance(MusicApp.getAppContext()).getmDownloadConfiguration()
                .getCacheDir(), bookId + File.separator + "audio").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
