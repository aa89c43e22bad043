/*
 * Abstract FragmentPagerAdapter base that leaves page creation to subclasses through getItem and
 * exposes the fragment list they keep. Its constructor is package-private, so subclasses must be
 * in this package.
 */
package pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public abstract class BiographyPagerAdapter extends FragmentPagerAdapter {
    /**
     * Neither fragments nor context is set here; the subclass fills them.
     */
    List fragments;
    Context context;

    BiographyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public abstract Fragment getItem(int i);

    /**
     * Returns the stored list itself, which is null until a subclass assigns it.
     */
    public List getItems(){
        return fragments;
    }
}
