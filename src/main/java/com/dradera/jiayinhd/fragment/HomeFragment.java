/*
 * Builds a home screen from a set of independent HTTP requests and routes taps on its items to
 * player, category-list or web-view screens. requestHomeData sends each request with its own
 * request code, and the shared handler receives each reply as a Message. The handler parses the
 * JSON with gson, refills the matching backing list and notifies that list's adapter, so each
 * section updates on its own in whatever order the replies arrive. initView must run before any
 * reply is handled, because it creates the adapters, the pager adapter and dataList that the
 * handler touches. The kidsid field decides whether the two per-user requests are sent, and an
 * UpdateBabyIdEvent can replace it and trigger a full reload.
 */
package com.dradera.jiayinhd.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stx.xhb.xbanner.XBanner;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.AblumAudioPlayerActivity;
import com.dradera.jiayinhd.activity.AblumPicturePlayerActivity;
import com.dradera.jiayinhd.activity.AllCategoryActivity;
import com.dradera.jiayinhd.activity.CategoryBookListActivity;
import com.dradera.jiayinhd.activity.MyWebViewActivity;
import com.dradera.jiayinhd.adapter.HomeAudioAdapter;
import com.dradera.jiayinhd.adapter.HomeIndexBannerAdapter;
import com.dradera.jiayinhd.adapter.HomeMyLoveAdapter;
import com.dradera.jiayinhd.adapter.HomePicAdapter;
import com.dradera.jiayinhd.adapter.HomeReadonAdapter;
import com.dradera.jiayinhd.adapter.HomeRecommendAdapter;
import com.dradera.jiayinhd.adapter.HomeSpecialAdapter;
import com.dradera.jiayinhd.adapter.ViewPagerAdapter;
import com.dradera.jiayinhd.entity.EliteInfoDataBean;
import com.dradera.jiayinhd.entity.HomeBannerBean;
import com.dradera.jiayinhd.entity.HomeCategoryBannerBean;
import com.dradera.jiayinhd.entity.HomeReadonBean;
import com.dradera.jiayinhd.entity.HomeRecommendBean;
import com.dradera.jiayinhd.entity.MyLoveBookBean;
import com.dradera.jiayinhd.event.UpdateBabyIdEvent;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.listener.OnItemClickListener;
import com.dradera.jiayinhd.storage.Preferences;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.GlideRequestOptions;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnItemClickListener so that each paged GridView adapter of the second banner can
 * report a tap back here as a (page, position) pair, which onItemClick turns into an index into
 * dataList.
 */
public class HomeFragment extends BaseFragment implements OnItemClickListener{


    /**
     * The views below are injected by ButterKnife from the layout returned by getLayoutId, so they
     * can only be used once the fragment's view has been bound.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.recyclerView_recommend)
    RecyclerView recyclerViewRecommend;
    @BindView(R.id.mBanner)
    XBanner mBanner;
    @BindView(R.id.tv_read_on)
    TextView tvReadOn;
    @BindView(R.id.recyclerView_readon)
    RecyclerView recyclerViewReadon;
    @BindView(R.id.tv_my_love)
    TextView tvMyLove;
    @BindView(R.id.recyclerView_mylove)
    RecyclerView recyclerViewMylove;
    @BindView(R.id.recyclerView_book)
    RecyclerView recyclerViewBook;
    @BindView(R.id.recyclerView_audio)
    RecyclerView recyclerViewAudio;
    @BindView(R.id.recyclerView_special)
    RecyclerView recyclerViewSpecial;

    /**
     * Pager adapter that receives one GridView per page of the second banner; it is created once
     * in initView and fed again on every banner2 reply.
     */
    private ViewPagerAdapter mAdapter;
    /**
     * Pages of the second banner; it is cleared and rebuilt on each successful banner2 reply so
     * that stale pages are not kept.
     */
    private List<GridView> gridList = new ArrayList<>();

    // 每页要显示Item个数
    public static int item_grid_num = 5;
    // GridView中每行多少个
    public static int number_columns = 5;
    //页数，如果展示数据超过显示最大item数则会分页
    private int pageSize;
    /**
     * Flat list of every second-banner entry in server order; onItemClick maps a (page, position)
     * pair back into this list, so its order must match the order used to build the pages.
     */
    private List<HomeCategoryBannerBean.ResultBean> dataList;
    /**
     * Flat index of the last tapped second-banner entry; it stays -1 until the first tap.
     */
    private int selectedPos = -1;

