/*
 * Shows one picture book's details and its audio sections, and lets the user play, seek, favorite
 * and download them. updateView posts a detail request, and its reply reaches the handler, which
 * calls setBookInfo. setBookInfo fills the views, makes sure the sections are stored in the
 * GreenDao tables, copies them into AudioPlayer's music list and builds the paged grids in
 * initDatas. The activity is registered as a player event listener in initView and removed in
 * onDestroy, and the player callbacks keep the seek bar, play button, selected grid item and
 * play-log posts in step. A download walks the sections that have an audio address one at a time,
 * each success starting the next, and the last one records the book as downloaded.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.AudioBookDetailAdapter;
import com.dradera.jiayinhd.adapter.ViewPagerAdapter;
import com.dradera.jiayinhd.constant.Constant;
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
import com.dradera.jiayinhd.httpRequest.HttpConstant;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.listener.OnItemClickListener;
import com.dradera.jiayinhd.listener.OnPlayerEventListener;
import com.dradera.jiayinhd.service.AudioPlayer;
import com.dradera.jiayinhd.storage.Preferences;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.DensityUtils;
import com.dradera.jiayinhd.utils.MusicUtils;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.NetworkUtils;
import com.dradera.jiayinhd.utils.SystemUtils;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.CustomDialog;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绘本音频页面
 */
public class AblumAudioPlayerActivity extends BaseActivity implements OnItemClickListener, SeekBar.OnSeekBarChangeListener, OnPlayerEventListener {

    /**
     * The view fields below are bound by ButterKnife from the layout named in getLayoutId.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.book_img)
    SimpleDraweeView bookImg;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_anchor)
    TextView tvAnchor;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_book_outline)
    TextView tvBookOutline;
    @BindView(R.id.tv_total_duration)
    TextView tvTotalDuration;
    @BindView(R.id.tv_chapter_count)
    TextView tvChapterCount;
    @BindView(R.id.iv_collect_status)
    ImageView ivCollectStatus;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.iv_back_15s)
    ImageView ivBack15s;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_forward_15s)
    ImageView ivForward15s;
    @BindView(R.id.iv_vip_status)
    ImageView ivVipStatus;
    @BindView(R.id.iv_introduction)
    ImageView ivIntroduction;
    @BindView(R.id.iv_audio_pre_page)
    ImageView ivAudioPrePage;
    @BindView(R.id.iv_audio_next_page)
    ImageView ivAudioNextPage;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Taken from the "bookid" intent extra in initView, falling back to 0. setPlayerStatus
     * compares it with the player's album id to tell whether the current track belongs to this
     * book.
     */
    private int bookid = 0;//绘本id
    /**
     * Read from Preferences when the activity object is created, and sent with every play-log
     * post.
     */
    private String kidsid = Preferences.getCurrentKidsid();//儿童id
    /**
     * Set from the player's current Music in setPlayerStatus and onChange. initDatas compares it
     * with the section id at selectedPos to decide which grid item to highlight.
     */
    private String article_id;               // 章节ID
    private String article_index;            // 集数
    /**
     * Played seconds as a string. onChange resets it to "0" on each track change, and
     * onProgressChanged refreshes it from the seek bar.
     */
    private String playtime = "0";           // 播放时长

    /**
     * Sections from the latest detail reply, refilled in setBookInfo. onItemClick and the download
     * chain index into it, so its order must match cacheAudioList.
     */
    private List<BookDetailDataBean.InfoBean.BookAudioBean> bookAudioBeans = new ArrayList<>();

    /**
     * Six items per page over three columns gives two rows per grid page.
     */
    public static int item_grid_num = 6;//每页条数
    public static int number_columns = 3;//列数

    private ViewPagerAdapter mAdapter;
    private List<AudioBean> dataList;
    /**
     * One GridView per page, handed to the ViewPager adapter and rebuilt on every initDatas call.
     */
    private List<GridView> gridList = new ArrayList<>();
    /**
     * Number of grid pages, computed in initDatas and checked by the next-page button.
     */
    private int pageSize;
    private int defaultPageIndex = 0;   // 当前页码下标
    private int defaultPosition = 0;// 添加子视图当前的position
    /**
     * Absolute section index across all pages, with -1 meaning nothing is selected. In that case
     * the play button starts the first cached section instead of toggling the player.
     */
    private int selectedPos = -1;        // 点击的位置

