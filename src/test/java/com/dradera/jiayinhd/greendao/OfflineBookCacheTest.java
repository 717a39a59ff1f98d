package com.dradera.jiayinhd.greendao;

import com.dradera.jiayinhd.greendao.gen.GreenDaoManager;
import com.dradera.jiayinhd.greendao.gen.bean.AudioBean;
import com.dradera.jiayinhd.greendao.gen.bean.DownLoadBean;
import com.dradera.jiayinhd.greendao.gen.bean.PicBean;
import com.dradera.jiayinhd.storage.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OfflineBookCacheTest {

    private static AudioBean section(long id, int bookId, int index) {
        return new AudioBean(id, bookId, false, false, index, "section " + index,
                "http://media/" + id + ".mp3", 60, "pay", 0);
    }

    @Test
    public void aDownloadedBookIsStoredAndReadBack() {
        GreenDaoManager dao = GreenDaoManager.getInstance();
        assertFalse(dao.isExistCurrentAblum(7));

        // As the picture player stores a book: its sections (inserted again on a later visit),
        // the pages of each section, then the finished download.
        dao.insertAudioData(section(72, 7, 2));
        dao.insertAudioData(section(71, 7, 1));
        dao.insertAudioData(section(71, 7, 1));
        dao.insertAudioData(section(81, 8, 1));
        dao.insertPicData(new PicBean(902L, 72L, "/p/902.jpg", 1, "00:20"));
        dao.insertPicData(new PicBean(901L, 71L, "/p/901.jpg", 2, "00:10"));
        dao.insertPicData(new PicBean(900L, 71L, "/p/900.jpg", 1, "00:05"));
        dao.insertPicData(new PicBean(990L, 81L, "/p/990.jpg", 1, "00:05"));
        dao.updateAudioData(71, "/a/71.mp3");
        dao.insertDownLoadData(new DownLoadBean(7L, "Seven", "/c/7.jpg", 1));

        assertTrue(dao.isExistCurrentAblum(7));
        List<AudioBean> sections = dao.queryAudioById(7);
        assertEquals(2, sections.size());
        assertEquals(71L, (long) sections.get(0).getSection_id());
        assertEquals("/a/71.mp3", sections.get(0).getAudio());

        // The pages come in reading order: by section, then by their order in it.
        List<PicBean> pages = dao.queryPicById(7L);
        assertEquals(3, pages.size());
        assertEquals(900L, (long) pages.get(0).getId());
        assertEquals(901L, (long) pages.get(1).getId());
        assertEquals(902L, (long) pages.get(2).getId());

        // The shelf lists it, reading through DBManager's own DAO too, and it can be deleted.
        assertEquals("Seven", DBManager.get().getDownLoadBeanDao().load(7L).getBookName());
        assertEquals(1, dao.queryDownLoadAll().size());
        dao.deleteDownLoadById(7L);
        assertTrue(dao.queryDownLoadAll().isEmpty());
    }
}