    /**
     * Adapters are built once in initRecyclerView over the lists below, which the handler then
     * clears and refills in place before notifying, so the list objects are kept for the
     * fragment's lifetime rather than replaced.
     */
    private HomeRecommendAdapter homeRecommendAdapter;
    private HomeReadonAdapter homeReadonAdapter;
    private HomeMyLoveAdapter homeMyLoveAdapter;
    private HomePicAdapter homePicAdapter;
    private HomeAudioAdapter homeAudioAdapter;
    private HomeSpecialAdapter homeSpecialAdapter;
    /**
     * Backing lists for the horizontal rows and grids; click listeners index these lists directly
     * by adapter position.
     */
    private List<HomeRecommendBean.ResultBean> recommendList = new ArrayList<>();
    private List<HomeReadonBean.ResultBean> readonList = new ArrayList<>();
    private List<MyLoveBookBean.BooksBean> myLoveList = new ArrayList<>();
    /**
     * After each load, picList and audioList end with one extra item of itemType 1, which their
     * click handlers treat as a "more" tile rather than a book.
     */
    private List<EliteInfoDataBean.BooksBean> picList = new ArrayList<>();
    private List<EliteInfoDataBean.BooksBean> audioList = new ArrayList<>();
    private List<EliteInfoDataBean.BooksBean> specialList = new ArrayList<>();

