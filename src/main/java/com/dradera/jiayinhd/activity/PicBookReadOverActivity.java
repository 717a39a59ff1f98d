/*
 * Shows the end-of-reading screen for a picture book: cover, total reading duration and a
 * horizontal list of suggested books, all from an InfoBean passed in the intent under "infoBean".
 * initView must run before initData, because initData fills the list behind the adapter that
 * initView creates. Users can read again, open a suggested book (both finish this screen) or open
 * a share dialog. Sharing checks that the client app is installed, requests platform info through
 * UMShareAPI, and shares only when that returns a non-empty map.
 */
package com.dradera.jiayinhd.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tincent.android.utils.TXToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.GuessBookAdapter;
import com.dradera.jiayinhd.entity.BookDetailDataBean;
import com.dradera.jiayinhd.utils.DensityUtils;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UMShareUtils;
import com.dradera.jiayinhd.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PicBookReadOverActivity extends BaseActivity {

    /**
     * Base share link; the book id is appended directly to its end, so the id becomes the last
     * query value.
     */
    private static final String BOOK_SHARE_URL = "http://share.example/callapp?name=book&scheme_id=";

    @BindView(R.id.layout_top_view)
    RelativeLayout layout_top_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.image_book)
    SimpleDraweeView image_book;
    @BindView(R.id.tv_read_time)
    TextView tvReadTime;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_introduction)
    ImageView ivIntroduction;

    /**
     * Owned by this activity and shared by reference with the adapter; it must be changed in place
     * and followed by notifyDataSetChanged for the list to redraw.
     */
    private List<BookDetailDataBean.InfoBean.GuessBookBean> guessBookBeanList = new ArrayList<>();
    private GuessBookAdapter adapter;
    /**
     * Null until initData reads it from the intent; the click and share handlers assume the intent
     * supplied it.
     */
    private BookDetailDataBean.InfoBean infoBean;

    @OnClick({R.id.image_back, R.id.iv_download, R.id.iv_introduction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // "Read again" reopens the picture player for the same book id and closes this screen
            // so it does not stay on the back stack.
            case R.id.iv_download:
                startActivity(new Intent(activity, AblumPicturePlayerActivity.class).putExtra("bookid",
                        infoBean.getBook_id()));
                finish();
                break;
            case R.id.iv_introduction:
                showSharePop();
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

    private void showSharePop() {
        View addView = LayoutInflater.from(this).inflate(R.layout.layout_share_book, null);
        // The dialog is 4/5 of screen width and height; the multiply happens before the integer
        // divide, so a 1080-pixel width gives 1080*4/5 = 864.
        CustomDialog dialog = new CustomDialog(this)
                .setView(addView)
                .setWidAndhei(DensityUtils.screenWidth(this) * 4 / 5, DensityUtils.screenHeight(this) * 4 / 5)
                .setCancel(true).build();
        // Each share option closes the dialog before sharing, passing the book name, outline and
        // cover, with the book id appended to the share link.
        addView.findViewById(R.id.layout_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dialogDismiss();
                shareLoginUmeng(activity, SHARE_MEDIA.WEIXIN, BOOK_SHARE_URL + infoBean.getBook_id(),
                        infoBean.getBook_name(), infoBean.getBook_outline(), infoBean.getBook_img());
            }
        });
        addView.findViewById(R.id.layout_share_wx_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dialogDismiss();
                shareLoginUmeng(activity, SHARE_MEDIA.WEIXIN_CIRCLE, BOOK_SHARE_URL + infoBean.getBook_id
                        (), infoBean.getBook_name(), infoBean.getBook_outline(), infoBean.getBook_img());
            }
        });
        addView.findViewById(R.id.layout_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dialogDismiss();
                shareLoginUmeng(activity, SHARE_MEDIA.SINA, BOOK_SHARE_URL + infoBean.getBook_id(),
                        infoBean.getBook_name(), infoBean.getBook_outline(), infoBean.getBook_img());
            }
        });
        addView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dialogDismiss();
            }
        });
    }

    public void shareLoginUmeng(final Activity activity, final SHARE_MEDIA platform, final String shareUrl, final
    String title, final String description, final String imageUrl) {

        // WeChat and WeChat Moments both need the WeChat app, so both check SHARE_MEDIA.WEIXIN;
        // platforms other than these and SINA skip the install check. A missing app shows a toast
        // and stops here.
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!UMShareAPI.get(this).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                TXToastUtil.getInstatnce().showMessage("请先安装微信客户端");
                return;
            }
        } else if (platform == SHARE_MEDIA.SINA) {
            if (!UMShareAPI.get(this).isInstall(activity, SHARE_MEDIA.SINA)) {
                TXToastUtil.getInstatnce().showMessage("请先安装微博客户端");
                return;
            }
        }
        // Platform info is requested as an authorization step; the share itself happens only
        // inside onComplete, and only when the returned map has at least one entry. Errors and
        // cancels are just logged and nothing is shared.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                MyLogger.i("getPlatformInfo", "onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                MyLogger.i("getPlatformInfo", "onComplete=" + JSON.toJSONString(map));
                if (map != null && map.size() > 0) {
                    UMShareUtils.shareWeb(activity, shareUrl, title, description, imageUrl, platform);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                MyLogger.i("getPlatformInfo", "onError--" + JSON.toJSONString(throwable));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MyLogger.i("getPlatformInfo", "onCancel");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picbook_read_over_layout;
    }

    @Override
    protected void initView() {
        // The top bar becomes a transparent overlay: the title is hidden and the download and
        // introduction icons are turned into "read again" and "share" buttons, matching the
        // branches in onViewClicked.
        layout_top_view.setBackgroundResource(R.color.transparent_bg);
        tv_title.setVisibility(View.GONE);
        ivDownload.setVisibility(View.VISIBLE);
        ivDownload.setImageResource(R.mipmap.icon_again_read);
        ivIntroduction.setVisibility(View.VISIBLE);
        ivIntroduction.setImageResource(R.mipmap.icon_share_book);
        initRecyclerView();
    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
    }

    @Override
    protected void initData() {
        infoBean = (BookDetailDataBean.InfoBean) getIntent().getSerializableExtra("infoBean");
        if (infoBean != null) {
            image_book.setImageURI(Uri.parse(infoBean.getBook_img()));
            // getTotal_duration is shown as returned, with no unit conversion.
            tvReadTime.setText("阅读时常：" + infoBean.getTotal_duration());
            // Items are appended, not replaced, so a repeated initData call would list the
            // suggestions twice.
            guessBookBeanList.addAll(infoBean.getGuess_book());
            adapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        // Horizontal, non-reversed layout, so suggested books scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new GuessBookAdapter(PicBookReadOverActivity.this, guessBookBeanList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Book type 0 opens the audio player and 1 opens the picture-book reader, each
                // with the chosen book id; any other type launches nothing, yet the screen still
                // finishes.
                int bookType = guessBookBeanList.get(position).getBook_type();
                if (bookType == 0) {//音频
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class).putExtra("bookid",
                            guessBookBeanList.get(position).getBook_id()));
                } else if (bookType == 1) {//跳转阅读绘本界面
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class).putExtra("bookid",
                            guessBookBeanList.get(position).getBook_id()));
                }
                finish();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result is how UMShareAPI receives results from the platform app it
        // launched for authorization or sharing.
        UMShareAPI.get(PicBookReadOverActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
