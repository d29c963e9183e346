/*
 * Pages a caller-supplied list of MhMineFragment instances in a ViewPager and serves each position
 * straight from that list. The list is held by reference, so adding or removing fragments only
 * shows up after the pager is told its data changed.
 */
package www.diandianxing.com.diandianxing.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

import www.diandianxing.com.diandianxing.home.fragment.MhMineFragment;

public class MinePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<MhMineFragment> fragments;
    public MinePagerAdapter(FragmentManager fm, ArrayList<MhMineFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