    /**
     * Runs on the main thread, so it may start requests and touch views; only an UpdateBabyIdEvent
     * whose isUpdate is true has any effect, and every other message is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object message) {
        if (message instanceof UpdateBabyIdEvent){
            UpdateBabyIdEvent updateBabyIdEvent = (UpdateBabyIdEvent)message;
            if (updateBabyIdEvent.isUpdate()){
                // The new kidsid is stored before reloading, because requestHomeData reads the
                // field to build the per-user requests.
                kidsid = updateBabyIdEvent.getKidsid();
                requestHomeData();
            }

        }
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * fragment, and handleMessage runs there for every reply.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply dismisses the single progress dialog, so with up to eight requests in
            // flight the dialog closes as soon as the first reply of any kind arrives.
            DialogProgressHelper.getInstance(getActivity()).dismissProgressDialog();
            // The cast expects msg.obj to hold the raw response body as a String; msg.what carries
            // the request code that selects the case below.
            String resultString = (String)msg.obj;
            MyLogger.i("event","event--"+msg.what);
            // Each case parses its own bean type and treats a code of 1 as success; gson returns
            // null for a null or empty body, which is why each bean is null-checked first.
            switch (msg.what){
                case InterfaceManager.REQUEST_KIDS_INDEX_BANNER2:
                    MyLogger.i("handleMessage","---REQUEST_KIDS_INDEX_BANNER2---"+resultString);
                    HomeCategoryBannerBean categoryBannerBean = gson.fromJson(resultString,HomeCategoryBannerBean.class);
                    if (categoryBannerBean != null){
                        // Pages are rebuilt only for a successful, non-empty result, so a failed
                        // or empty reply keeps whatever pages are already shown.
                        if (categoryBannerBean.getCode() == 1 && categoryBannerBean.getResult() != null && categoryBannerBean.getResult().size() > 0){
                            initCategoryBannerDatas(categoryBannerBean.getResult());
                        }
                    }
                    break;
                case InterfaceManager.REQUEST_KIDS_INDEX_BANNER:
                    MyLogger.i("handleMessage","---REQUEST_KIDS_INDEX_BANNER---"+resultString);
                    HomeBannerBean homeBannerBean = gson.fromJson(resultString,HomeBannerBean.class);
                    if (homeBannerBean != null){
                        // The top banner is configured only when at least one image comes back;
                        // otherwise the previous banner content stays in place.
                        if (homeBannerBean.getCode() == 1 && homeBannerBean.getResult() != null && homeBannerBean.getResult().size() > 0){
                            initBannerView(homeBannerBean.getResult());
                        }
                    }
                    break;
                case InterfaceManager.REQUEST_KIDS_HOT_RECOMMEND:
                    MyLogger.i("handleMessage","---REQUEST_KIDS_HOT_RECOMMEND---"+resultString);
                    HomeRecommendBean recommendBean = gson.fromJson(resultString,HomeRecommendBean.class);
                    if (recommendBean != null){
                        // Replaces the recommend row only on a successful, non-empty result, so a
                        // failed reply leaves the old items visible.
                        if (recommendBean.getCode() == 1 && recommendBean.getResult() != null && recommendBean.getResult().size() > 0){
                            recommendList.clear();
                            recommendList.addAll(recommendBean.getResult());
                            homeRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                    break;

                case InterfaceManager.REQUEST_KIDS_READON:

                    MyLogger.i("handleMessage","---REQUEST_KIDS_READON---"+resultString);
                    HomeReadonBean homeReadonBean = gson.fromJson(resultString,HomeReadonBean.class);
                    if (homeReadonBean != null){
                        // Unlike the rows above, this list is cleared before the code is checked,
                        // so a failed reply or a null result empties the section.
                        readonList.clear();
                        if (homeReadonBean.getCode() == 1){
                            // The title is only ever made visible here and is never hidden again
                            // in this class, so it stays shown even if a later reply empties the
                            // list.
                            tvReadOn.setVisibility(View.VISIBLE);
                            if (homeReadonBean.getResult() != null){
                                readonList.addAll(homeReadonBean.getResult());
                            }
                        }
                        homeReadonAdapter.notifyDataSetChanged();
                    }
                    break;

                case InterfaceManager.REQUEST_KIDSHD_MYFAV:
                    MyLogger.i("handleMessage","---REQUEST_KIDSHD_MYFAV---"+resultString);
                    MyLoveBookBean myLoveBookBean = gson.fromJson(resultString,MyLoveBookBean.class);
                    if (myLoveBookBean != null){
                        // Same pattern as the continue-reading row: the list is cleared first, and
                        // the title is shown only when the reply reports success.
                        myLoveList.clear();
                        if (myLoveBookBean.getCode() == 1){
                            tvMyLove.setVisibility(View.VISIBLE);
                            if (myLoveBookBean.getBooks() != null){
                                myLoveList.addAll(myLoveBookBean.getBooks());
                            }
                        }
                        homeMyLoveAdapter.notifyDataSetChanged();
                    }
                    break;

                case InterfaceManager.REQUEST_KIDSHD_ELITEINFO_PIC:
                    MyLogger.i("handleMessage","---REQUEST_KIDSHD_ELITEINFO_PIC---"+resultString);
                    EliteInfoDataBean eliteInfoDataBean = gson.fromJson(resultString,EliteInfoDataBean.class);
                    if (eliteInfoDataBean != null){
                        if (eliteInfoDataBean.getCode() == 1 && eliteInfoDataBean.getBooks() != null && eliteInfoDataBean.getBooks().size() > 0){
                            picList.clear();
                            picList.addAll(eliteInfoDataBean.getBooks());
                            // A blank bean with itemType 1 is appended as the last grid cell; for
                            // example, 8 books become 9 items, so the four-column grid shows three
                            // rows and the ninth cell opens the "more" list.
                            EliteInfoDataBean.BooksBean booksBean = new EliteInfoDataBean.BooksBean();
                            booksBean.setItemType(1);
                            // Inserting at index size is the same as appending, so the "more" tile
                            // always follows the real books.
                            picList.add(picList.size(),booksBean);
                            homePicAdapter.notifyDataSetChanged();
                        }
                    }
                    break;

                case InterfaceManager.REQUEST_KIDSHD_ELITEINFO_AUDIO:
                    MyLogger.i("handleMessage","---REQUEST_KIDSHD_ELITEINFO_AUDIO---"+resultString);
                    EliteInfoDataBean eliteInfoDataBean1 = gson.fromJson(resultString,EliteInfoDataBean.class);
                    if (eliteInfoDataBean1 != null){
                        if (eliteInfoDataBean1.getCode() == 1 && eliteInfoDataBean1.getBooks() != null && eliteInfoDataBean1.getBooks().size() > 0){
                            audioList.clear();
                            audioList.addAll(eliteInfoDataBean1.getBooks());
                            // Same trailing "more" tile as the picture-book grid; tapping it opens
                            // the audio category list instead.
                            EliteInfoDataBean.BooksBean booksBean = new EliteInfoDataBean.BooksBean();
                            booksBean.setItemType(1);
                            audioList.add(audioList.size(),booksBean);
                            homeAudioAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case InterfaceManager.REQUEST_KIDSHD_SPECIAL:
                    MyLogger.i("handleMessage","---REQUEST_KIDSHD_SPECIAL---"+resultString);
                    EliteInfoDataBean eliteInfoDataBean2 = gson.fromJson(resultString,EliteInfoDataBean.class);
                    if (eliteInfoDataBean2 != null){
                        if (eliteInfoDataBean2.getCode() == 1 && eliteInfoDataBean2.getBooks() != null && eliteInfoDataBean2.getBooks().size() > 0){
                            // The special row gets no trailing tile, so every item in specialList
                            // is a real entry.
                            specialList.clear();
                            specialList.addAll(eliteInfoDataBean2.getBooks());
                            homeSpecialAdapter.notifyDataSetChanged();
                        }

                    }
                    break;

            }
        }
    };
    /**
     * Child identifier sent with the continue-reading and favorites requests; it is read from
     * Preferences in initData and replaced by UpdateBabyIdEvent, and when it is null or empty
     * those two requests are skipped.
     */
    private String kidsid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    /**
     * Sets up every row and the pager before initData sends any request, because the handler
     * notifies these adapters and fills dataList as soon as replies arrive.
     */
    @Override
    protected void initView() {
        initRecyclerView();
        mAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(mAdapter);
        dataList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Reads the stored child id before the first load, so the per-user requests can be
        // included on startup.
        kidsid = Preferences.getCurrentKidsid();
        requestHomeData();
    }

