/*
 * Supplies five fixed tabs. The constructor fills the inherited fragments list in tab order,
 * getItem returns those instances by position, and getPageTitle maps the same positions to string
 * resources.
 */
package pager;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.sc.fr.islam.R;

import app.ui.fragments.BaseListFragment;
import app.home.HomePageFragment;
import app.authors.AuthorsFragment;
import app.tablecontents2.MovementsFragment;
import app.contents.ui.ContentsListFragment;
import app.tablecontents.TableContentsFragment;

import java.util.ArrayList;

public class TabPagerAdapter extends BiographyPagerAdapter {

    public TabPagerAdapter(final Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        // The list order defines positions 0 to 4 and must stay aligned with the switch in
        // getPageTitle and with getCount.
        fragments = new ArrayList<>();
        fragments.add(HomePageFragment.newInstance());
        fragments.add(AuthorsFragment.newAuthorsInstance());
        fragments.add(MovementsFragment.newInstance());
        fragments.add(ContentsListFragment.newInstance());
        fragments.add(TableContentsFragment.newInstance());
    }


    @Override
    public int getCount() {
        // Hard-coded to the five fragments added in the constructor, so adding a tab means
        // changing both.
        return 5;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getResources().getString(R.string.home_page);
            case 1:
                return context.getResources().getString(R.string.authors_tab);
            case 2:
                return context.getResources().getString(R.string.movements);
            case 3:
                return context.getResources().getString(R.string.content);
            case 4:
                return context.getResources().getString(R.string.favourites_content);

            // Any position outside 0 to 4 has no title and gets null.
            default:
                return null;
        }
    }


    @Override
    public BaseListFragment getItem(int position) {
        // Returns the instance created in the constructor for that position instead of building a
        // new one.
        return (BaseListFragment) fragments.get(position);
    }
}
