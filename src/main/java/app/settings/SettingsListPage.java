/*
 * Implements the BaseFragment steps for list pages. setupView marks the page ready, lets the
 * subclass fill its lists and schedules fitPager; inflateContent swaps the content for a
 * placeholder and clears the flag. isReady reports that flag, which BaseFragment uses on each
 * visibility change to choose between inflating and replacing. ofType tags each page with its TYPE
 * argument.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragment;

import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.settings.SettingsActivity;

/**
 * A settings page of lists, built like the other pages: its content is filled when shown, the
 * placeholder stands in while hidden, and the pager is sized to it.
 */
abstract class SettingsListPage extends BaseFragment {
    /**
     * True from setupView until inflateContent, and false before the first fill.
     */
    private boolean ready;

    static <T extends SettingsListPage> T ofType(T page, String type) {
        Bundle arguments = new Bundle();
        arguments.putString("TYPE", type);
        page.setArguments(arguments);
        return page;
    }

    /** Fills the page's lists. */
    protected abstract void fill(View root);

    @Override
    protected int containerLayoutId() {
        return R.layout.page_fragment;
    }

    @Override
    protected void setupView(View root, Bundle savedInstanceState) {
        ready = true;
        fill(root);
        fitPager(root);
    }

    /** Sizes the settings pager to this page's content, once it is laid out. */
    private void fitPager(final View content) {
        // Posted so that it runs after the current layout pass, once the pager has a width.
        content.post(() -> {
            View pager = getActivity().findViewById(R.id.pager);
            // Measured at the pager's exact width with an unbounded height, to get the full height
            // of the content.
            content.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            ViewGroup.LayoutParams params = pager.getLayoutParams();
            // For example, content 800 px high with offset 100 and settings_space 40 gives a pager
            // 940 px high.
            params.height = content.getMeasuredHeight() + SettingsActivity.offset
                    + (int) getResources().getDimension(R.dimen.settings_space);
            pager.setLayoutParams(params);
        });
    }

    @Override
    protected void inflateContent(LayoutInflater inflater) {
        ViewGroup root = (ViewGroup) getView();
        // removeAllViewsInLayout drops the content without requesting a layout; adding the
        // placeholder then triggers one.
        root.removeAllViewsInLayout();
        root.addView(inflater.inflate(R.layout.fragment_placeholder, root, false));
        ready = false;
    }

    @Override
    public boolean isReady() {
        return ready;
    }
}