    /**
     * Sends every home-screen request in one pass and returns without waiting. Replies come back
     * through the handler keyed by request code, so the sections fill independently, and a second
     * call simply refills each section again.
     */
    private void requestHomeData() {
        // One progress dialog covers the whole batch; the handler dismisses it on the first reply.
        DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
        //首页轮播图
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/kids_index_banner", InterfaceManager.REQUEST_KIDS_INDEX_BANNER);
        //KIDS INDEX BANNER 2
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/kids_index_banner2", InterfaceManager.REQUEST_KIDS_INDEX_BANNER2);
        //KIDS HOT RECOMMEND
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/kids_hot_recommend", InterfaceManager.REQUEST_KIDS_HOT_RECOMMEND);
        //READON
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null && !TextUtils.isEmpty(kidsid)){
            // The POST body carries kidsid together with the cached user id and app token; when no
            // login data is cached or kidsid is empty, nothing is sent and the continue-reading
            // section is not refreshed.
            Map<String,Object> map = new HashMap<>();
            map.put("kidsid",kidsid);
            map.put("user_id",UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            map.put("apptoken",UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/kids_readon", map, InterfaceManager.REQUEST_KIDS_READON);
        }

        //收藏内容
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null && !TextUtils.isEmpty(kidsid)){
            // Favorites use the same three parameters and the same guard as the continue-reading
            // request.
            Map<String,Object> map = new HashMap<>();
            map.put("kidsid",kidsid);
            map.put("user_id",UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            map.put("apptoken",UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/kidshd_myfav", map, InterfaceManager.REQUEST_KIDSHD_MYFAV);
        }

        //热门绘本
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/kidshd_eliteinfo/658", InterfaceManager.REQUEST_KIDSHD_ELITEINFO_PIC);

        //热门有声
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/kidshd_eliteinfo/663", InterfaceManager.REQUEST_KIDSHD_ELITEINFO_AUDIO);

        //专题
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/kidshd_special", InterfaceManager.REQUEST_KIDSHD_SPECIAL);

    }

    /**
     * 初始化轮播图
     */
    private void initBannerView(List<HomeBannerBean.ResultBean> resultList) {
        // XBanner calls loadBanner once for each page, passing the matching element of resultList
        // as model, so the cast holds only because setBannerData below receives a list of
        // HomeBannerBean.ResultBean.
        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The page layout passed to setBannerData must contain an ImageView with the id
                // bannerView, which Glide fills with the item's picture.
                ImageView bannerImageView = (ImageView) view.findViewById(R.id.bannerView);
                HomeBannerBean.ResultBean resultBean = (HomeBannerBean.ResultBean)model;
                Glide.with(activity)
                        .load(resultBean.getPic())
                        .apply(GlideRequestOptions.getInstance().normalRequestOption())
                        .into(bannerImageView);
            }
        });

        // Auto-play is turned on only when there is more than one image; for example, a single
        // banner stays still instead of cycling to itself.
        mBanner.setAutoPlayAble(resultList.size() > 1);

