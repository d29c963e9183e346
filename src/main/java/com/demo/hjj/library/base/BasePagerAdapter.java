/*
 * Pager adapter serving fragments from a list the caller owns; position n returns list element n,
 * and the page count is the list size.
 */
package com.demo.hjj.library.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 *
 * 显示Fragment的适配器
 *
 */

public class BasePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<AbsBaseFragment> list;

    public BasePagerAdapter(FragmentManager fm, ArrayList<AbsBaseFragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public AbsBaseFragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists in the
        // manager yet.
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
