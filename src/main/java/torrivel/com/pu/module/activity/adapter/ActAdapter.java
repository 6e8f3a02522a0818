/*
 * Feeds a ViewPager a fixed list of fragments and their tab titles, both supplied by the caller.
 */
package torrivel.com.pu.module.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActAdapter extends FragmentPagerAdapter {

    List<Fragment> pageLists = new ArrayList<>();
    List<String> tabLists = new ArrayList<>();

    public ActAdapter(FragmentManager fm, List pageLists, List tabLists) {
        super(fm);
        this.pageLists = pageLists;
        this.tabLists = tabLists;

    }

    @Override
    public Fragment getItem(int position) {
        return pageLists.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, not from the titles.
        return pageLists.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The index wraps: with 3 titles, page 4 gets the title at 4 % 3 = 1. An empty title list
        // throws ArithmeticException.
        return tabLists.get(position % tabLists.size());
    }


}
