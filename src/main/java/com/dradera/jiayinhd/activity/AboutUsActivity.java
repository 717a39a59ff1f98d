package com.dradera.jiayinhd.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.utils.UIUtils;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us_layout;
    }

    @Override
    protected void initView() {
        tv_title.setText("关于我们");
    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
    }

    @Override
    protected void initData() {
        tvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        tvVersion.setText("版本号：V" + UIUtils.getVersionName(this));
    }

    @OnClick(R.id.image_back)
    public void onViewClicked(View view) {
        finish();
    }
}
