/*
 * Shows one page of an audio book's chapter list. The constructor copies only the slice of
 * chapters for its page, and getView styles each chapter by whether it is selected, its pay status
 * and whether it is playing. A tap reports the page and the position within the page to the
 * listener, so the chapter's index in the full list is page * item_grid_num + position.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.AblumAudioPlayerActivity;
import com.dradera.jiayinhd.greendao.gen.bean.AudioBean;
import com.dradera.jiayinhd.listener.OnItemClickListener;
import com.dradera.jiayinhd.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

public class AudioBookDetailAdapter extends BaseAdapter {
    private static final String TAG = "AudioBookDetailAdapter";
    private Context mContext;
    private List<AudioBean> dataList;
    private AnimationDrawable animation;
    /**
     * Page index this adapter covers; it is passed back with every click.
     */
    private int mPage;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 分页
     */
    public AudioBookDetailAdapter(Context context, List<AudioBean> list, int currPage) {
        this.mPage = currPage;
        this.mContext = context;
        this.dataList = new ArrayList<>();
        // Example with an item_grid_num of 12: page 2 takes indices 24 up to 35; the loop also
        // stops at list.size(), so the last page may be short and a page past the end stays empty.
        int start = currPage * AblumAudioPlayerActivity.item_grid_num;
        int end = start + AblumAudioPlayerActivity.item_grid_num;
        MyLogger.i(TAG, "start==" + start + "  end==" + end + "  mPage==" + mPage);
        for (int i = start; i < list.size() && i < end; i++) {
            dataList.add(list.get(i));
        }
    }

    @Override
    public int getCount() {
        return dataList.size() == 0 ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions count from the start of this page, not from the start of the full list.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a recycled row and its cached child views when one is given, inflating only when
        // none exists.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root element's layout parameters are not
            // applied to the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_audio_book_detail, null);
            holder.layout_chapter = (LinearLayout) convertView.findViewById(R.id.layout_chapter);
            holder.tv_index = (TextView) convertView.findViewById(R.id.tv_index);
            holder.image_player_status = (ImageView) convertView.findViewById(R.id.image_player_status);
            holder.tv_chapter_name = (TextView) convertView.findViewById(R.id.tv_chapter_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AudioBean audioBean = dataList.get(position);
        // The section number is followed by a Chinese enumeration comma.
        holder.tv_index.setText(audioBean.getSection_index() + "、");
        holder.tv_chapter_name.setText(audioBean.getSection_title());
        // Selected chapters get the highlighted background and text color; within them an unpaid
        // chapter always shows the unpaid icon, while any other status shows the animated GIF only
        // while playing.
        if (audioBean.getIsChecked()) {
            holder.layout_chapter.setBackgroundResource(R.drawable.shape_corner_detail_yellow);
            holder.tv_index.setTextColor(mContext.getResources().getColor(R.color.cFFAE00));
            holder.tv_chapter_name.setTextColor(mContext.getResources().getColor(R.color.cFFAE00));
            if (audioBean.getPay_status().equals("unpay")) {
                holder.tv_index.setVisibility(View.GONE);
                holder.image_player_status.setVisibility(View.VISIBLE);
                holder.image_player_status.setImageResource(R.mipmap.icon_unpayed);
            } else if (audioBean.getPay_status().equals("payed")) {
                if (audioBean.getIsPlaying()) {
                    holder.tv_index.setVisibility(View.GONE);
                    holder.image_player_status.setVisibility(View.VISIBLE);
                    Glide.with(mContext).asGif().load(R.drawable.audio_player).into(holder.image_player_status);
                } else {
                    holder.tv_index.setVisibility(View.VISIBLE);
                    holder.image_player_status.setVisibility(View.GONE);
                }
            } else {
                if (audioBean.getIsPlaying()) {
                    holder.tv_index.setVisibility(View.GONE);
                    holder.image_player_status.setVisibility(View.VISIBLE);
                    Glide.with(mContext).asGif().load(R.drawable.audio_player).into(holder.image_player_status);
                } else {
                    holder.tv_index.setVisibility(View.VISIBLE);
                    holder.image_player_status.setVisibility(View.GONE);
                }
            }
        } else {
            // Unselected chapters never show the playing animation: unpaid ones show the unpaid
            // icon and all others show the index.
            holder.layout_chapter.setBackgroundResource(R.drawable.shape_corner_detail_gray);
            holder.tv_index.setTextColor(mContext.getResources().getColor(R.color.c333333));
            holder.tv_chapter_name.setTextColor(mContext.getResources().getColor(R.color.c333333));
            if (audioBean.getPay_status().equals("unpay")) {
                holder.tv_index.setVisibility(View.GONE);
                holder.image_player_status.setVisibility(View.VISIBLE);
                holder.image_player_status.setImageResource(R.mipmap.icon_unpayed);
            } else if (audioBean.getPay_status().equals("payed")) {
                holder.tv_index.setVisibility(View.VISIBLE);
                holder.image_player_status.setVisibility(View.GONE);
            } else {
                holder.tv_index.setVisibility(View.VISIBLE);
                holder.image_player_status.setVisibility(View.GONE);
            }
        }
        // The listener is reattached on every bind, so a recycled row reports its current
        // position; clicks are ignored while no listener is set.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(mPage, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        private LinearLayout layout_chapter;
        private TextView tv_index;
        private TextView tv_chapter_name;
        private ImageView image_player_status;
    }
}
