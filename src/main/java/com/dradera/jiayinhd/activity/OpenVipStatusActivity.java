/*
 * Shows the result screen after a purchase, picking its message from the vipType extra, and closes
 * when the close button is tapped.
 */
package com.dradera.jiayinhd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.jiayinhd.R;

public class OpenVipStatusActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_center)
    LinearLayout ll_center;
    /**
     * Defaults to 0 when the extra is absent; 0 or any value outside 1 to 3 leaves the layout's
     * own text.
     */
    private int vipType = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_vip_status_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        vipType = getIntent().getIntExtra("vipType", 0);
        if (vipType != 0 ) {
            if (vipType == 1) {
                tv_content.setText("自动包季会员权益已解锁！");
            } else if (vipType == 2) {
                tv_content.setText("自动包年会员权益已解锁！");
            }else if (vipType == 3) {
                // Type 3 hides the centre block with INVISIBLE, which keeps its space reserved,
                // and shows the coin-recharge message.
                ll_center.setVisibility(View.INVISIBLE);

                tv_content.setText("面包币充值成功！");
            }
        }
    }

    @Override
    protected void updateView() {
        viewCtr.showDragView();
    }


    @OnClick(R.id.tv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
               finish();
                break;
        }
    }
}
