/*
 * Feeds one page of a category grid to an AdapterView. The constructor copies only this page's
 * slice of the full category list, getView inflates or recycles a cell showing an icon and a
 * title, and a click reports both the page number and the row within the page to the registered
 * listener. The page size comes from HomeFragment.item_grid_num, so the fragment and this adapter
 * must agree on it.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.HomeCategoryBannerBean;
import com.dradera.jiayinhd.fragment.HomeFragment;
import com.dradera.jiayinhd.listener.OnItemClickListener;
import com.dradera.jiayinhd.utils.GlideRequestOptions;
import com.dradera.jiayinhd.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页头部导航栏分类星轴盘的adapter
 */

public class HomeIndexBannerAdapter extends BaseAdapter {
    private static final String TAG = HomeIndexBannerAdapter.class.getSimpleName();
    private Context mContext;
    private List<HomeCategoryBannerBean.ResultBean> dataList;
    /**
     * Page index passed back with every click, so the listener can rebuild the full-list index as
     * page * item_grid_num + position.
     */
    private int mPage;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public HomeIndexBannerAdapter(Context context, List<HomeCategoryBannerBean.ResultBean> dataList, int position) {
        this.mPage = position;
        this.mContext = context;

        // Inside the constructor the parameter dataList shadows the field, so the loop below reads
        // the full list and fills this fresh per-page list.
        this.dataList = new ArrayList<>();
        int start = position * HomeFragment.item_grid_num;
        int end = start + HomeFragment.item_grid_num;

        MyLogger.i(TAG, "start==" + start + "  end==" + end + "  mPage==" + mPage);

        // Stops at whichever comes first, the page end or the list end; with a page size of 8 and
        // 19 items, page 2 copies indices 16 to 18 only, and page 3 gets an empty list.
        while (start < dataList.size() && start < end) {
            this.dataList.add(dataList.get(start));
            start++;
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
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_item_category, parent, false);
            holder.iv_category = (ImageView) convertView.findViewById(R.id.iv_category);
            holder.tv_category = (TextView) convertView.findViewById(R.id.tv_category);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        HomeCategoryBannerBean.ResultBean data = dataList.get(position);
        // Builds a drawable name such as icon5_2x from the bean's icon value and looks it up among
        // mipmap resources; getIdentifier returns 0 when no such resource exists.
        int iconResId = mContext.getResources().getIdentifier("icon" + data.getIcon() + "_2x", "mipmap", mContext.getPackageName());
        Glide.with(mContext).load(iconResId).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(holder.iv_category);
        holder.tv_category.setText(data.getTitle());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the index within this page, not within the full category list.
                    listener.onItemClick(mPage, position);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_category;
        private TextView tv_category;
    }

}
