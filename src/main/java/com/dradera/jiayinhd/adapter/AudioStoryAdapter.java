/*
 * Supplies one view per tag to a FlowLayout, inflating the tag layout and writing the tag name
 * into its StrokeTextView.
 */
package com.dradera.jiayinhd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.entity.JiaYinTagsBean;
import com.dradera.jiayinhd.widget.StrokeTextView;
import com.dradera.jiayinhd.widget.flowlayout.FlowLayout;
import com.dradera.jiayinhd.widget.flowlayout.TagAdapter;

import java.util.List;

public class AudioStoryAdapter extends TagAdapter<JiaYinTagsBean.TagsBean> {
    private Context context;
    private LayoutInflater inflater;
    private View view;

    public AudioStoryAdapter(Context context, List<JiaYinTagsBean.TagsBean> tags) {
        super(tags);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(FlowLayout parent, int position, JiaYinTagsBean.TagsBean tagsBean) {
        // Inflated against the parent but not attached, so the view gets FlowLayout's layout
        // parameters and is returned to the caller unattached.
        view = inflater.inflate(R.layout.item_audio_story_view, parent, false);
        //设置文字
        StrokeTextView tv = (StrokeTextView) view.findViewById(R.id.textView);
        tv.setText(tagsBean.getName());
        return view;
    }
}
