/*
 * Shows one image full screen with tap handling, loading it by address through Universal Image
 * Loader. newInstance stores the address in the arguments and onCreate reads it back. onCreateView
 * builds the image view with its PhotoViewAttacher and the progress bar, and onActivityCreated
 * then starts the load, so the views exist before the loading listener touches them. The loaded
 * bitmap is kept in bitmapList and cleared on tap or destroy.
 */
package com.dradera.jiayinhd.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.widget.photoview.PhotoViewAttacher;

import java.util.HashMap;
import java.util.Map;

public class ImageDetailFragment extends Fragment {

    private String mImageUrl;
    private ImageView mImageView;
    private ProgressBar progressBar;
    private Activity mActivity;
    private PhotoViewAttacher mAttacher;
    /**
     * Holds at most the bitmap for mImageUrl, since that is the only key ever put into it. It is
     * cleared when the photo is tapped and in onDestroy.
     */
    private Map<String, Bitmap> bitmapList = new HashMap<>();

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);// 当这个Fragment被加入到activity时调用
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 初始化Fragment时被调用
        // Without arguments the address is null, and onActivityCreated turns a null address into
        // the placeholder.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (ImageView) v.findViewById(R.id.image);
        mAttacher = new PhotoViewAttacher(mImageView);
        mAttacher.setOnLongClickListener(longClick);
        // A tap anywhere on the photo clears the stored bitmaps and then finishes the hosting
        // activity.
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (bitmapList != null) {
                    bitmapList.clear();
                }
                getActivity().finish();
            }
        });
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    private View.OnLongClickListener longClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            showMenuDialog();
            // Returning false reports the long press as not consumed.
            return false;
        }
    };

    public void showMenuDialog() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_image_cross) // resource or drawable
                .showImageOnFail(R.drawable.default_image_cross) //  resource or drawable
                .cacheInMemory(true) // 加载图片时会在内存中加载缓存
                .cacheOnDisc(true) // 加载图片时会在磁盘中加载缓存
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        if (TextUtils.isEmpty(mImageUrl)) {
            mImageUrl = "errer";
        }
        if (!mImageUrl.contains("http://") && !mImageUrl.contains("https://") && !mImageUrl.startsWith("file://")) {
            mImageUrl = "file://" + mImageUrl;
        }
        ImageLoader.getInstance().displayImage(mImageUrl, mImageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // 占位地址加载失败时不提示
                if (!mImageUrl.equals("file://errer")) {
                    String message = null;
                    // Maps the loader's failure type to a user message. UNKNOWN also appends the
                    // address.
                    switch (failReason.getType()) {
                        case IO_ERROR:// 下载错误
                            message = "下载错误";
                            break;
                        case DECODING_ERROR:// 图片无法显示
                            message = "图片无法显示";
                            break;
                        case NETWORK_DENIED:// 网络有问题，无法下载
                            message = "网络有问题，无法下载";
                            break;
                        case OUT_OF_MEMORY:// 图片太大无法显示
                            message = "图片太大无法显示";
                            break;
                        case UNKNOWN:// 未知的错误
                            message = "未知的错误" + imageUri;
                            break;
                        default:
                            break;
                    }
                    Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                }
                // The progress bar is hidden on every failure, whether or not a toast was shown.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // Keyed by mImageUrl, the normalised address, rather than by imageUri from the
                // callback.
                bitmapList.put(mImageUrl, bitmap);
                progressBar.setVisibility(View.GONE);
                // Refreshes the attacher once the image view has received the loaded bitmap.
                mAttacher.update();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmapList != null) {
            bitmapList.clear();
        }
    }
}
