package com.dradera.jiayinhd.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dradera.jiayinhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateBabyArchivesActivityTest {

    private static String textAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_baby_info)).getText().toString();
    }

    @Test
    public void theScreenShowsItsTitleAndTheSexAndAgeChoices() {
        CreateBabyArchivesActivity activity =
                Robolectric.buildActivity(CreateBabyArchivesActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        assertEquals("创建儿童档案",
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView sex = activity.findViewById(R.id.sexRecyclerView);
        assertEquals(2, sex.getAdapter().getItemCount());
        assertEquals("男孩", textAt(sex, 0));
        assertEquals("女孩", textAt(sex, 1));
        RecyclerView age = activity.findViewById(R.id.ageRecyclerView);
        String[] ages = activity.getResources().getStringArray(R.array.age_text);
        assertEquals(ages.length, age.getAdapter().getItemCount());
        assertEquals(ages[0], textAt(age, 0));
    }
}
