/*
 * Turns one AudioBean into an online Music of type 0 for playback. getPlayInfo copies the section
 * title, ids, audio URL and duration, tags the Music with the book id, and then calls checkCounter
 * exactly once.
 */
package com.dradera.jiayinhd.executor;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.dradera.jiayinhd.entity.Music;
import com.dradera.jiayinhd.greendao.gen.bean.AudioBean;

//在线专辑播放
public abstract class PlayOnlineMusic extends PlayMusic {
    private int book_id;
    private AudioBean audioBean;

    public PlayOnlineMusic(Activity activity, int book_id, AudioBean audioBean) {
        // Passes 1 to PlayMusic along with the activity. This class's only step, getPlayInfo,
        // calls checkCounter a single time.
        super(activity, 1);
        this.book_id = book_id;
        this.audioBean = audioBean;

    }

    @Override
    protected void getPlayInfo() {
        String section_title = audioBean.getSection_title();
        String section_id = String.valueOf(audioBean.getSection_id());
        int section_index = audioBean.getSection_index();
        music = new Music();
        // The title here is the section title alone, whereas DownloadOnlineMusic prefixes the book
        // name and uses type 1.
        music.setType(0);//在线
        music.setTitle(section_title);
        music.setAlbumId(Long.valueOf(book_id));
        music.setId(Long.valueOf(section_id));
        music.setSongId(Long.valueOf(section_index));
        music.setPath(audioBean.getAudio());
        music.setDuration(audioBean.getDuration() * 1000);
        Logger.e("music", JSON.toJSON(music));

        checkCounter();
    } }
