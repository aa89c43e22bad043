package pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.r_2;

import java.util.List;

public abstract class BiographyPagerAdapter extends r_2 {
    /**
     * Neither items nor context is set here, so getItems returns null until they are assigned.
     */
    List items ;
    Context context;

    BiographyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public abstract Fragment b(int i);

    public List getItems(){
        return items;
    }
}
