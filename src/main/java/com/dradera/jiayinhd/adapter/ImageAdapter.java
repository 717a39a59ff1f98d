/*
 * Shows a list of picked images as RecyclerView cells, each with the image and a delete button,
 * and reports taps on either to an OnFeedBackEventListener by position. refreshData stores the
 * caller's list itself, so getImages and the caller see the same list, and removeData changes that
 * list in place.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.UserViewInfo;
import com.dradera.jiayinhd.listener.OnFeedBackEventListener;

import java.util.ArrayList;

/**
 * img adapter
 */

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    /**
     * Null until refreshData is first called; getItemCount treats that as zero rows.
     */
    private ArrayList<UserViewInfo> mImages;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnFeedBackEventListener listener;

    public void setOnFeedBackEventListener(OnFeedBackEventListener listener) {
        this.listener = listener;
    }

    public ImageAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public ArrayList<UserViewInfo> getImages() {
        return mImages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.adapter_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Glide loads from the UserViewInfo URL and replaces any earlier request made into the
        // same recycled view.
        Glide.with(mContext)
                .load(mImages.get(i).getUrl())
                .into(viewHolder.ivImage);
        viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // i is the position at bind time, captured by the listener closure.
                    listener.onItemClick(i);
                }
            }
        });
        viewHolder.ivDelPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImages == null ? 0 : mImages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivDelPhoto;

        public ViewHolder(View view) {
            super(view);
            this.ivImage = view.findViewById(R.id.iv_image);
            this.ivDelPhoto = view.findViewById(R.id.iv_del_photo);
        }
    }

    public void refreshData(ArrayList<UserViewInfo> images) {
        mImages = images;
        notifyDataSetChanged();
    }

    /**
     * Expects refreshData to have run and i to be in range; ArrayList.remove throws
     * IndexOutOfBoundsException otherwise.
     */
    public void removeData(int i) {
        mImages.remove(i);
        notifyItemRemoved(i);
        // The full refresh rebinds every row, so the click listeners, which capture their
        // bind-time position, get the shifted indices of the rows after the removed one.
        notifyDataSetChanged();

    }

}
