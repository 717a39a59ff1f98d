/*
 * Plays a picture book: its pages are shown in a banner while its audio sections play through the
 * shared AudioPlayer, and the playback position turns the pages. updateView posts a book-detail
 * request. The handler then either finds the pictures already on disk and the book in the GreenDao
 * store, or stores section and picture records and downloads the pictures one by one. Either path
 * ends by filling the banner, building the play queue and playing the first section. Seek-bar
 * changes turn pages, send play logs, stop non-VIP listening after 30 seconds and detect the end
 * of the book, while menu buttons reach onBtnClick.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.downLoadUtil.download.DownloadManager;
import com.dradera.jiayinhd.downLoadUtil.download.FileDownloadTask;
import com.dradera.jiayinhd.downLoadUtil.download.listener.OnDownloadingListener;
import com.dradera.jiayinhd.entity.BookDetailDataBean;
import com.dradera.jiayinhd.entity.BookFavBean;
import com.dradera.jiayinhd.entity.Music;
import com.dradera.jiayinhd.executor.PlayOnlineMusic;
import com.dradera.jiayinhd.greendao.gen.GreenDaoManager;
import com.dradera.jiayinhd.greendao.gen.bean.AudioBean;
import com.dradera.jiayinhd.greendao.gen.bean.DownLoadBean;
import com.dradera.jiayinhd.greendao.gen.bean.PicBean;
import com.dradera.jiayinhd.httpRequest.HttpConstant;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.listener.OnPlayerEventListener;
import com.dradera.jiayinhd.listener.PicPlayBtnListener;
import com.dradera.jiayinhd.service.AudioPlayer;
import com.dradera.jiayinhd.storage.Preferences;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.BtnClickUtil;
import com.dradera.jiayinhd.utils.DensityUtils;
import com.dradera.jiayinhd.utils.MusicUtils;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.NetworkUtils;
import com.dradera.jiayinhd.utils.SystemUtils;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.CustomDialog;
import com.dradera.jiayinhd.widget.DialogProgressHelper;
import com.dradera.jiayinhd.widget.PlayerMenuView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to three sources: the menu view's buttons through onBtnClick, the seek bar, and the
 * shared AudioPlayer. The player listener is added in initView and removed in onDestroy and on
 * each path that leaves the screen on its own.
 */
