/*
 * Supplies one tab page per title, each a UseRecordChildInfoFragment built from the whole nested
 * record list and the page position.
 */
package com.dradera.jiayinhd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dradera.jiayinhd.entity.ChildBookListBean;
import com.dradera.jiayinhd.fragment.UseRecordChildInfoFragment;

import java.util.List;

public class UseRecordCloumnAdapter extends FragmentStatePagerAdapter {
    private FragmentManager mFragmentManager;
    private List<List<ChildBookListBean.InfoBean.ListBean>> listBeans;
    private String[] mTiltle;

    public UseRecordCloumnAdapter(FragmentManager supportFragmentManager, List<List<ChildBookListBean.InfoBean.ListBean>> data, String[] mTiltle) {
        super(supportFragmentManager);
        mFragmentManager = supportFragmentManager;
        listBeans = data;
        this.mTiltle = mTiltle;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTiltle[position];
    }

    @Override
    public int getCount() {
        // The page count comes from the titles alone; listBeans is not checked against it here.
        return mTiltle.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Every page receives the full outer list plus its position, rather than a single inner
        // list.
        return UseRecordChildInfoFragment.getInstance(listBeans, position);
    }
}