    private boolean isAudioLoading;//是否正在下载音频
    /**
     * True only when the audio folder holds exactly audioTotalCount files.
     */
    private boolean isAudioExist;//音频是否已全部下载
    /**
     * Counts only the sections whose audio address is non-empty, so sections without audio are
     * never downloaded.
     */
    private int audioTotalCount = 0;//音频总数

    private AnimationDrawable animation;

    private BookDetailDataBean.InfoBean infoBean;
    private boolean isOpenVip;

    /**
     * Built in initData as the download cache dir, then the book id, then "audio". The download
     * button counts files here, and onDownloadSucc assumes each file lands at this folder plus
     * "<section id>.mp3".
     */
    private String saveAudioPath = "";//下载音频文件保存路径
    /**
     * Counts positions among the audio-bearing sections only, not positions in bookAudioBeans.
     */
    private int downLoadAudioIndex = 0;//当前下载的音频下标
    private int downLoadAudioId = 0;//当前下载的音频id
    private String downLoadAudioUrl;//当前下载的音频地址

    public GreenDaoManager mGreenDaoManager;

    /**
     * Rows read back from the database for this book. These rows, rather than the server list,
     * feed the grid, the player list and playback.
     */
    private List<AudioBean> cacheAudioList = new ArrayList<>();//本地缓存的音频数据

    /**
     * Receives InterfaceManager replies, with msg.what naming the request and msg.obj holding the
     * JSON text. The progress dialog is dismissed first for every reply, because the detail and
     * favorite requests each show one.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String json = (String) msg.obj;
            switch (msg.what) {
                // A code of 1 is treated as success, and any other code shows the server's
                // message. A null info block is ignored.
                case InterfaceManager.REQUEST_KIDS_BOOKINFO:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_BOOKINFO---" + json);
                    BookDetailDataBean detailDataBean = gson.fromJson(json, BookDetailDataBean.class);
                    if (detailDataBean != null) {
                        if (detailDataBean.getCode() == 1) {
                            infoBean = detailDataBean.getInfo();
                            if (infoBean != null) {
                                setBookInfo();
                            }
                        } else {
                            TXToastUtil.getInstatnce().showMessage(detailDataBean.getMsg());
                        }
                    }
                    break;
                // The play-log reply is only logged.
                case InterfaceManager.REQUEST_KIDS_PLAYLOG:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_PLAYLOG---" + json);
                    break;
                case InterfaceManager.REQUEST_KIDS_BOOKFAV:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_BOOKFAV---" + json);
                    BookFavBean bookFavBean = gson.fromJson(json, BookFavBean.class);
                    if (bookFavBean != null) {
                        if (bookFavBean.getCode() == 1) {
                            // A fav_status of 1 leads to the uncollected icon and a "removed"
                            // toast, and any other value leads to the collected icon.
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
            }
        }
    };

    /**
     * 请求绘本详情数据。
     */
    private void requestBookDetailData() {
        // A guest without a cached login sends userid 0 and an empty token, so the details still
        // load.
        int userid = 0;//用户id
        String apptoken = "";//用户apptoken
        if (UseridTokenCache.getUseridTokenCache(this).getDataBean() != null) {
            userid = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        }
        // 获取绘本详情
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("bookid", bookid);
        map.put("width", DensityUtils.getMaxWidth(activity));
        map.put("height", DensityUtils.getMaxHeight(activity));
        map.put("userid", userid);
        map.put("apptoken", apptoken);
        MyLogger.i("map", "map---" + JSON.toJSONString(map));
        // The reply is routed to the handler under REQUEST_KIDS_BOOKINFO, which calls setBookInfo.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.audiobook.example/api/kids_bookinfo_hd", map, InterfaceManager.REQUEST_KIDS_BOOKINFO);
    }

