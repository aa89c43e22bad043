/*
 * Replaces the inherited fragment list with five settings pages, each created once when the
 * adapter is built: notifications, tips, typefaces, movements and mails. The count and the lookup
 * both read that list, so its order is the page order.
 */
package pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.settings.MailsFragment;
import app.settings.MovementsPageFragment;
import app.settings.notifications.NotificationsFragment;
import app.ui.tips.TipsFragment;
import app.ui.typefaces.TypefacesFragment;

import java.util.Arrays;

/**
 * The settings pages, in order.
 */
public class SettingsPagerAdapter extends BiographyPagerAdapter {

    public SettingsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        fragments = Arrays.asList(NotificationsFragment.newInstance(), TipsFragment.newInstance(),
                TypefacesFragment.newInstance(), MovementsPageFragment.newInstance(), MailsFragment.newInstance());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The list holds plain objects, so each page is cast; a position outside 0 to 4 throws
        // from the list.
        return (Fragment) fragments.get(position);
    }
}
