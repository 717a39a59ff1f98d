/*
 * Collects a child's nickname, sex and age on a form and then passes them on to
 * SelectHeaderPhotoActivity. initData builds one unchecked bean per entry of the sex and age
 * string arrays and gives them to two grid lists. The click handlers of those lists keep one item
 * checked and remember its label. onViewClicked validates the three inputs and then forwards them
 * with the kidsid that came in the starting intent. Each time the screen is destroyed, it saves
 * that kidsid as the current one and posts a parent-set event and a baby-id update event.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.SelectBabyAgeAdapter;
import com.dradera.jiayinhd.adapter.SelectBabySexAdapter;
import com.dradera.jiayinhd.entity.SelectBabyAgeBean;
import com.dradera.jiayinhd.entity.SelectBabySexBean;
import com.dradera.jiayinhd.event.ParentSetEvent;
import com.dradera.jiayinhd.event.UpdateBabyIdEvent;
import com.dradera.jiayinhd.storage.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateBabyArchivesActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.edit_nickname)
    EditText editNickname;

    @BindView(R.id.sexRecyclerView)
    RecyclerView sexRecyclerView;

    @BindView(R.id.ageRecyclerView)
    RecyclerView ageRecyclerView;

    private SelectBabySexAdapter selectBabySexAdapter;

    private List<SelectBabySexBean> babySexBeanList = new ArrayList<>();

    private List<SelectBabyAgeBean> babyAgeBeanList = new ArrayList<>();

    private SelectBabyAgeAdapter selectBabyAgeAdapter;

    /**
     * Overwritten in initView by the intent's "kidsid" extra, which is null when the caller did
     * not supply it; that value is both forwarded and saved in onDestroy.
     */
    private String kidsid = "";

    /**
     * An empty string means nothing has been chosen yet, and the continue handler relies on this
     * to detect a missing choice; this field and selectedAge hold the tapped label text, not an
     * index.
     */
    private String selectedSex = "";

    private String selectedAge = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_baby_archives_layout;
    }

    @Override
    protected void initView() {
        tv_title.setText("创建儿童档案");
        kidsid = getIntent().getStringExtra("kidsid");
    }

    @Override
    protected void updateView() {
        viewCtr.showDragView();
    }

    @Override
    protected void initData() {
        // Every entry starts unchecked, so no option is preselected and the selected labels stay
        // empty until the user taps.
        List<String> sexList = Arrays.asList(getResources().getStringArray(R.array.sex_text));
        for (int i = 0; i < sexList.size(); i++) {
            SelectBabySexBean bean = new SelectBabySexBean();
            bean.setSex(sexList.get(i));
            bean.setChecked(false);
            babySexBeanList.add(bean);
        }

        List<String> ageList = Arrays.asList(getResources().getStringArray(R.array.age_text));
        for (int i = 0; i < ageList.size(); i++) {
            SelectBabyAgeBean bean = new SelectBabyAgeBean();
            bean.setAge(ageList.get(i));
            bean.setChecked(false);
            babyAgeBeanList.add(bean);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Sex options sit two per row and ages five per row, so for example ten age labels would
        // fill two rows.
        sexRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        selectBabySexAdapter = new SelectBabySexAdapter(this, babySexBeanList);
        sexRecyclerView.setAdapter(selectBabySexAdapter);
        selectBabySexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every bean before checking the tapped one makes each list
                // single-choice; notifyDataSetChanged redraws all rows because the previously
                // checked position is not tracked.
                for (SelectBabySexBean bean : babySexBeanList) {
                    bean.setChecked(false);
                }
                babySexBeanList.get(position).setChecked(true);
                selectBabySexAdapter.notifyDataSetChanged();
                selectedSex = babySexBeanList.get(position).getSex();
            }
        });

        ageRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        selectBabyAgeAdapter = new SelectBabyAgeAdapter(this, babyAgeBeanList);
        ageRecyclerView.setAdapter(selectBabyAgeAdapter);
        selectBabyAgeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (SelectBabyAgeBean bean : babyAgeBeanList) {
                    bean.setChecked(false);
                }
                babyAgeBeanList.get(position).setChecked(true);
                selectBabyAgeAdapter.notifyDataSetChanged();
                selectedAge = babyAgeBeanList.get(position).getAge();
            }
        });
    }

    @OnClick({R.id.image_back, R.id.tv_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_continue:
                // Checks run in the order nickname, sex, age, and only the first failure is shown;
                // the nickname is not trimmed, so spaces alone pass.
                if (TextUtils.isEmpty(editNickname.getText().toString())) {
                    TXToastUtil.getInstatnce().showMessage("填写宝贝昵称");
                } else if (TextUtils.isEmpty(selectedSex)) {
                    TXToastUtil.getInstatnce().showMessage("请选择宝贝性别");
                } else if (TextUtils.isEmpty(selectedAge)) {
                    TXToastUtil.getInstatnce().showMessage("请选择宝贝年龄");
                } else {
                    // Only the exact label "男孩" maps to 1; any other selected label becomes 2.
                    int sex_type = selectedSex.equals("男孩") ? 1 : 2;

                    // Age is forwarded as its label string, while sex is sent as the int code
                    // computed above.
                    startActivity(new Intent(this, SelectHeaderPhotoActivity.class).
                            putExtra("kidsid", kidsid).putExtra("nickname", editNickname.getText().toString()).
                            putExtra("selectedSex", sex_type).putExtra("selectedAge", selectedAge));

                    // Finishing here also leads to onDestroy, so the events below fire on this
                    // hand-off as well as on the back path.
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether the form was completed or abandoned with the back
        // button.
        EventBus.getDefault().post(new ParentSetEvent(true));

        Preferences.setCurrentKidsid(kidsid);
        EventBus.getDefault().post(new UpdateBabyIdEvent(true, kidsid, false));
    }
}