public class AblumPicturePlayerActivity extends BaseActivity implements PicPlayBtnListener,
        SeekBar.OnSeekBarChangeListener, OnPlayerEventListener {

    /**
     * Taken from the "bookid" intent extra in initView, and 0 when the extra is absent; it goes
     * into every request, names the cache folders and keys the store queries.
     */
    private int bookid = 0;
    /**
     * Read once when the activity object is created and sent with each play log; a change of the
     * current child after that is not picked up here.
     */
    private String kidsid = Preferences.getCurrentKidsid();
    private CustomDialog dialogToLogin;
    private CustomDialog dialogToOpenVip;
    private ImageView ivVipStatus;
    private ImageView ivSoundStatus;
    private ImageView ivCollectStatus;
    private ImageView ivDownload;
    private XBanner banner;
    private ImageView ivPlayOrPause;
    private SeekBar sbProgress;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch, so that onPublish does not move
     * the thumb away from where the user is dragging it.
     */
    private boolean isDraggingProgress;
    private TextView tvBookCount;

    private boolean isOpenVolume = true;
    private boolean isOpenVip;

    private List<BookDetailDataBean.InfoBean.GuessBookBean> guessBookBeans = new ArrayList<>();
    private List<BookDetailDataBean.InfoBean.BookAudioBean> bookAudioBeans = new ArrayList<>();
    private BookDetailDataBean.InfoBean infoBean;
    /**
     * Number of sections whose audio address is non-empty, recounted on each download click;
     * downLoadAudioFile's index runs from 0 up to, but not including, this count.
     */
    private int audioTotalCount = 0;
    private String saveAudioPath = "";
    /**
     * Ordinal among the sections that have audio, not a position in bookAudioBeans; each download
     * success callback advances it.
     */
    private int downLoadAudioIndex = 0;
    private int downLoadAudioId = 0;
    private String downLoadAudioUrl;
    //用于记录音频文件是否下载
    private boolean isAudioExist;
    //用于单本，用于标记是否下载中
    private boolean isAudioLoading;
    //图片下载
    private List<BookDetailDataBean.InfoBean.BookAudioBean.PicListBean> downLoadImageList = new ArrayList<>();
    /**
     * Number of pictures across all sections, taken from the flattened download list; it is also
     * the total shown after the slash in tvBookCount.
     */
    private int imageTotalCount = 0;
    //用于记录图片文件是否下载
    private boolean isImageExist;
    private String saveImagePath = "";
    private int downLoadImageIndex = 0;
    private int downLoadImageId = 0;
    private String downLoadImageUrl;
    /**
     * Seek-bar position formatted by SystemUtils.getTime; it is compared as a string with each
     * page's stored duration to decide page turns.
     */
    private String currentPlayTime;
    /**
     * Milliseconds rebuilt from the formatted time, so it keeps only the precision that format
     * keeps; reset to 0 whenever a new section starts.
     */
    private int audioPlaytime = 0;

    /**
     * Filled in onChangeImpl from the current Music's id and songId and sent with every play log;
     * both are null until the first section starts.
     */
    private String article_id;
    private String article_index;
    /**
     * Frame animation of the download icon, started when an audio download begins and stopped when
     * the chain fails or finishes.
     */
    private AnimationDrawable animation;
    /**
     * Cleared after a page turn and set again once the formatted time no longer equals the page's
     * duration, so that several progress callbacks within the same formatted second turn only one
     * page.
     */
    private boolean isFiltratePlayTime = true;//防止同一时间点重复翻页

    /**
     * Pictures of the whole book in banner order, read from the store by book id; a position in
     * this list is a pageIndex, and each entry's duration string is the time at which the
     * following page begins.
     */
    private List<PicBean> cachePicList;
    private List<AudioBean> cacheAudioList;

    /**
     * Obtained in initView and used for every cache query and insert in this class.
     */
    public GreenDaoManager mGreenDaoManager;
    /**
     * Zero-based index of the page shown in the banner, kept in step with cachePicList because the
     * banner cannot be scrolled by hand.
     */
    private int pageIndex = 0;
    /**
     * The current section's songId, set in onChangeImpl; a non-VIP stop resets it to 0.
     */
    private int audioIndex = 0;
    /**
     * One single-entry map per section started, from its songId to the page that was showing when
     * it started; the previous-page button reads the entries back by list position.
     */
    private List<Map<Integer, Integer>> audioImageIndex = new ArrayList<>();
    /**
     * Set on the first seek-bar change; until then the next-page button does nothing.
     */
    private boolean isChangeNext = false;//是否切换到下一页
    @BindView(R.id.playerMenuView)
    PlayerMenuView playerMenuView;

    /**
     * Bound to the looper of the thread that creates the activity; msg.what is the request code
     * passed to executeHttpPostRequest and msg.obj is the response text.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed for every reply, including play-log replies whose requests never opened
            // the dialog.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String data = (String) msg.obj;
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDS_BOOKINFO:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_BOOKINFO---" + data);
                    // A null parse result skips straight to the break, and a code other than 1
                    // only shows the server's message, so on either the screen stays empty and
                    // infoBean stays null.
                    BookDetailDataBean bookDetailDataBean = gson.fromJson(data, BookDetailDataBean.class);
                    if (bookDetailDataBean != null) {
                        if (bookDetailDataBean.getCode() == 1) {
                            infoBean = bookDetailDataBean.getInfo();
                            if (infoBean != null) {
                                // An is_fav of 1 shows the collected icon; any other value shows
                                // the uncollected one.
                                if (infoBean.getIs_fav() == 1) {
                                    //已收藏
                                    ivCollectStatus.setImageResource(R.mipmap.icon_collected);
                                } else {
                                    //未收藏
                                    ivCollectStatus.setImageResource(R.mipmap.icon_uncollected);
                                }
                                //更多整本推荐
                                guessBookBeans.addAll(infoBean.getGuess_book());
                                //音频+图片列表数据
                                bookAudioBeans.addAll(infoBean.getBook_audio());

                                // All sections' pictures are flattened in section order, then list
                                // order, so that one index can walk them; for example, sections
                                // with 2 and 3 pictures give a list of 5 and an imageTotalCount of
                                // 5.
                                List<BookDetailDataBean.InfoBean.BookAudioBean.PicListBean> imageLists = new ArrayList<>();
                                for (int i = 0; i < bookAudioBeans.size(); i++) {
                                    BookDetailDataBean.InfoBean.BookAudioBean bookAudioBean = bookAudioBeans.get(i);
                                    for (int j = 0; j < bookAudioBean.getPic_list().size(); j++) {
                                        imageLists.add(bookAudioBean.getPic_list().get(j));
                                    }
                                }
                                downLoadImageList.addAll(imageLists);
                                downLoadImageIndex = 0;
                                imageTotalCount = 0;
                                imageTotalCount = downLoadImageList.size();//图片下载总数
                                MyLogger.i("downLoadImageList", "downLoadImageList--"
                                        + JSON.toJSONString(downLoadImageList));
                                // The picture folder is <download cache dir>/<bookid>/image;
                                // saveAblumInfoToCache builds each picture's stored path from the
                                // same string.
                                saveImagePath = DownloadManager.getInstance(activity).getmDownloadConfiguration()
                                        .getCacheDir().getAbsolutePath() + File.separator + bookid
                                        + File.separator + "image";
                                File imageFile = new File(saveImagePath);
                                isImageExist = false;
                                // The pictures count as present only when the folder holds exactly
                                // as many files as pictures listed; a folder with fewer or more
                                // files makes the book download again.
                                if (imageFile.exists()) {//文件路径是否存在
                                    //判断文件夹标记的文件个数是否相等
                                    int fileCount = MusicUtils.getFilesCount(saveImagePath);
                                    isImageExist = fileCount == imageTotalCount;
                                } else isImageExist = false;
                                //先读取本地数据库是否有缓存
                                if (mGreenDaoManager.isExistCurrentAblum(bookid) && isImageExist) {
                                    //说明已经下载过
                                    //查询本地数据库是否有当前音频缓存
                                    cacheAudioList = mGreenDaoManager.queryAudioById(bookid);
                                    MyLogger.i("downloadImageFile", "本地缓存---cacheAudioList---\n" + JSON.toJSONString(cacheAudioList));
                                    // When the store returns no sections, the banner and the
                                    // player are left untouched.
                                    if (cacheAudioList != null && cacheAudioList.size() > 0) {
                                        setBannerView();
                                        // 设置播放队列数据
                                        setPlayAudioList(cacheAudioList);
                                        //播放第一首
                                        AudioBean audioBean = cacheAudioList.get(0);
                                        playOnlineMusic(audioBean);
                                    }
                                } else {
                                    //没有下载
                                    //信息缓存到本地
                                    saveAblumInfoToCache();
                                    // When the book lists no pictures, no download starts, and on
                                    // this branch nothing is played either.
                                    if (imageTotalCount > 0) {
                                        //逐本下载图片
                                        TXToastUtil.getInstatnce().showMessage("绘本加载中");
                                        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
                                        // Starts the chain at picture 0; each success callback in
                                        // downloadImageFile requests the next one, and the last
                                        // one starts playback.
                                        downloadImageFile(downLoadImageIndex);

                                    }
                                }
                            }
                        } else {
                            TXToastUtil.getInstatnce().showMessage(bookDetailDataBean.getMsg());
                        }
                    }

                    break;
                case InterfaceManager.REQUEST_KIDS_PLAYLOG:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_PLAYLOG---" + data);
                    break;

                case InterfaceManager.REQUEST_KIDS_BOOKFAV:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_BOOKFAV---" + data);
                    // A fav_status of 1 shows the uncollected icon with a cancellation message;
                    // any other status shows the collected icon with a success message.
                    BookFavBean bookFavBean = gson.fromJson(data, BookFavBean.class);
                    if (bookFavBean != null) {
                        if (bookFavBean.getCode() == 1) {
                            if (bookFavBean.getFav_status() == 1) {
                                ivCollectStatus.setImageResource(R.mipmap.icon_uncollected);
                                TXToastUtil.getInstatnce().showMessage("取消收藏");
                            } else {
                                ivCollectStatus.setImageResource(R.mipmap.icon_collected);
                                TXToastUtil.getInstatnce().showMessage("收藏成功");
                            }

                        } else {
                            TXToastUtil.getInstatnce().showMessage(bookFavBean.getMsg());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void initView() {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Read before the views are wired, since the download folders and every request use it.
        bookid = getIntent().getIntExtra("bookid", 0);
        playerMenuView.setBtnListener(this);
        ivVipStatus = playerMenuView.getIvVipStatus();
        ivSoundStatus = playerMenuView.getIvSoundStatus();
        ivCollectStatus = playerMenuView.getIvCollectStatus();
        ivDownload = playerMenuView.getIvDownload();
        banner = playerMenuView.getBanner();
        ivPlayOrPause = playerMenuView.getIvPlayOrPause();
        sbProgress = playerMenuView.getSbProgress();
        // The bar starts disabled; the player's progress callbacks still move it through
        // onPublish.
        sbProgress.setEnabled(false);
        tvBookCount = playerMenuView.getTvBookCount();
        //先暂停其他多媒体
        AudioPlayer.get().stopPlayer();
        //初始化数据库对象
        mGreenDaoManager = GreenDaoManager.getInstance();
        sbProgress.setOnSeekBarChangeListener(this);
        // Registers for player callbacks; onDestroy removes the listener, stops the player and
        // clears the queue.
        AudioPlayer.get().addOnPlayEventListener(this);
    }

    @Override
    protected void updateView() {
        //隐藏浮动按钮
        viewCtr.hideDragCallView();
        //显示当前VIP状态，Vip状态隐藏
        isOpenVip = HttpConstant.USER_IS_OPEN_VIP;
        if (isOpenVip) ivVipStatus.setVisibility(View.GONE);
        else ivVipStatus.setVisibility(View.VISIBLE);
        // 发起图文详细信息数据请求
        if (infoBean == null) requestBookDetailData();
    }

    @Override
    protected void initData() {

    }

    private void requestBookDetailData() {
        // Without cached login data, the request goes out with user id 0 and an empty token.
        int user_id = 0;
        String apptoken = "";
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("bookid", bookid);
        map.put("width", DensityUtils.getMaxWidth(activity));
        map.put("height", DensityUtils.getMaxHeight(activity));
        map.put("userid", user_id);
        map.put("apptoken", apptoken);
        MyLogger.i("map", "map---" + JSON.toJSONString(map));
        // The reply reaches the handler under REQUEST_KIDS_BOOKINFO, which dismisses the dialog
        // opened above.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/kids_bookinfo_hd", map, InterfaceManager.REQUEST_KIDS_BOOKINFO);
    }

    private void requestBookFav() {
        // Does nothing when there is no cached login data; onBtnClick checks login before calling
        // it, and the handler updates the icon from the reply.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            DialogProgressHelper.getInstance(this).showProgressDialog(this);
            Map<String, Object> map = new HashMap<>();
            map.put("book_id", bookid);
            map.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/kids_bookfav", map, InterfaceManager.REQUEST_KIDS_BOOKFAV);
        }
    }

    private void requestPlaylog(String article_id, String article_index, int playtime) {
        // Sent only for a logged-in user; playtime is in seconds. onChangeImpl sends 0 and
        // changePlayImage sends audioPlaytime / 1000, so 12000 ms is sent as 12; the reply is only
        // logged.
        if (UIUtils.isLogin(this)) {
            Map<String, Object> map = new HashMap<>();
            map.put("bookid", bookid);
            map.put("article_id", article_id);
            map.put("article_index", article_index);
            map.put("playtime", playtime);//播放音频的进度，数值
            map.put("kidsid", kidsid);
            map.put("userid", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/kids_playlog", map, InterfaceManager.REQUEST_KIDS_PLAYLOG);
        }
    }

    // 设置播放队列
    private void setPlayAudioList(List<AudioBean> cacheAudioList) {
        // Turns each stored section into a Music entry. infoBean must already be set, because
        // every entry takes the book name and id from it.
        List<Music> playingVoideos = new ArrayList<>();
        for (int i = 0; i < cacheAudioList.size(); i++) {
            Music mAudioBean = new Music();
            mAudioBean.setType(1);
            mAudioBean.setTitle(cacheAudioList.get(i).getSection_title());
            mAudioBean.setAlbum(infoBean.getBook_name());
            mAudioBean.setAlbumId(Long.valueOf(infoBean.getBook_id()));
            // The section id becomes the Music id and section_index becomes songId; onChangeImpl
            // reads songId back as audioIndex for page tracking.
            mAudioBean.setId(cacheAudioList.get(i).getSection_id().longValue());
            mAudioBean.setSongId(Long.valueOf(cacheAudioList.get(i).getSection_index()));
            // The stored audio field, which holds the remote address until a finished audio
            // download records a local path for the section.
            mAudioBean.setPath(cacheAudioList.get(i).getAudio());
            // Multiplied by 1000 so that the seek-bar max set from it in onChangeImpl is in the
            // same unit as the progress passed to seekTo; a stored 95 becomes 95000.
            mAudioBean.setDuration(cacheAudioList.get(i).getDuration() * 1000);
            mAudioBean.setIsPlayingAudio(false);
            playingVoideos.add(mAudioBean);
        }
        // The player's whole queue is replaced, so entries from another book do not remain.
        AudioPlayer.get().getMusicList().clear();
        AudioPlayer.get().getMusicList().addAll(playingVoideos);
    }

    /**
     * 播放在线音乐
     */
    private void playOnlineMusic(AudioBean bean) {
        // PlayOnlineMusic receives the book id and section. onPrepare opens the progress dialog,
        // success hands the Music to addAndPlay, which leads to onChange and onChangeImpl, and
        // failure shows a toast.
        new PlayOnlineMusic(activity, bookid, bean) {
            @Override
            public void onPrepare() {
                DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            }

            @Override
            public void onExecuteSuccess(Music music) {
                DialogProgressHelper.getInstance(activity).dismissProgressDialog();
                MyLogger.i("onExecuteSuccess", JSON.toJSONString(music));
                AudioPlayer.get().addAndPlay(music);
            }

            @Override
            public void onExecuteFail(Exception e) {
                DialogProgressHelper.getInstance(activity).dismissProgressDialog();
                TXToastUtil.getInstatnce().showMessage("暂时无法播放");
            }
        }.execute();
    }

    private void downloadImageFile(int downLoadImageIndex) {
        // The parameter is copied into the field first because the success callback advances the
        // field, not the parameter, when it asks for the next picture.
        this.downLoadImageIndex = downLoadImageIndex;
        downLoadImageId = downLoadImageList.get(this.downLoadImageIndex).getId();
        downLoadImageUrl = downLoadImageList.get(this.downLoadImageIndex).getPic_url();
        // Each file is named with the picture id plus ".jpg", the same name saveAblumInfoToCache
        // writes into that picture's stored path.
        DownloadManager.getInstance(this).setDownLoadBookName(bookid, downLoadImageId + ".jpg");
        DownloadManager.getInstance(this).downloadFile(2,
                String.valueOf(downLoadImageId), downLoadImageUrl, new OnDownloadingListener() {
                    @Override
                    public void onDownloadFailed(FileDownloadTask task, int errorCode, String errorMsg) {
                        // A failure ends the chain: later pictures are not requested, the dialog
                        // closes and playback does not start on this visit.
                        MyLogger.i("downloadImageFile", "ERR: " + errorMsg + "---task---" + task.getFileDownloadInfo().getId());
                        DialogProgressHelper.getInstance(activity).dismissProgressDialog();
                        TXToastUtil.getInstatnce().showMessage("绘本加载失败");
                    }

                    @Override
                    public void onDownloadSucc(FileDownloadTask task, File file) {
                        MyLogger.i("downloadImageFile", "file : " + file.getAbsolutePath() + "---task---"
                                + task.getFileDownloadInfo().getId());
                        // With 5 pictures, success for index 4 raises the field to 5, which is not
                        // below 5, so the else branch closes the dialog and starts playback as the
                        // cached path in the handler does.
                        AblumPicturePlayerActivity.this.downLoadImageIndex++;
                        if (AblumPicturePlayerActivity.this.downLoadImageIndex < imageTotalCount)
                            downloadImageFile(AblumPicturePlayerActivity.this.downLoadImageIndex);
                        else {
                            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
                            TXToastUtil.getInstatnce().showMessage("绘本加载完毕");
                            // 从本地数据库中提取数据
                            cacheAudioList = mGreenDaoManager.queryAudioById(bookid);
                            MyLogger.i("downloadImageFile", "全部下载完毕啦---cacheAudioList---\n"
                                    + JSON.toJSONString(cacheAudioList));
                            if (cacheAudioList != null && cacheAudioList.size() > 0) {
                                setBannerView();
                                // 设置播放队列数据
                                setPlayAudioList(cacheAudioList);
                                //播放第一首
                                AudioBean audioBean = cacheAudioList.get(0);
                                playOnlineMusic(audioBean);
                            }
                        }
                    }
                });
    }

    private void downLoadAudioFile(int downLoadAudioIndex) {
        // Audio is fetched one file at a time like the pictures: the next download starts only
        // inside the previous one's success callback.
        this.downLoadAudioIndex = downLoadAudioIndex;
        // The index counts only the sections with an audio address, as audioTotalCount does.
        int section = -1;
        // Walks to the section holding the wanted ordinal; with audio addresses ["a", "", "b"] and
        // index 1, section 0 makes found 0, section 1 is skipped, section 2 makes found 1, so
        // section ends as 2.
        for (int found = -1; found < downLoadAudioIndex; ) {
            if (!TextUtils.isEmpty(bookAudioBeans.get(++section).getAudio())) found++;
        }
        downLoadAudioId = bookAudioBeans.get(section).getSection_id();
        downLoadAudioUrl = bookAudioBeans.get(section).getAudio();
        // Each file is named with the section id plus ".mp3", which matches the savePath recorded
        // in the success callback.
        DownloadManager.getInstance(this).setDownLoadBookName(bookid, downLoadAudioId + ".mp3");
        DownloadManager.getInstance(this).downloadFile(0,
                String.valueOf(downLoadAudioId), downLoadAudioUrl, new OnDownloadingListener() {
                    @Override
                    public void onDownloadFailed(FileDownloadTask task, int errorCode, String errorMsg) {
                        MyLogger.i("downLoadAudioFile", "ERR: " + errorMsg + "---task---"
                                + task.getFileDownloadInfo().getId());
                        // Failure stops the icon animation, re-enables the icon and clears
                        // isAudioLoading, so the back key and a new download attempt work again;
                        // later sections are not fetched.
                        TXToastUtil.getInstatnce().showMessage("下载失败");
                        ((AnimationDrawable) ivDownload.getDrawable()).stop();
                        ivDownload.setEnabled(true);
                        isAudioLoading = false;
                    }

                    @Override
                    public void onDownloadSucc(FileDownloadTask task, File file) {
                        MyLogger.i("downLoadAudioFile", "file : " + file.getAbsolutePath()
                                + "---task---" + task.getFileDownloadInfo().getId());
                        //保存当前路径到本地数据库
                        String savePath = saveAudioPath + File.separator + downLoadAudioId + ".mp3";
                        mGreenDaoManager.updateAudioData(downLoadAudioId, savePath);
                        AblumPicturePlayerActivity.this.downLoadAudioIndex++;
                        // With audioTotalCount 3, success for ordinal 2 raises the index to 3 and
                        // the chain ends in the else branch.
                        if (AblumPicturePlayerActivity.this.downLoadAudioIndex < audioTotalCount) {
                            downLoadAudioFile(AblumPicturePlayerActivity.this.downLoadAudioIndex);
                        } else {
                            TXToastUtil.getInstatnce().showMessage("音频下载完毕");
                            // After the last file the icon is restored and the flag cleared, and
                            // the book is recorded as downloaded with its name, cover and type
                            // from infoBean.
                            animation = (AnimationDrawable) ivDownload.getDrawable();
                            animation.stop();
                            ivDownload.setEnabled(true);
                            isAudioLoading = false;
                            // 保存已下载绘本信息
                            DownLoadBean downLoadBean = new DownLoadBean(Long.valueOf(String.valueOf(bookid)),
                                    infoBean.getBook_name(), infoBean.getBook_img(), infoBean.getBook_type());
                            mGreenDaoManager.insertDownLoadData(downLoadBean);
                            cacheAudioList = mGreenDaoManager.queryAudioById(bookid);
                            MyLogger.i("downLoadAudioFile", "全部下载完毕啦---cacheAudioList---\n"
                                    + JSON.toJSONString(cacheAudioList));
                            // 查询下载过的
                            MyLogger.i("downLoadAudioFile", "查询下载过的---queryDownLoadAll---\n"
                                    + JSON.toJSONString(mGreenDaoManager.queryDownLoadAll()));
                            if (cacheAudioList != null) {
                                cacheAudioList.size();
                            }
                        }
                    }
                });
    }

    /**
     * Runs before any picture is downloaded. It writes one AudioBean per section, carrying the
     * remote audio address, and one PicBean per picture under its section id. Each PicBean carries
     * the local path it will have in saveImagePath, plus list_order and duration.
     */
    private void saveAblumInfoToCache() {
        //获取下载音频原数据,保存到数据库
        for (int i = 0; i < bookAudioBeans.size(); i++) {
            AudioBean audioBean = new AudioBean(Long.valueOf(String.valueOf(bookAudioBeans.get(i).getSection_id())),
                    bookid, false,
                    false,
                    bookAudioBeans.get(i).getSection_index(),
                    bookAudioBeans.get(i).getSection_title(),
                    bookAudioBeans.get(i).getAudio(),
                    bookAudioBeans.get(i).getDuration(),
                    bookAudioBeans.get(i).getPay_status(),
                    bookAudioBeans.get(i).getPlaytime());
            mGreenDaoManager.insertAudioData(audioBean);
            for (int j = 0; j < bookAudioBeans.get(i).getPic_list().size(); j++) {
                String picUrl = saveImagePath + File.separator + bookAudioBeans.get(i).getPic_list().get(j).getId() + ".jpg";
                PicBean picBean = new PicBean(Long.valueOf(String.valueOf(bookAudioBeans.get(i).getPic_list()
                        .get(j).getId())),
                        Long.valueOf(String.valueOf(bookAudioBeans.get(i).getSection_id())),
                        picUrl,
                        bookAudioBeans.get(i).getPic_list().get(j).getList_order(),
                        bookAudioBeans.get(i).getPic_list().get(j).getDuration());
                mGreenDaoManager.insertPicData(picBean);
            }
        }
    }

    private void showIntroduction() {
        View viewIntroduction = LayoutInflater.from(this).inflate(R.layout.layout_more_book_detail_info, null);
        TextView tvBookOutline = viewIntroduction.findViewById(R.id.tv_book_outline);
        TextView tvPublicTime = viewIntroduction.findViewById(R.id.tv_public_time);
        TextView tvBookAuthor = viewIntroduction.findViewById(R.id.tv_book_author);
        tvBookOutline.setText(infoBean.getBook_outline());
        tvPublicTime.setText(infoBean.getPublic_time());
        tvBookAuthor.setText(infoBean.getBook_author());
        // Sized to four fifths of the screen each way, for example 1536 by 960 on a 1920 by 1200
        // screen, and it can be cancelled by touch or back.
        final CustomDialog dialog = new CustomDialog(this)
                .setView(viewIntroduction).setWidAndhei(DensityUtils.screenWidth(this) * 4 / 5,
                        DensityUtils.screenHeight(this) * 4 / 5).setCancel(true).build();
        // The close icon only dismisses the dialog; nothing is stored.
        viewIntroduction.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dialogDismiss();
            }
        });
    }

    /**
     * A full-screen dialog that cannot be cancelled, shown after a non-VIP user who is not logged
     * in reaches 30 seconds. Login opens NotLoginActivity without finishing this screen; close
     * removes the player listener, clears the queue and finishes.
     */
    private void showPopToLogin() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_to_login, null);
        dialogToLogin = new CustomDialog(this).setView(view).setWidAndhei(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT).setCancel(false).build();
        view.findViewById(R.id.view_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogToLogin.dialogDismiss();
                startActivity(new Intent(activity, NotLoginActivity.class));
            }
        });

        view.findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogToLogin.dialogDismiss();
                AudioPlayer.get().removeOnPlayEventListener(AblumPicturePlayerActivity.this);
                AudioPlayer.get().getMusicList().clear();
                finish();
            }
        });
    }

    /**
     * Same layout rules as the login dialog, shown to a logged-in non-VIP user at 30 seconds; the
     * button opens OpenVipActivity and close leaves the screen.
     */
    private void showPopToOpenVip() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_to_open_vip, null);
        dialogToOpenVip = new CustomDialog(this).setView(view).setWidAndhei(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT).setCancel(false).build();
        view.findViewById(R.id.view_to_openvip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogToOpenVip.dialogDismiss();
                startActivity(new Intent(activity, OpenVipActivity.class));
            }
        });

        view.findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogToOpenVip.dialogDismiss();
                AudioPlayer.get().removeOnPlayEventListener(AblumPicturePlayerActivity.this);
                AudioPlayer.get().getMusicList().clear();
                finish();
            }
        });
    }

    private void setBannerView() {
        // Pictures are read back from the store rather than from the response, so their Glide
        // source is the local file path written by saveAblumInfoToCache.
        cachePicList = mGreenDaoManager.queryPicById(Long.parseLong(String.valueOf(bookid)));
        MyLogger.i("cachePicList", JSON.toJSONString(cachePicList));
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The model is a PicBean because setBannerData below receives cachePicList.
                PicBean picBean = (PicBean) model;
                Glide.with(activity)
                        .load(picBean.getPic_url())
                        .into((ImageView) view);
            }
        });
        //设置不能手动滑动使其切换
        banner.setAllowUserScrollable(false);
        //设置不能自动播放
        banner.setAutoPlayAble(false);
        //设置小圆点不可见
        banner.setPointsIsVisible(false);
        banner.setBannerData(cachePicList);
    }

    @Override
    public void onBtnClick(int id) {
        switch (id) {
            case R.id.image_back:
                // Leaving is refused while an audio download chain is running, as onKeyDown also
                // does for the back key.
                if (!isAudioLoading) finish();
                else TXToastUtil.getInstatnce().showMessage("音频下载中，请稍后");
                break;
            case R.id.iv_vip_status:
                if (UIUtils.isLogin(activity)) {
                    // A logged-in VIP user's tap does nothing.
                    if (!isOpenVip) startActivity(new Intent(activity, OpenVipActivity.class));
                } else startActivity(new Intent(activity, NotLoginActivity.class));
                break;
            case R.id.iv_sound_status:
                // isOpenVolume mirrors the last call made here; the selected state of the icon
                // marks muted.
                if (isOpenVolume) {
                    AudioPlayer.get().closeVolume();
                    ivSoundStatus.setSelected(true);
                } else {
                    AudioPlayer.get().openVolume();
                    ivSoundStatus.setSelected(false);
                }
                isOpenVolume = !isOpenVolume;
                break;
            case R.id.iv_collect_status:
                if (UIUtils.isLogin(activity)) requestBookFav();
                else startActivity(new Intent(activity, NotLoginActivity.class));
                break;
            case R.id.iv_download:
                //先判断是否登录
                if (UIUtils.isLogin(activity)) {
                    if (isOpenVip) {
                        if (bookAudioBeans != null && bookAudioBeans.size() > 0) {
                            downLoadAudioIndex = 0;
                            audioTotalCount = 0;
                            for (int i = 0; i < bookAudioBeans.size(); i++) {
                                if (!TextUtils.isEmpty(bookAudioBeans.get(i).getAudio())) audioTotalCount++;
                            }
                            saveAudioPath = DownloadManager.getInstance(activity)
                                    .getmDownloadConfiguration().getCacheDir().getAbsolutePath() + File.separator + bookid
                                    + File.separator + "audio";
                            File audioFile = new File(saveAudioPath);
                            isAudioExist = false;
                            // Same rule as the pictures: the folder must hold exactly
                            // audioTotalCount files, and the store must know the book, before the
                            // download is skipped.
                            if (audioFile.exists()) {//文件路径是否存在
                                int fileCount = MusicUtils.getFilesCount(saveAudioPath);
                                isAudioExist = fileCount == audioTotalCount;
                            } else isAudioExist = false;
                            //先读取本地数据库是否有缓存
                            if (mGreenDaoManager.isExistCurrentAblum(bookid) && isAudioExist) {
                                //说明已经下载过
                                //查询本地数据库是否有当前音频缓存
                                cacheAudioList = mGreenDaoManager.queryAudioById(bookid);
                                MyLogger.i("downLoadAudioFile", "本地缓存---cacheAudioList---\n"
                                        + JSON.toJSONString(cacheAudioList));
                                TXToastUtil.getInstatnce().showMessage("当前音频已下载过");
                            } else {
                                // 开启仅限WiFi后,判断当前网络是否是WiFi
                                if (Preferences.enableOnlyWifiDownload()) {
                                    if (NetworkUtils.isActiveNetworkWifi(this)) {
                                        // When no section has audio, nothing starts and the icon
                                        // stays enabled.
                                        if (audioTotalCount > 0) {
                                            //逐本下载音频
                                            TXToastUtil.getInstatnce().showMessage("开始下载音频文件");
                                            animation = (AnimationDrawable) ivDownload.getDrawable();
                                            animation.start();//播放动画
                                            ivDownload.setEnabled(false);
                                            isAudioLoading = true;
                                            downLoadAudioFile(downLoadAudioIndex);
                                        }
                                    } else
                                        TXToastUtil.getInstatnce().showMessage("请连接WIFI后进行下载！");
                                } else {
                                    TXToastUtil.getInstatnce().showMessage("请前往设置中开启仅限WIFI下载！");
                                    startActivity(new Intent(this, SystemSettingActivity.class));
                                }
                            }
                        }
                    } else {
                        TXToastUtil.getInstatnce().showMessage("请开启VIP后下载");
                        startActivity(new Intent(activity, OpenVipActivity.class));
                    }

                } else startActivity(new Intent(activity, NotLoginActivity.class));
                break;
            case R.id.iv_introduction:
                if (infoBean != null) showIntroduction();
                break;
            case R.id.iv_picture_last:
                // Page buttons work only for VIP users; other users' taps are ignored without a
                // message.
                if (isOpenVip) {
                    // The step runs only when BtnClickUtil.isFastClick returns true; otherwise a
                    // "too fast" toast is shown.
                    if (BtnClickUtil.isFastClick()) {
                        MyLogger.i("changeAudio", "pageIndex---上一页---" + pageIndex + "---cachePicList---" + cachePicList.size());
                        // On the first page, the current section rewinds to 0 instead of moving
                        // back.
                        if (pageIndex == 0) {
                            TXToastUtil.getInstatnce().showMessage("亲，已经第一章了");
                            AudioPlayer.get().seekTo(0);
                            banner.setBannerCurrentItem(0);
                            return;
                        }
                        // When audioIndex is 1, the page moves back inside the current section by
                        // seeking. For pageIndex 3, it becomes 2 and playback seeks to page 1's
                        // stored time, where page 2 begins.
                        if (audioIndex == 1) {
                            pageIndex--;
                            if (pageIndex == 0) {
                                AudioPlayer.get().seekTo(0);
                                banner.setBannerCurrentItem(0);
                                return;
                            }
                            if (!TextUtils.isEmpty(cachePicList.get(pageIndex - 1).getDuration())) {
                                long duration = UIUtils.durationToMS(cachePicList.get(pageIndex - 1).getDuration());
                                AudioPlayer.get().seekTo((int) duration);
                                banner.setBannerCurrentItem(pageIndex);
                                return;
                            }
                            return;
                        }
                        MyLogger.i("audioImageIndex", "audioIndex---" + audioIndex + "---pageIndex---" + pageIndex
                                + "---audioImageIndex---" + JSON.toJSONString(audioImageIndex));
                        // For any other section, the player steps to the previous queue entry and
                        // the banner shows the page recorded when that section started. With
                        // audioIndex 3, it becomes 2 and entry 1 of audioImageIndex is read under
                        // key 2, which assumes sections were first started in order.
                        audioIndex--;
                        AudioPlayer.get().prev();
                        pageIndex = audioImageIndex.get(audioIndex - 1).get(audioIndex);
                        MyLogger.i("setBannerCurrentItem", "pageIndex--" + pageIndex);
                        banner.setBannerCurrentItem(pageIndex);

                    } else TXToastUtil.getInstatnce().showMessage("切换太快,请稍后呦~");
                }
                break;
            case R.id.iv_play_or_pause:
                AudioPlayer.get().playPause();
                break;
            case R.id.iv_picture_next:
                if (isOpenVip) {
                    if (BtnClickUtil.isFastClick()) {
                        if (isChangeNext) {
                            MyLogger.i("changeAudio", "pageIndex---下一页---" + pageIndex + "---cachePicList---" + cachePicList.size());
                            // Leaving the last page ends the book exactly as reaching the end
                            // during playback does: the listener is removed, the player stopped,
                            // the queue cleared and the read-over screen opened with infoBean.
                            if (pageIndex == cachePicList.size() - 1) {
                                //停止音乐播放,跳转播放完成页面
                                AudioPlayer.get().removeOnPlayEventListener(this);
                                AudioPlayer.get().stopPlayer();
                                AudioPlayer.get().getMusicList().clear();
                                startActivity(new Intent(activity, PicBookReadOverActivity.class)
                                        .putExtra("infoBean", infoBean));
                                finish();
                                return;
                            }
                            // The new page begins at the previous page's stored time, so for a
                            // move from page 2 to page 3 playback seeks to page 2's duration; when
                            // that string is empty, pageIndex still advances without a seek.
                            pageIndex++;
                            if (!TextUtils.isEmpty(cachePicList.get(pageIndex - 1).getDuration())) {
                                long duration = UIUtils.durationToMS(cachePicList.get(pageIndex - 1).getDuration());
                                AudioPlayer.get().seekTo((int) duration);
                                banner.setBannerCurrentItem(pageIndex);
                            }
                        }
                    } else TXToastUtil.getInstatnce().showMessage("切换太快,请稍后呦~");
                }
                break;
            default:
                break;
        }
    }

    private void onChangeImpl(Music music) {
        MyLogger.i("onChangeImpl", "music==" + JSON.toJSONString(music));
        // A null Music is ignored and leaves page tracking unchanged.
        if (music == null) {
            return;
        }
        // 音频id用于统计
        article_id = String.valueOf(music.getId());
        // 音频索引用于统计
        article_index = String.valueOf(music.getSongId());
        audioPlaytime = 0;
        //设置界面
        sbProgress.setProgress((int) AudioPlayer.get().getAudioPosition());
        sbProgress.setSecondaryProgress(0);
        sbProgress.setMax((int) music.getDuration());
        //统计播放时长信息
        requestPlaylog(article_id, article_index, audioPlaytime);
        //设置音频index
        audioIndex = (int) music.getSongId();
        //记录下当前页信息,id为索引,子为pageIndex
        Map<Integer, Integer> map = new HashMap<>();
        // Example: with [{1=0}], songId 2 is in no map, so {2=pageIndex} is appended; if songId 1
        // starts again, the method returns before appending, so the first recorded page is kept
        // and the log below is skipped.
        if (audioImageIndex != null && audioImageIndex.size() > 0) {
            for (int i = 0; i < audioImageIndex.size(); i++) {
                if (audioImageIndex.get(i).containsKey(audioIndex)) {
                    return;
                }
                map.put(audioIndex, pageIndex);
            }
        } else map.put(audioIndex, pageIndex);
        audioImageIndex.add(map);
        MyLogger.i("audioImageIndex", "onChangeImpl--audioIndex---"
                + audioIndex + "---pageIndex---" + pageIndex + "---audioImageIndex---" + JSON.toJSONString(audioImageIndex));
    }

    @Override
    public void onChange(Music songBean) {
        onChangeImpl(songBean);
    }

    @Override
    public void onPlayerStart() {
        ivPlayOrPause.setSelected(true);
    }

    @Override
    public void onPlayerPause() {
        ivPlayOrPause.setSelected(false);
    }

    @Override
    public void onPublish(int progress) {
        // Player progress is shown only while the user is not dragging the thumb.
        if (!isDraggingProgress) sbProgress.setProgress(progress);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // A percent of 0 leaves the buffered mark as it is; with a max of 180000 and 50 percent,
        // the mark goes to 90000.
        if (percent != 0)
            sbProgress.setSecondaryProgress(sbProgress.getMax() * percent / 100);
    }

    @Override
    public void onUnpaid(Music music) {
        // A picture book's sections are queued without a pay status.
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for both player updates and user drags, because fromUser is not checked, so
        // dragging also turns pages, sends logs and applies the 30-second limit.
        if (seekBar == sbProgress) {
            changePlayImage(seekBar);
        }
    }

    private void changePlayImage(SeekBar seekBar) {
        isChangeNext = true;
        currentPlayTime = SystemUtils.getTime(seekBar.getProgress());
        audioPlaytime = (int) UIUtils.durationToMS(SystemUtils.getTime(seekBar.getProgress()));
        MyLogger.i("onProgressChanged", "currentPlayTime==" + currentPlayTime +
                "--audioPlaytime=" + audioPlaytime + " --pageIndex==" + pageIndex + "--getProgress--"
                + seekBar.getProgress());
        // The counter shows a one-based page, for example "3 / 12" when pageIndex is 2.
        tvBookCount.setText((pageIndex + 1) + " / " + imageTotalCount);
        //播放时间到达本页时长时翻到下一页
        if (currentPlayTime.equals(cachePicList.get(pageIndex).getDuration())) {
            if (isFiltratePlayTime) {
                isFiltratePlayTime = false;
                pageIndex++;
                banner.setBannerCurrentItem(pageIndex);
            }
        } else isFiltratePlayTime = true;
        // For VIP users a play log in seconds is sent on each progress change.
        if (isOpenVip) requestPlaylog(article_id, article_index, audioPlaytime / 1000);
        else {
            //判断播放时间,大于30s停止播放，回到第一页
            if (audioPlaytime >= 30 * 1000) {
                AudioPlayer.get().stopPlayer();
                pageIndex = 0;
                audioIndex = 0;
                banner.setBannerCurrentItem(pageIndex);
                if (!UIUtils.isLogin(activity)) showPopToLogin();
                else showPopToOpenVip();
            }
        }
        MyLogger.i("changePlayImage", "currentPlayTime---"
                + SystemUtils.getTime(audioPlaytime + 1000) + "---getDuration---" + cachePicList.get(cachePicList.size() - 1).getDuration());
        // The end is detected one second early: the book finishes when the position plus 1000 ms
        // formats to the last page's stored time, and an empty last time disables this check.
        if (!TextUtils.isEmpty(cachePicList.get(cachePicList.size() - 1).getDuration())
                && (SystemUtils.getTime(audioPlaytime + 1000))
                .equals(cachePicList.get(cachePicList.size() - 1).getDuration())) {
            //说明已经到播放尾了,页面跳转之播放结束
            MyLogger.i("changePlayImage", "播放结束了....");
            //先显示Toast,然后跳转播放完成页面
            TXToastUtil.getInstatnce().showMessage("真棒！阅读完毕啦~");
            //停止音乐播放,跳转播放完成页面
            AudioPlayer.get().removeOnPlayEventListener(this);
            AudioPlayer.get().stopPlayer();
            AudioPlayer.get().getMusicList().clear();
            startActivity(new Intent(activity, PicBookReadOverActivity.class)
                    .putExtra("infoBean", infoBean));
            finish();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            isDraggingProgress = true;
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            isDraggingProgress = false;
            // Seeking is done only when the player is playing or paused; otherwise the thumb snaps
            // back to 0.
            if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                int progress = seekBar.getProgress();
                MyLogger.i("onStopTrackingTouch", "progress==" + progress);
                AudioPlayer.get().seekTo(progress);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the menu view's timer and closes any open dialog, then detaches from the shared
        // player, stops it and empties its queue so nothing keeps playing after this screen.
        playerMenuView.cancelTimer();
        DialogProgressHelper.getInstance(activity).dismissProgressDialog();
        AudioPlayer.get().removeOnPlayEventListener(this);
        AudioPlayer.get().stopPlayer();
        AudioPlayer.get().getMusicList().clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it finishes the screen unless an audio download is
        // running, in which case only a toast is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isAudioLoading) finish();
            else TXToastUtil.getInstatnce().showMessage("音频下载中，请稍后");
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picbook_player_layout;
    }

}
