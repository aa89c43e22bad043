/*
 * Settings pager page that shows a card of tips whose section titles are tinted from a stored
 * colour, and fades the card in once its size is known. setupView hides the card, tints the
 * titles, builds measure specs from the screen width, then registers a one-shot global layout
 * listener on the host activity's pager. That listener measures the card and sets the pager height
 * to fit it plus a shared top offset and a spacing dimension. It also gives the card that same
 * offset as its top margin and starts a 600 ms fade. The ready flag is set by setupView and
 * cleared by inflateContent.
 */
package app.ui.tips;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import base.BaseFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.settings.SettingsActivity;
import com.sc.fr.islam.layers.mvp.common.customs.viewpagers.ViewPagerNative;

public class TipsFragment extends BaseFragment {


    private CardView tipsCard;
    /**
     * Returned by isReady(). It is true after setupView and false again once inflateContent swaps
     * the content.
     */
    private boolean ready = false;
    private int widthMeasureSpec;
    private int heightMeasureSpec;

    public TipsFragment() {
    }

    /**
     * Stores the page type under the TYPE argument key. onCreate reads it back into the inherited
     * type field, so a fragment recreated by the system keeps the same type.
     */
    public static TipsFragment newInstance() {
        TipsFragment inst = new TipsFragment();
        Bundle b = new Bundle();
        b.putString("TYPE", "tips");
        inst.setArguments(b);
        return inst;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the card reference with the view. A layout callback still pending then only
        // removes itself.
        tipsCard = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected int containerLayoutId() {
        return R.layout.page_fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_random_tips;
    }

    @Override
    protected void setupView(View root, Bundle savedInstanceState) {

        ready = true;

        contentView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        if(root != null) {

            // The tint comes from the darkerRgb preference, and getInt falls back to 0 when that
            // key is unset. The same value is applied to all five titles.
            SharedPreferences preferences = OnelittleAngelApplication.context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);

            tipsCard = root.findViewById(R.id.tipsCard);

            // The card is hidden here. It is shown and passed to ViewPropertyAnimator only after the pager has laid
            // out.
            ViewHelper.setAlpha(tipsCard, 0.0f);

            TextView hasanatTitle = root.findViewById(R.id.hasanatTitle);
            TextView sinsTitle = root.findViewById(R.id.sinsTitle);
            TextView salawTitle = root.findViewById(R.id.salawTitle);
            TextView testimonialsTitle = root.findViewById(R.id.testimonialsTitle);
            TextView aboutTitle = root.findViewById(R.id.aboutTitle);

            hasanatTitle.setTextColor(preferences.getInt("darkerRgb", 0));
            sinsTitle.setTextColor(preferences.getInt("darkerRgb", 0));
            salawTitle.setTextColor(preferences.getInt("darkerRgb", 0));
            testimonialsTitle.setTextColor(preferences.getInt("darkerRgb", 0));
            aboutTitle.setTextColor(preferences.getInt("darkerRgb", 0));

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // The width is capped at the screen width, and the height spec is UNSPECIFIED, so the
            // measured height is the card's full natural height rather than one clipped to the
            // screen.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            // The pager belongs to the host activity, not to this fragment's view, so it is looked
            // up through getActivity().
            final ViewPagerNative pager = getActivity().findViewById(R.id.pager);

            pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    if (tipsCard == null || !isAdded()) {
                        pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        return;
                    }
                    tipsCard.measure(widthMeasureSpec, heightMeasureSpec);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pager.getLayoutParams();
                    // For example, a card measuring 800 px with an offset of 40 and a
                    // settings_space of 24 px gives a pager height of 864 px.
                    params.height = tipsCard.getMeasuredHeight() + SettingsActivity.offset + (int) getResources().getDimension(R.dimen.settings_space);
                    pager.setLayoutParams(params);

                    LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) tipsCard.getLayoutParams();
                    // The offset already added to the pager height becomes the card's top margin,
                    // so the card sits below it and still fits inside the pager.
                    cardParams.topMargin = SettingsActivity.offset;
                    tipsCard.setLayoutParams(cardParams);

                    tipsCard.setVisibility(View.VISIBLE);

                    ViewPropertyAnimator
                            .animate(tipsCard)
                            .alpha(1.0f)
                            .setDuration(600)
                            .start();

                    // setLayoutParams causes another layout pass. Without this removal every pass
                    // would resize the pager again and restart the ViewPropertyAnimator chain.
                    pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            });

        }

    }

    @Override
    protected void inflateContent(LayoutInflater inflater) {

        ViewGroup parent = (ViewGroup) getView();

        parent.removeAllViewsInLayout();

        // Replaces everything under the fragment's root view with a newly inflated layout. The
        // inflate call passes false, so the layout is attached only through addView.
        parent.addView(inflater.inflate(2131427456, parent, false));

        // The new content has not been through setupView, so ready stays false until setupView
        // runs again.
        ready = false;

        isReady();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Restores the page type that newInstance stored in the arguments.
        type = b.getString("TYPE");
    }
}
