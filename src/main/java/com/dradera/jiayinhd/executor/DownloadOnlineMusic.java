/*
 * Downloads a book for offline use by saving every section's audio and every preview picture under
 * a folder named after the book. download builds a type-1 Music for each section and queues its
 * audio through DownloadManager. It then fetches missing pictures over HTTP and posts
 * DownloadCountEvent progress to EventBus. Each section and each picture counts as one step of the
 * total passed to DownloadMusic. onExecuteSuccess fires once every step has called checkCounter.
 */
package com.dradera.jiayinhd.executor;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.DbException;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.AppUtils.Constants;
import com.dradera.jiayinhd.entity.BookDetailDataBean;
import com.dradera.jiayinhd.entity.Music;
import com.dradera.jiayinhd.event.DownloadCountEvent;
import com.dradera.jiayinhd.executor.downHttp.HttpCallback;
import com.dradera.jiayinhd.executor.downHttp.HttpClient;
import com.dradera.jiayinhd.executor.xutilsdownload.DownloadManager;
import com.dradera.jiayinhd.utils.MyLogger;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//下载
public abstract class DownloadOnlineMusic extends DownloadMusic {

    private DownloadManager downloadManager;
    private DownLoadMusicInfo downLoadMusicInfo;
    private List<BookDetailDataBean.InfoBean.BookAudioBean> bookAudioBeanList;
    private List<BookDetailDataBean.InfoBean.BookAudioBean.PicListBean> picListBeanList;

    /**
     * Counts successful picture downloads for the progress events only. It is separate from
     * mCounter, which counts finished steps.
     */
    private int completedCount = 0;

    public DownloadOnlineMusic(Activity activity, DownloadManager downloadManager, DownLoadMusicInfo downLoadMusicInfo, List<BookDetailDataBean.InfoBean.BookAudioBean> bookAudioBeanList, List<BookDetailDataBean.InfoBean.BookAudioBean.PicListBean> picListBeanList) {
        // The step total is the section count plus the picture count, with a null list counting as
        // 0. For example, 4 sections and 2 pictures give 6 steps.
        super(activity, (bookAudioBeanList == null ? 0 : bookAudioBeanList.size()) + (picListBeanList == null ? 0 : picListBeanList.size()));
        this.downloadManager = downloadManager;
        this.downLoadMusicInfo = downLoadMusicInfo;
        this.bookAudioBeanList = bookAudioBeanList;
        this.picListBeanList = picListBeanList;
    }

    @Override
    protected void download() {
        String book_name = downLoadMusicInfo.getBook_name();
        String book_id = downLoadMusicInfo.getBook_id();
        String book_img = downLoadMusicInfo.getBook_img();
        if (bookAudioBeanList != null) {
            for (int j = 0; j < bookAudioBeanList.size(); j++) {
                String section_title = bookAudioBeanList.get(j).getSection_title();
                String section_id = String.valueOf(bookAudioBeanList.get(j).getSection_id());
                String section_index = String.valueOf(bookAudioBeanList.get(j).getSection_index());
                String audio = bookAudioBeanList.get(j).getAudio();
                int duration = bookAudioBeanList.get(j).getDuration();
                // Each section assigns a fresh Music to the shared field, so onExecuteSuccess
                // receives the Music assigned most recently before the last step is counted.
                music = new Music();
                music.setType(1);
                music.setAlbum(book_name);//相册名也是根据名称就下载目录的
                // Long.valueOf throws NumberFormatException if the book id is not numeric. The
                // section id and index are already numbers converted to strings.
                music.setAlbumId(Long.valueOf(book_id));
                music.setTitle(book_name + section_title);
                music.setId(Long.valueOf(section_id));
                music.setSongId(Long.valueOf(section_index));
                music.setCoverPath(book_img);
                music.setPath(audio);
                // The section duration is multiplied by 1000 before it is stored, in the same way
                // PlayOnlineMusic does.
                music.setDuration(duration * 1000);
                // The audio is saved as DOWNLOAD_BOOK_DIR + book name + "/Audio/" + section id +
                // ".mp3". An existing file skips queuing, so a repeated run fetches only the
                // missing sections.
                File file_audio_section = new File(Constants.DOWNLOAD_BOOK_DIR + book_name + "/Audio/", section_id + ".mp3");
                String downloadPath = Constants.DOWNLOAD_BOOK_DIR + book_name + "/Audio/" + section_id + ".mp3";
                if (!file_audio_section.exists()) {
                    downloadMusic(downloadManager, music.getPath(), section_id, downloadPath, music);
                }
                // Audio steps count as soon as the section is queued or skipped, not when its
                // audio finishes. Only pictures wait for their request to end.
                checkCounter();

                MyLogger.i("download", "music==" + JSON.toJSONString(music));
            }
        }
        if (picListBeanList != null) {
            for (int i = 0; i < picListBeanList.size(); i++) {
                String pic_url = picListBeanList.get(i).getPic_url();
                // Each picture is saved as book name, dash, picture id and ".jpg" in the book's
                // Preview folder.
                String albumName = book_name + "-" + picListBeanList.get(i).getId() + ".jpg";
                String albumPath = Constants.DOWNLOAD_BOOK_DIR + book_name + "/Preview/";
                File file_pic = new File(albumPath, albumName);
                // A requested picture is counted from the request's onFinish. Existing files and
                // empty URLs start no request and are counted here.
                if (!file_pic.exists() && !TextUtils.isEmpty(pic_url)) {
                    downloadAlbum(pic_url, albumName, albumPath);
                } else {
                    checkCounter();
                }
            }
        }
    }

    protected void downloadMusic(DownloadManager downloadManager, String path, String id, String fileSavePath, Music music) {
        // If DownloadManager throws DbException, the code shows a toast and goes on. The caller
        // still counts the step, so the total can still be reached.
        try {
            downloadManager.addNewDownload(music, path, music.getAlbum(), music.getDuration(), id, fileSavePath, true, true, null);
        } catch (DbException e) {
            e.printStackTrace();
            TXToastUtil.getInstatnce().showMessage("下载失败");
        }
    }

    private void downloadAlbum(String picturePath, String albumName, String albumPath) {
        HttpClient.downloadFile(picturePath, albumPath, albumName, new HttpCallback<File>() {
            @Override
            public void onProgress(float progress, long total, int id) {
            }

            @Override
            public void onSuccess(File file) {
                 MyLogger.o("downloadAlbum", "onSuccess-------completedCount---------" + completedCount);
                completedCount++;
                // Failures never increment this counter. With 3 pictures, the first two successes
                // post 1/3 and 2/3, and the third resets the count to 0 without posting.
                if (picListBeanList.size() - 1 >= completedCount) {
                    DownloadCountEvent downloadCount = new DownloadCountEvent(completedCount, picListBeanList.size());
                    EventBus.getDefault().post(downloadCount);//通知界面更新UI
                } else {
                    completedCount = 0;
                }


            }

            @Override
            public void onFail(Exception e) {
                MyLogger.o("downloadAlbum", "onFail--------completedCount---------" + completedCount);
            }

            @Override
            public void onFinish() {
                // onFinish is forwarded from the library's onAfter, which runs after success and
                // after failure. A failed picture therefore still counts toward the total.
                checkCounter();
            }
        });
    }
}
