/*
 * Feeds one page of a paged grid of selectable header photos. The constructor slices the full list
 * down to the items of page mPage. getView shows each photo through Glide, with a checkbox
 * mirroring its checked flag. A click reports the page and the position within that page to the
 * registered listener, so the item's index in the full list is page * item_grid_num + position.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.SelectHeaderPhotoActivity;
import com.dradera.jiayinhd.entity.SelectHeaderPhotoBean;
import com.dradera.jiayinhd.listener.OnItemClickListener;
import com.dradera.jiayinhd.utils.GlideRequestOptions;
import com.dradera.jiayinhd.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

public class SelectHeaderPhotoAdapter extends BaseAdapter {

    private static final String TAG = SelectHeaderPhotoAdapter.class.getSimpleName();

    private Context mContext;
    private List<SelectHeaderPhotoBean> dataList;
    /**
     * Zero-based page index, fixed at construction and passed back in every click callback.
     */
    private int mPage;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public SelectHeaderPhotoAdapter(Context context, List<SelectHeaderPhotoBean> list, int page) {
        mPage = page;
        this.mContext = context;
        dataList = new ArrayList<>();
        // Slice bounds, for example with item_grid_num 8 and page 2: start is 16 and end is 24, so
        // items 16 to 23 are kept. A last page shorter than the grid holds only what remains, and
        // a start at or past the list size leaves the page empty.
        int start = mPage * SelectHeaderPhotoActivity.item_grid_num;
        int end = start + SelectHeaderPhotoActivity.item_grid_num;
        MyLogger.i(TAG, "start==" + start + "  end==" + end + "  mPage==" + mPage);
        for (int i = start; i < list.size(); i++) {
            if (i < end) {
                dataList.add(list.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions within this page, not within the full list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Child views are inflated and looked up only for new rows. Recycled rows reuse the holder
        // stored in the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_header_photo, parent, false);
            viewHolder.iv_header_photo = (ImageView) convertView.findViewById(R.id.iv_header_photo);
            viewHolder.cb_header_photo = (CheckBox) convertView.findViewById(R.id.cb_header_photo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SelectHeaderPhotoBean bean = dataList.get(position);
        Glide.with(mContext)
                .load(bean.getLocalHeaderPhoto())
                .apply(GlideRequestOptions.getInstance().normalRequestOption())
                .into(viewHolder.iv_header_photo);

        // The checkbox is set in both branches because a recycled view would otherwise keep the
        // previous item's checked state.
        if (bean.isChecked()) {
            viewHolder.cb_header_photo.setChecked(true);
        } else {
            viewHolder.cb_header_photo.setChecked(false);
        }

        // A new click listener is attached on every bind, so the captured position matches the
        // item now shown. The listener field is read at click time, so one registered after
        // binding still receives clicks.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(mPage, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the image and checkbox of one grid cell so they are found once per inflated view.
     */
    static class ViewHolder {
        private ImageView iv_header_photo;
        private CheckBox cb_header_photo;
    }
}