        mBanner.setBannerData(R.layout.layout_fresco_imageview, resultList);
        // Routes a tap by the item's type string: "book" opens the audio player, "picbook" opens
        // the picture player, "tag" opens the category list with the title and the type id as a
        // string, and "link" opens the web view only when the link is non-empty. Any other type
        // does nothing.
        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                HomeBannerBean.ResultBean resultBean = (HomeBannerBean.ResultBean)model;

                String bannerType = resultBean.getType();
                if (TextUtils.equals(bannerType,"book")){
                    startActivity(new Intent(getActivity(), AblumAudioPlayerActivity.class).putExtra("bookid",resultBean.getType_id()));
                }else if (TextUtils.equals(bannerType,"picbook")){
                    startActivity(new Intent(getActivity(), AblumPicturePlayerActivity.class).putExtra("bookid",resultBean.getType_id()));
                }else if (TextUtils.equals(bannerType,"tag")){
                    startActivity(new Intent(activity,CategoryBookListActivity.class).putExtra("bookCategoryType",resultBean.getTitle())
                            .putExtra("tagId",String.valueOf(resultBean.getType_id())));
                }else if (TextUtils.equals(bannerType,"link")){
                    if (!TextUtils.isEmpty(resultBean.getLink())){
                        startActivity(new Intent(activity,MyWebViewActivity.class)
                                .putExtra("webViewTitle",resultBean.getTitle())
                                .putExtra("webViewUrl",resultBean.getLink()));
                    }
                }
            }
        });
    }

    /**
     * 首页第二个banner设置
     * @param resultList
     */
    private void initCategoryBannerDatas(List<HomeCategoryBannerBean.ResultBean> resultList) {
        // Both lists are emptied first, so a repeated banner2 reply replaces the pages instead of
        // adding to them.
        if (dataList.size() > 0){
            dataList.clear();
        }
        if (gridList.size() > 0){
            gridList.clear();
        }
        dataList.addAll(resultList);
        // Ceiling division of entries by items per page; for example, 12 entries give 12 / 5 = 2
        // with a remainder of 2, so 3 pages, while 10 entries give exactly 2 pages.
        pageSize = dataList.size() % item_grid_num ==0 ? dataList.size() / item_grid_num : dataList.size() / item_grid_num + 1;

        for (int i = 0; i < pageSize; i++) {
            GridView gridView = new GridView(getActivity());
            // Each page's adapter receives the whole dataList plus its page index rather than a
            // sliced sublist, so onItemClick can rebuild the flat index from the page and
            // position.
            HomeIndexBannerAdapter clazzAdapter = new HomeIndexBannerAdapter(getActivity(),
                    dataList, i);
            gridView.setNumColumns(number_columns);
            gridView.setAdapter(clazzAdapter);
            // Taps on every page are reported to this fragment's onItemClick with that page's
            // index.
            clazzAdapter.setOnItemClickListener(this);
            gridList.add(gridView);
        }
        // Hands the rebuilt pages to the pager adapter that was created in initView.
        mAdapter.add(gridList);
    }

    /**
     * 首页RecyclerView数据显示
     */
    private void initRecyclerView() {
        //热门推荐
        recyclerViewRecommend.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        // Nested scrolling is turned off for each row and grid in this method, so none of them
        // dispatches nested scroll events to its parent.
        recyclerViewRecommend.setNestedScrollingEnabled(false);
        homeRecommendAdapter = new HomeRecommendAdapter(getActivity(),recommendList);
        recyclerViewRecommend.setAdapter(homeRecommendAdapter);
        // The recommend row uses the same routing as the top banner, reading the tapped item from
        // recommendList by adapter position, which matches because the adapter shows that same
        // list.
        homeRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String homeRecommendType = recommendList.get(position).getType();
                if (TextUtils.equals(homeRecommendType,"book")){
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class)
                            .putExtra("bookid",recommendList.get(position).getType_id()));
                }else if (TextUtils.equals(homeRecommendType,"picbook")){
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class)
                            .putExtra("bookid",recommendList.get(position).getType_id()));
                }else if (TextUtils.equals(homeRecommendType,"tag")){
                    startActivity(new Intent(activity, CategoryBookListActivity.class)
                            .putExtra("bookCategoryType",recommendList.get(position).getTitle())
                            .putExtra("tagId",String.valueOf(recommendList.get(position).getType_id())));
                }else if (TextUtils.equals(homeRecommendType,"link")){
                    if (!TextUtils.isEmpty(recommendList.get(position).getLink())){
                        startActivity(new Intent(activity,MyWebViewActivity.class)
                                .putExtra("webViewTitle",recommendList.get(position).getTitle())
                                .putExtra("webViewUrl",recommendList.get(position).getLink()));
                    }
                }
            }
        });

        //继续阅读
        recyclerViewReadon.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        recyclerViewReadon.setNestedScrollingEnabled(false);
        homeReadonAdapter = new HomeReadonAdapter(getActivity(),readonList);
        recyclerViewReadon.setAdapter(homeReadonAdapter);
        homeReadonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Continue-reading items use a numeric type: 0 opens the audio player, 1 opens the
                // picture player, and any other value does nothing.
                int type = readonList.get(position).getType();
                if (type == 0){
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class)
                            .putExtra("bookid",readonList.get(position).getBook_id()));
                }else if (type == 1){
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class)
                            .putExtra("bookid",readonList.get(position).getBook_id()));
                }
            }
        });
        //收藏
        recyclerViewMylove.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        recyclerViewMylove.setNestedScrollingEnabled(false);
        homeMyLoveAdapter = new HomeMyLoveAdapter(getActivity(),myLoveList);
        recyclerViewMylove.setAdapter(homeMyLoveAdapter);
        homeMyLoveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Favorites use book_type with the same mapping: 0 opens the audio player, 1 opens
                // the picture player, and other values are ignored.
                int bookTyle = myLoveList.get(position).getBook_type();
                if (bookTyle == 0){
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class)
                            .putExtra("bookid",myLoveList.get(position).getBook_id()));
                }else if (bookTyle == 1){
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class)
                            .putExtra("bookid",myLoveList.get(position).getBook_id()));
                }
            }
        });
        //绘本
        recyclerViewBook.setLayoutManager(new GridLayoutManager(getActivity(),4));
        recyclerViewBook.setNestedScrollingEnabled(false);
        homePicAdapter = new HomePicAdapter(getActivity(),picList);
        recyclerViewBook.setAdapter(homePicAdapter);
        homePicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // itemType 0 marks a real book: "book" opens the audio player and any other type,
                // not only "picbook", opens the picture player. The trailing tile instead opens
                // the category list in morePic mode.
                if (picList.get(position).getItemType() == 0) {
                    if (TextUtils.equals(picList.get(position).getType(), "book")) {
                        startActivity(new Intent(activity, AblumAudioPlayerActivity.class)
                                .putExtra("bookid", picList.get(position).getType_id()));
                    } else {
                        startActivity(new Intent(activity, AblumPicturePlayerActivity.class)
                                .putExtra("bookid", picList.get(position).getType_id()));
                    }
                }else {
                    startActivity(new Intent(getActivity(), CategoryBookListActivity.class).putExtra("bookCategoryType","绘本")
                            .putExtra("homeMoreBook","morePic")
                            .putExtra("tagId",picList.get(position).getType_id()));
                }
            }
        });



        recyclerViewAudio.setLayoutManager(new GridLayoutManager(getActivity(),4));
        recyclerViewAudio.setNestedScrollingEnabled(false);
        homeAudioAdapter = new HomeAudioAdapter(getActivity(),audioList);
        recyclerViewAudio.setAdapter(homeAudioAdapter);
        homeAudioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same split as the picture-book grid: real items go to a player chosen by type,
                // and the trailing tile opens the category list with homeMoreBook set to
                // moreAudio.
                if (audioList.get(position).getItemType() == 0) {
                    String audioType = audioList.get(position).getType();
                    if (TextUtils.equals(audioType, "book")) {
                        startActivity(new Intent(activity, AblumAudioPlayerActivity.class)
                                .putExtra("bookid", audioList.get(position).getType_id()));
                    } else {
                        startActivity(new Intent(activity, AblumPicturePlayerActivity.class)
                                .putExtra("bookid", audioList.get(position).getType_id()));
                    }
                }else {
                    startActivity(new Intent(getActivity(), CategoryBookListActivity.class).putExtra("bookCategoryType","有声书")
                            .putExtra("homeMoreBook","moreAudio")
                            .putExtra("tagId",audioList.get(position).getType_id()));
                }
            }
        });



        // The special row scrolls horizontally and, unlike the two grids, has no trailing tile, so
        // every position maps to a real item.
        recyclerViewSpecial.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        recyclerViewSpecial.setNestedScrollingEnabled(false);
        homeSpecialAdapter = new HomeSpecialAdapter(getActivity(),specialList);
        recyclerViewSpecial.setAdapter(homeSpecialAdapter);
        // Handles book, picbook and tag the same way as the recommend row; this row has no link
        // case, so a link item does nothing when tapped.
        homeSpecialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String specialType = specialList.get(position).getType();
                if (TextUtils.equals(specialType,"book")){
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class)
                            .putExtra("bookid",specialList.get(position).getType_id()));
                }else if (TextUtils.equals(specialType,"picbook")){
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class)
                            .putExtra("bookid",specialList.get(position).getType_id()));
                }else if (TextUtils.equals(specialType,"tag")){
                    startActivity(new Intent(activity, CategoryBookListActivity.class)
                            .putExtra("bookCategoryType",specialList.get(position).getTitle())
                            .putExtra("tagId",String.valueOf(specialList.get(position).getType_id())));
                }

            }
        });
    }

    /**
     * GridView点击对应事件
     * @param page
     */
    @Override
    public void onItemClick(final int page, final int position) {
        // Rebuilds the flat index from the page and position; for example, page 1, position 2 with
        // five items per page gives 1 * 5 + 2 = 7, the eighth entry of dataList. This relies on
        // item_grid_num having the same value it had when the pages were built.
        selectedPos = page * item_grid_num + position;
        // "api" entries open one of three fixed list screens chosen by type_value, each with its
        // own hard-coded title and tagId; any other type_value does nothing.
        if (TextUtils.equals(dataList.get(selectedPos).getType(),"api")){
            if (TextUtils.equals(dataList.get(selectedPos).getType_value(),"index_picbook")){
                startActivity(new Intent(getActivity(), CategoryBookListActivity.class).putExtra("bookCategoryType","绘本")
                        .putExtra("tagId","1"));
            }else if (TextUtils.equals(dataList.get(selectedPos).getType_value(),"index_audiobook")){
                startActivity(new Intent(getActivity(), CategoryBookListActivity.class).putExtra("bookCategoryType","有声书")
                        .putExtra("tagId","0"));
            }else if (TextUtils.equals(dataList.get(selectedPos).getType_value(),"index_newest")){
                startActivity(new Intent(getActivity(), CategoryBookListActivity.class).putExtra("bookCategoryType","最新上架")
                        .putExtra("tagId","2"));
            }
        }else if (TextUtils.equals(dataList.get(selectedPos).getType(),"page")){
            // A "page" entry opens the all-categories screen only when type_value is "category".
            if (TextUtils.equals(dataList.get(selectedPos).getType_value(),"category")){
                startActivity(new Intent(getActivity(), AllCategoryActivity.class));
            }
        }else if (TextUtils.equals(dataList.get(selectedPos).getType(),"elite")){
           // For "elite" entries, type_value itself is passed on as the tagId of the category
           // list.
           startActivity(new Intent(getActivity(), CategoryBookListActivity.class).putExtra("bookCategoryType","限时免费")
                    .putExtra("tagId",dataList.get(selectedPos).getType_value()));
        }else if (TextUtils.equals(dataList.get(selectedPos).getType(),"link")){
            MyLogger.i("MyWebViewActivity",dataList.get(selectedPos).getType_value());
            // For "link" entries, type_value is used as the web view's URL under a fixed title,
            // and isHomeVip is set to true.
            startActivity(new Intent(activity,MyWebViewActivity.class)
                    .putExtra("webViewTitle","VIP兑换")
                    .putExtra("webViewUrl",dataList.get(selectedPos).getType_value())
                    .putExtra("isHomeVip",true));
        }else if (TextUtils.equals(dataList.get(selectedPos).getType(),"tag")){
            // For "tag" entries, the entry title becomes the list title and type_value becomes the
            // tagId; entries of any other type do nothing.
            startActivity(new Intent(activity,CategoryBookListActivity.class)
                    .putExtra("bookCategoryType",dataList.get(selectedPos).getTitle())
                    .putExtra("tagId",dataList.get(selectedPos).getType_value()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every queued message and callback on this handler, so replies
        // already waiting in the queue are not parsed into the views of a destroyed fragment.
        handler.removeCallbacksAndMessages(null);

    }
}