    /**
     * 绘本收藏接口
     */
    private void requestBookFav() {
        // Does nothing when no login is cached. The click handler checks isLogin first and opens
        // the login screen otherwise.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            DialogProgressHelper.getInstance(this).showProgressDialog(this);
            Map<String, Object> map = new HashMap<>();
            map.put("book_id", bookid);
            map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://api.audiobook.example/api/kids_bookfav", map, InterfaceManager.REQUEST_KIDS_BOOKFAV);
        }
    }

    /**
     * 播放记录接口。
     *
     * @param articleid    章节id
     * @param articleIndex 章节编号
     * @param playduration 播放时长
     */
    private void requestPlaylog(String articleid, String articleIndex, String playduration) {
        // Skipped for guests. It shows no progress dialog because onProgressChanged can call it
        // about once per second of playback.
        if (UIUtils.isLogin(this)) {
            Map<String, Object> map = new HashMap<>();
            map.put("bookid", bookid);
            map.put("article_id", articleid);
            map.put("article_index", articleIndex);
            map.put("playtime", playduration);
            map.put("kidsid", kidsid);
            map.put("userid", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://api.audiobook.example/api/kids_playlog", map, InterfaceManager.REQUEST_KIDS_PLAYLOG);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_book_player_layout;
    }

    @Override
    protected void initView() {
        // When the extra is missing, bookid stays 0 and the detail request is made for book 0.
        bookid = getIntent().getIntExtra("bookid", 0);

        tv_title.setVisibility(View.GONE);
        ivCollectStatus.setVisibility(View.VISIBLE);
        ivDownload.setVisibility(View.VISIBLE);
        ivIntroduction.setVisibility(View.VISIBLE);

        initViews();
        sbProgress.setOnSeekBarChangeListener(this);
        // Pairs with removeOnPlayEventListener in onDestroy. The player callbacks below reach this
        // activity only between the two calls.
        AudioPlayer.get().addOnPlayEventListener(this);

    }

    @Override
    protected void initData() {
        mGreenDaoManager = GreenDaoManager.getInstance();

        saveAudioPath = DownloadManager.getInstance(activity).getmDownloadConfiguration().getCacheDir().getAbsolutePath()
                + File.separator + bookid + File.separator + "audio";

    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
        // Read from the global flag on each updateView. It decides whether the VIP icon shows and
        // whether downloading is allowed.
        isOpenVip = HttpConstant.USER_IS_OPEN_VIP;//根据用户是否购买vip设置按钮状态
        if (isOpenVip) {
            ivVipStatus.setVisibility(View.GONE);
        } else {
            ivVipStatus.setVisibility(View.VISIBLE);//vip图标显示
        }

        // Starts the chain: request, then the handler reply, then setBookInfo, then the grid and
        // player list.
        requestBookDetailData();
    }

    private void initViews() {
        mAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(mAdapter);

        dataList = new ArrayList<>();
    }


    @OnClick({R.id.image_back, R.id.iv_collect_status, R.id.iv_forward_15s, R.id.iv_play, R.id.iv_back_15s,
            R.id.iv_download, R.id.iv_vip_status, R.id.iv_introduction, R.id.iv_audio_pre_page, R.id.iv_audio_next_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.iv_collect_status://收藏或取消收藏
                if (UIUtils.isLogin(activity)) {
                    requestBookFav();
                } else {
                    startActivity(new Intent(activity, NotLoginActivity.class));
                }
                break;
            case R.id.iv_forward_15s:
                AudioPlayer.get().forward15Sec();
                break;
            case R.id.iv_play:
                // With nothing selected, the first cached section is played and selectedPos
                // becomes 0. If the cache is still empty because details haven't arrived, the
                // press does nothing.
                if (selectedPos == -1) {
                    // Nothing to start before the book's sections are known.
                    if (cacheAudioList.size() > 0) {
                        playOnlineMusic(cacheAudioList.get(0));
                        selectedPos = 0;
                    }
                } else {
                    // 通知播放服务切换播放/暂停
                    Intent intent = new Intent(AudioPlayer.ACTION_PLAYER);
                    intent.putExtra(AudioPlayer.EXTRA_CMD, AudioPlayer.CMD_PLAY_PAUSE);
                    sendBroadcast(intent);
                }
                break;
            case R.id.iv_back_15s:
                AudioPlayer.get().backward15Sec();
                break;
            case R.id.iv_download:
                if (UIUtils.isLogin(activity)) {
                    if (isOpenVip) {
                        // 当前已开通VIP，可以下载
                        if (bookAudioBeans != null && bookAudioBeans.size() > 0) {
                            // Each press restarts the chain from the first audio-bearing section.
                            downLoadAudioIndex = 0;
                            audioTotalCount = 0;
                            // For example, five sections with one empty audio address give
                            // audioTotalCount 4, so the chain downloads indexes 0 to 3.
                            for (int x = 0; x < bookAudioBeans.size(); x++) {
                                if (!TextUtils.isEmpty(bookAudioBeans.get(x).getAudio())) {
                                    audioTotalCount++;
                                }
                            }
                            // 判断音频文件夹是否创建,下载是否完成
                            if (new File(saveAudioPath).exists()) {
                                int fileCount = MusicUtils.getFilesCount(saveAudioPath);
                                if (fileCount == audioTotalCount) {
                                    isAudioExist = true;
                                } else {
                                    isAudioExist = false;
                                }
                            } else {
                                isAudioExist = false;
                            }
                            if (mGreenDaoManager.isExistCurrentAblum(bookid) && isAudioExist) {
                                cacheAudioList = mGreenDaoManager.queryAudioById(bookid);
                                MyLogger.i("downLoadAudioFile", "本地缓存---cacheAudioList---\n"
                                        + JSON.toJSONString(cacheAudioList));
                                TXToastUtil.getInstatnce().showMessage("当前音频已下载过");
                            } else {
                                // Downloads proceed only when the wifi-only setting is on and the
                                // active network is wifi. With the setting off, the user is sent
                                // to the settings screen.
                                if (Preferences.enableOnlyWifiDownload()) {
                                    //当前仅WiFi下载
                                    if (NetworkUtils.isActiveNetworkWifi(this)) {
                                        if (audioTotalCount > 0) {
                                            TXToastUtil.getInstatnce().showMessage("开始下载音频文件");
                                            // The button's drawable is cast to AnimationDrawable.
                                            // The animation runs and the button stays disabled
                                            // until the listener reports failure or the last
                                            // success.
                                            animation = (AnimationDrawable) ivDownload.getDrawable();
                                            animation.start();
                                            ivDownload.setEnabled(false);

                                            isAudioLoading = true;
                                            // Only the first file starts here. Later files are
                                            // started from onDownloadSucc.
                                            downLoadAudioFile(downLoadAudioIndex);
                                        }
                                    } else {
                                        TXToastUtil.getInstatnce().showMessage("请连接WIFI后进行下载！");
                                    }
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
                } else {
                    startActivity(new Intent(activity, NotLoginActivity.class));
                }
                break;
            case R.id.iv_vip_status:
                if (UIUtils.isLogin(activity)) {
                    if (!isOpenVip) {
                        startActivity(new Intent(activity, OpenVipActivity.class));
                    }
                } else {
                    startActivity(new Intent(activity, NotLoginActivity.class));
                }
                break;
            case R.id.iv_introduction://简介
                if (infoBean != null) {
                    showIntroduction();
                }
                break;
            case R.id.iv_audio_pre_page:
                // Page buttons move one page at a time within 0 to pageSize-1 and show a toast at
                // either end.
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                } else {
                    Toast.makeText(this, "当前为第一页", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_audio_next_page:
                if (viewPager.getCurrentItem() + 1 == pageSize) {
                    Toast.makeText(this, "当前为最后一页", Toast.LENGTH_SHORT).show();
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                break;
        }
    }

    private void setBookInfo() {
        bookImg.setImageURI(Uri.parse(infoBean.getBook_img()));
        tvBookName.setText(infoBean.getBook_name());
        tvBookAuthor.setText(infoBean.getBook_author());
        tvAnchor.setText(infoBean.getAnchor());
        tvBookOutline.setText(infoBean.getBook_outline());
        tvTotalDuration.setText(infoBean.getTotal_duration());
        tvChapterCount.setText(infoBean.getBook_sectcount() + "");
        // An is_fav of 1 shows the collected icon.
        if (infoBean.getIs_fav() == 1) {
            ivCollectStatus.setImageResource(R.mipmap.icon_collected);
        } else {
            ivCollectStatus.setImageResource(R.mipmap.icon_uncollected);
        }
        bookAudioBeans.clear();
        bookAudioBeans.addAll(infoBean.getBook_audio());

        // If the book already has stored rows, those rows are used, keeping any local audio paths
        // saved by earlier downloads, instead of inserting the server list again.
        if (mGreenDaoManager.isExistCurrentAblum(bookid)) {
            //存在此绘本。判断章节是否存在
            cacheAudioList = mGreenDaoManager.queryAudioById(bookid);
            MyLogger.i("cacheAudioList", "本地缓存---cacheAudioList---\n"
                    + JSON.toJSONString(cacheAudioList));
            if (cacheAudioList != null & cacheAudioList.size() > 0) {
                // 判断当前的音乐信息
                if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                    setPlayerStatus(AudioPlayer.get().getPlayMusic());
                }
                // The player list must be replaced before the grid is built, so that list index i
                // and grid index i refer to the same section.
                setPlayAudioList(cacheAudioList);
                initDatas();
            } else {
                saveAblumInfoToCache();
            }
        } else {
            saveAblumInfoToCache();
        }
    }

    // 保存到本地缓存
    private void saveAblumInfoToCache() {

        // Inserts one row per section, keyed by section id, with the checked and playing flags
        // false. The rows are then read back, so cacheAudioList always reflects what the database
        // holds.
        for (int i = 0; i < bookAudioBeans.size(); i++) {
            AudioBean audioBean = new AudioBean(Long.valueOf(String.valueOf(bookAudioBeans.get(i).getSection_id())),
                    bookid,
                    false,
                    false,
                    bookAudioBeans.get(i).getSection_index(),
                    bookAudioBeans.get(i).getSection_title(),
                    bookAudioBeans.get(i).getAudio(),
                    bookAudioBeans.get(i).getDuration(),
                    bookAudioBeans.get(i).getPay_status(),
                    bookAudioBeans.get(i).getPlaytime());
            mGreenDaoManager.insertAudioData(audioBean);//保存到数据库
        }
        cacheAudioList = mGreenDaoManager.queryAudioById(bookid);
        // If the read-back returns no rows, the grid and player list are left untouched.
        if (cacheAudioList != null & cacheAudioList.size() > 0) {
            setPlayAudioList(cacheAudioList);
            initDatas();
        }
    }

    /**
     * Rebuilds the page grids from cacheAudioList. It runs after the book info arrives and on
     * every player track change.
     */
    private void initDatas() {
        if (dataList.size() > 0) {
            dataList.clear();
        }
        if (gridList.size() > 0) {
            gridList.clear();
        }

        if (cacheAudioList != null & cacheAudioList.size() > 0) {
            dataList.addAll(cacheAudioList);
            for (int x = 0; x < dataList.size(); x++) {
                // Only the item at selectedPos is highlighted, and only when its section id equals
                // article_id. Every other item is cleared.
                if (selectedPos == x) {
                    if (article_id.equals(String.valueOf(dataList.get(selectedPos).getSection_id()))) {
                        dataList.get(x).setIsChecked(true);
                        dataList.get(x).setIsPlaying(true);
                    } else {
                        dataList.get(x).setIsChecked(false);
                        dataList.get(x).setIsPlaying(false);
                    }
                } else {
                    dataList.get(x).setIsChecked(false);
                    dataList.get(x).setIsPlaying(false);
                }
            }
            MyLogger.i("dataList", "dataList==" + JSON.toJSONString(dataList));
            // 分页
            pageSize = dataList.size() % item_grid_num == 0 ? dataList.size() / item_grid_num : dataList.size() / item_grid_num + 1;

            for (int i = 0; i < pageSize; i++) {
                GridView gridView = new GridView(this);
                // Each adapter gets the whole dataList plus its page index. It reports clicks to
                // onItemClick as a page index and a position within the page.
                AudioBookDetailAdapter albumAudioAdapter = new AudioBookDetailAdapter(this, dataList, i);
                gridView.setNumColumns(number_columns);
                gridView.setAdapter(albumAudioAdapter);
                albumAudioAdapter.setOnItemClickListener(this);
                gridList.add(gridView);
            }
            mAdapter.add(gridList);
        }
    }

    /**
     * Maps the rows to Music objects in the same order, then refills the player's own list in
     * place.
     */
    private void setPlayAudioList(List<AudioBean> audioBeanList) {
        List<Music> audioList = new ArrayList<>();
        for (int i = 0; i < audioBeanList.size(); i++) {
            Music audio = new Music();
            audio.setType(1);
            audio.setTitle(audioBeanList.get(i).getSection_title());
            audio.setAlbum(infoBean.getBook_name());
            audio.setAlbumId(Long.valueOf(infoBean.getBook_id()));
            audio.setId(audioBeanList.get(i).getSection_id());
            // songId carries the section index. setPlayerStatus and onChange turn it back into a
            // grid position with songId - 1, so index 1 maps to position 0.
            audio.setSongId(Long.valueOf(audioBeanList.get(i).getSection_index()));
            audio.setPath(audioBeanList.get(i).getAudio());
            // Converts stored seconds to milliseconds: 95 becomes 95000, which later becomes the
            // seek bar maximum.
            audio.setDuration(audioBeanList.get(i).getDuration() * 1000);//毫秒数
            audio.setIsPlayingAudio(true);
            // A pay status of "unpay" marks the track as unpaid.
            audio.setUnpaid("unpay".equals(audioBeanList.get(i).getPay_status()));

            audioList.add(audio);
        }
        AudioPlayer.get().getMusicList().clear();
        AudioPlayer.get().getMusicList().addAll(audioList);
    }

    /**
     * PlayOnlineMusic runs asynchronously. The progress dialog appears in onPrepare and is
     * dismissed on both success and failure, and only a success hands the track to the player's
     * addAndPlay.
     */
    private void playOnlineMusic(AudioBean audio) {
        new PlayOnlineMusic(activity, bookid, audio) {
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

    /**
     * 下载音频文件，下载成功后继续下载下一个
     *
     * @param downLoadAudioIndex 要下载的音频下标
     */
    private void downLoadAudioFile(int downLoadAudioIndex) {
        // The index is kept in the field so the success callback can continue from it.
        this.downLoadAudioIndex = downLoadAudioIndex;
        // The index counts only the sections with an audio address, as audioTotalCount does.
        int section = -1;
        for (int found = -1; found < downLoadAudioIndex; ) {
            if (!TextUtils.isEmpty(bookAudioBeans.get(++section).getAudio())) found++;
        }
        downLoadAudioId = bookAudioBeans.get(section).getSection_id();
        downLoadAudioUrl = bookAudioBeans.get(section).getAudio();

        // Each file is named after its section id plus ".mp3" inside the book's folder.
        // onDownloadSucc rebuilds the same name when it records the path.
        DownloadManager.getInstance(this).setDownLoadBookName(bookid, downLoadAudioId + ".mp3");

        // The section id string is used as the task id.
        DownloadManager.getInstance(this).downloadFile(0, String.valueOf(downLoadAudioId), downLoadAudioUrl, new OnDownloadingListener() {
            @Override
            public void onDownloadFailed(FileDownloadTask task, int errorCode, String msg) {
                MyLogger.i("downLoadAudioFile", "ERR: " + msg + "---task---" + task.getFileDownloadInfo().getId());
                TXToastUtil.getInstatnce().showMessage("下载失败");
                ((AnimationDrawable) ivDownload.getDrawable()).stop();
                ivDownload.setEnabled(true);
                isAudioLoading = false;
            }

            @Override
            public void onDownloadSucc(FileDownloadTask task, File file) {
                MyLogger.i("downLoadAudioFile", "file : " + file.getAbsolutePath() + "---task---" + task.getFileDownloadInfo().getId());
                // The database row gets the expected path, so later cache reads carry the local
                // file.
                String audioPath = saveAudioPath + File.separator + downLoadAudioId + ".mp3";
                mGreenDaoManager.updateAudioData(downLoadAudioId, audioPath);
                // The next file is requested only after the previous one succeeds, so downloads
                // run one at a time in section order.
                AblumAudioPlayerActivity.this.downLoadAudioIndex++;
                if (AblumAudioPlayerActivity.this.downLoadAudioIndex < audioTotalCount) {
                    downLoadAudioFile(AblumAudioPlayerActivity.this.downLoadAudioIndex);
                } else {
                    TXToastUtil.getInstatnce().showMessage("音频下载完毕");
                    animation = (AnimationDrawable) ivDownload.getDrawable();
                    animation.stop();
                    ivDownload.setEnabled(true);

                    isAudioLoading = false;

                    // The book is added to the downloads table, with its name, cover and type,
                    // only after the last file succeeds.
                    DownLoadBean downLoadBean = new DownLoadBean(Long.valueOf(String.valueOf(bookid)),
                            infoBean.getBook_name(),
                            infoBean.getBook_img(),
                            infoBean.getBook_type());
                    mGreenDaoManager.insertDownLoadData(downLoadBean);


                    // Rereads the rows so cacheAudioList picks up the new local paths.
                    cacheAudioList = mGreenDaoManager.queryAudioById(bookid);
                    MyLogger.i("downLoadAudioFile", "全部下载完毕啦---cacheAudioList---\n"
                            + JSON.toJSONString(cacheAudioList));
                    MyLogger.i("downLoadAudioFile", "查询下载过的---queryDownLoadAll---\n"
                            + JSON.toJSONString(mGreenDaoManager.queryDownLoadAll()));
                }
            }
        });

    }


    /**
     * 绘本简介页面
     */
    private void showIntroduction() {
        // The dialog is sized to four fifths of the screen in both directions, can be cancelled,
        // and also closes from its close icon.
        View customView = LayoutInflater.from(this).inflate(R.layout.layout_more_book_detail_info, null, false);
        TextView tvBookOutline = (TextView) customView.findViewById(R.id.tv_book_outline);
        tvBookOutline.setText(infoBean.getBook_outline());

        TextView tvPublicTime = (TextView) customView.findViewById(R.id.tv_public_time);
        tvPublicTime.setText(infoBean.getPublic_time());

        TextView tvBookAuthor = (TextView) customView.findViewById(R.id.tv_book_author);
        tvBookAuthor.setText(infoBean.getBook_author());

        final CustomDialog customDialog = new CustomDialog(this)
                .setView(customView)
                .setWidAndhei(DensityUtils.screenWidth(this) * 4 / 5, DensityUtils.screenHeight(this) * 4 / 5)
                .setCancel(true)
                .build();

        View closeImg = customView.findViewById(R.id.close_iv);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dialogDismiss();
            }
        });

    }

    /**
     * 付款页面
     */
    private void showBuyPop() {
        // The purchase prompt fills the screen and cannot be cancelled. Only its confirm button
        // dismisses it.
        View customView = LayoutInflater.from(this).inflate(R.layout.layout_buy_book_pop, null, false);

        final CustomDialog customDialog = new CustomDialog(this)
                .setView(customView)
                .setWidAndhei(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setCancel(false)
                .build();

        View tvSure = customView.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dialogDismiss();
            }
        });
    }

    @Override
    public void onItemClick(int pageIndex, int position) {
        // The page index is also written to the static field in Constant.
        Constant.defaultPageIndex = pageIndex;
        this.defaultPageIndex = pageIndex;
        this.defaultPosition = position;

        // Turns the page and in-page position into an absolute index: page 1, position 2 gives
        // 1*6+2 = 8.
        selectedPos = defaultPageIndex * item_grid_num + defaultPosition;
        // An unpaid section pauses the player and shows the purchase prompt, while selectedPos
        // still keeps the clicked index.
        if (bookAudioBeans.get(selectedPos).getPay_status().equals("unpay")) {
            AudioPlayer.get().pausePlayer();
            showBuyPop();
            return;
        }
        // Plays the cached row at the same index, which relies on bookAudioBeans and
        // cacheAudioList sharing their order.
        playOnlineMusic(cacheAudioList.get(selectedPos));
    }

    /**
     * True while the user holds the thumb, so onPublish doesn't move it under the finger.
     */
    private boolean isDraggingProgress;
    /**
     * The progress value at the last handled update, reset to 0 on each track change.
     */
    private int mLastProgress;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == sbProgress) {
            // Throttles updates to about once per second whether the change comes from the player
            // or a drag. Going from 4500 to 5200 is ignored, while 5600 is handled and becomes the
            // new reference.
            if (Math.abs(progress - mLastProgress) >= DateUtils.SECOND_IN_MILLIS) {
                mLastProgress = progress;
                // 毫秒数
                long millis = progress;
                MyLogger.i("onProgressChanged", "onProgressChanged==" + formatTime(millis) + "--progress=" + progress);
                tvCurrentTime.setText(formatTime(millis));
                // The mm:ss text is converted to seconds and posted as the play log for the
                // current section.
                playtime = String.valueOf(UIUtils.durationToSecond(formatTime(millis)));//播放时长
                requestPlaylog(article_id, article_index, playtime);
            }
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
            // A seek is sent only when the player holds a track. Otherwise the thumb snaps back to
            // 0.
            if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                int progress = seekBar.getProgress();
                MyLogger.i("onStopTrackingTouch", "progress==" + progress);
                AudioPlayer.get().seekTo(progress);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    private String formatTime(long time) {
        return SystemUtils.formatTime("mm:ss", time);
    }

    /**
     * 根据Music初始化UI
     *
     * @param music
     */
    private void setPlayerStatus(Music music) {
        // Returns quietly when the player has no current track.
        if (music == null) {
            return;
        }
        MyLogger.i("setPlayerStatus", "music==" + JSON.toJSONString(music));
        long albumId = music.getAlbumId();
        // The controls follow the player only when its track belongs to this book. Otherwise they
        // are cleared and selectedPos becomes -1, so the play button starts from the first
        // section.
        if (bookid == (int) albumId) {
            sbProgress.setEnabled(true);
            sbProgress.setProgress((int) AudioPlayer.get().getAudioPosition());
            sbProgress.setSecondaryProgress(0);
            sbProgress.setMax((int) music.getDuration());
            ivPlay.setSelected(true);
            tvCurrentTime.setText(R.string.play_time_start);
            tvTotalTime.setText(formatTime(music.getDuration()));
            article_id = music.getId().toString();

            // A section index of 3 gives selectedPos 2.
            selectedPos = (int) music.getSongId() - 1;
        } else {
            ivPlay.setSelected(false);
            sbProgress.setEnabled(false);
            sbProgress.setProgress(0);
            sbProgress.setSecondaryProgress(0);
            sbProgress.setMax(0);
            tvCurrentTime.setText(R.string.play_time_start);
            tvTotalTime.setText(R.string.play_time_start);
            selectedPos = -1;
        }
    }

    @Override
    public void onChange(Music music) {
        if (music == null) {
            return;
        }
        MyLogger.i("onEventPlaying", "music==" + JSON.toJSONString(music));

        // Stores the new track's ids for the play log and resets playtime and mLastProgress, so
        // the one-second throttle counts from the new track.
        article_id = String.valueOf(music.getId());
        article_index = String.valueOf(music.getSongId());
        playtime = "0";
        sbProgress.setProgress((int) AudioPlayer.get().getAudioPosition());
        sbProgress.setSecondaryProgress(0);
        sbProgress.setMax((int) music.getDuration());
        mLastProgress = 0;
        tvCurrentTime.setText(R.string.play_time_start);
        tvTotalTime.setText(formatTime(music.getDuration()));

        // The play button stays selected while the player is playing or still preparing.
        if (!AudioPlayer.get().isPlaying() && !AudioPlayer.get().isPreparing()) {
            ivPlay.setSelected(false);
        } else {
            ivPlay.setSelected(true);
        }

        // Logs the track start with 0 seconds played.
        requestPlaylog(article_id, article_index, playtime);

        selectedPos = (int) music.getSongId() - 1;
        // Rebuilds the grid so the highlight moves to the selectedPos computed just above.
        initDatas();
    }

    @Override
    public void onPlayerStart() {
        ivPlay.setSelected(true);
    }

    @Override
    public void onPlayerPause() {
        ivPlay.setSelected(false);
    }

    @Override
    public void onPublish(int progress) {
        // Player progress is ignored during a drag, so the thumb stays where the user holds it.
        if (!isDraggingProgress) {
            sbProgress.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Scales the buffering percent to the bar maximum: with a max of 200000, 45 percent gives
        // 90000. A percent of 0 leaves the secondary progress unchanged.
        if (percent != 0)
            sbProgress.setSecondaryProgress(sbProgress.getMax() * percent / 100);
    }

    @Override
    public void onUnpaid(Music music) {
        // When the player reports an unpaid track, the purchase prompt is shown.
        showBuyPop();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the activity is torn down, so no player callback reaches its views
        // afterwards.
        AudioPlayer.get().removeOnPlayEventListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key just finishes the activity, the same as the back image.
            case KeyEvent.KEYCODE_BACK:
                // 要拦截返回按钮
                finish();
                return true;

            default:
                return super.onKeyDown(keyCode, event);

        }
    }
}
