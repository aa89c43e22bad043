/*
 * Settings pager page that lists typefaces in a RecyclerView inside a card, and fades the card in
 * after the pager has been resized to fit it. setupView reuses a surviving TypefaceAdapter or
 * creates one, registers this fragment as its selection listener, and adds a one-shot layout
 * listener on the activity's pager. That listener measures the container and picks
 * SettingsActivity.offset or altOffset from the activity's compact flag, using the choice both in
 * the pager height and as the card's top margin. The adapter's SoundPool is released and the
 * adapter dropped either in releaseAdapter, or in onDestroyView only while SettingsActivity.locked
 * is false.
 */
package app.ui.typefaces;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import base.BaseFragment;
import typeface.TypefaceAdapter;

import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.settings.SettingsActivity;
import com.sc.fr.islam.layers.mvp.common.customs.viewpagers.ViewPagerNative;

public class TypefacesFragment extends BaseFragment implements TypefaceAdapter.SelectionListener {

    /**
     * It survives view destruction when SettingsActivity.locked is true, which is why setupView
     * builds a new adapter only when this field is null.
     */
    private TypefaceAdapter adapter;
    public CardView card;
    public LinearLayout container;
    private RecyclerView recycler;
    private boolean ready = false;
    private int screenHeight;
    private int heightMeasureSpec;
    private int widthMeasureSpec;

    public TypefacesFragment () {
    }

    public static TypefacesFragment newInstance() {
        TypefacesFragment inst = new TypefacesFragment();
        Bundle b = new Bundle();
        b.putString("TYPE", "typefaces");
        inst.setArguments(b);
        return inst;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // While locked, card, recycler and adapter all outlive the view. releaseAdapter frees the
        // adapter whatever this flag holds.
        if(!SettingsActivity.locked) {
            card = null;
            recycler = null;
            if(adapter != null) {
                SoundPool soundPool = adapter.soundPool;
                if (soundPool != null) {
                    // release frees the pool's resources. The load listener is then cleared and
                    // the field nulled, so the adapter keeps no reference to the released pool.
                    soundPool.release();
                    adapter.soundPool.setOnLoadCompleteListener(null);
                    adapter.soundPool = null;
                }
                // Unhooks this fragment so the adapter no longer calls back into it.
                adapter.listener = null;
                adapter = null;
            }
        }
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
        return R.layout.fragment_typefaces;
    }

    @Override
    protected void setupView(View root, Bundle savedInstanceState) {

        ready = true;

        contentView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        if(root != null) {

            container = root.findViewById(R.id.container);
            card = root.findViewById(R.id.card);

            ViewHelper.setAlpha(card, 0.0f);

            recycler = root.findViewById(R.id.recycler);
            // With nested scrolling off, the list does not scroll on its own. The layout listener
            // instead sizes the pager to the container's full measured height.
            recycler.setNestedScrollingEnabled(false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(OnelittleAngelApplication.context);
            recycler.setLayoutManager(layoutManager);

            if(adapter == null) {
                adapter = new TypefaceAdapter(getActivity());
            }

            // Set on every setupView, whether the adapter was just built or reused from an earlier
            // view.
            adapter.setSelectionListener(this);
            recycler.setAdapter(adapter);

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            screenHeight = metrics.heightPixels;

            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            final ViewPagerNative pager = getActivity().findViewById(R.id.pager);
            final LinearLayout rootView = getActivity().findViewById(R.id.root);

            pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // A view destroyed before this pass leaves nothing to size.
                    if (card == null || !isAdded()) {
                        pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        return;
                    }
                    // The container is measured rather than the card, so the height covers all of
                    // its content. The UNSPECIFIED height spec lets it report its full natural
                    // height.
                    container.measure(widthMeasureSpec, heightMeasureSpec);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pager.getLayoutParams();
                    // The compact flag chooses the offset used for both values. For example, a
                    // measured height of 1200 px with an offset of 60 gives a pager height of 1260
                    // px and a 60 px card margin.
                    if(!((SettingsActivity) getActivity()).compact) {
                        params.height = container.getMeasuredHeight() + SettingsActivity.offset;

                        LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) card.getLayoutParams();
                        cardParams.topMargin = SettingsActivity.offset;
                        card.setLayoutParams(cardParams);

                    }
                    else {
                        params.height = container.getMeasuredHeight() + SettingsActivity.altOffset;

                        LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) card.getLayoutParams();
                        cardParams.topMargin = SettingsActivity.altOffset;
                        card.setLayoutParams(cardParams);
                    }
                    pager.setLayoutParams(params);
                    card.setVisibility(View.VISIBLE);
                    ViewPropertyAnimator
                            .animate(card)
                            .alpha(1.0f)
                            .setDuration(600)
                            .start();
                    // Raises the activity's root layout above its siblings after the resize and
                    // the start of the fade.
                    rootView.bringToFront();
                    pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        }
    }

    @Override
    protected void inflateContent(LayoutInflater inflater) {

        ViewGroup parent = (ViewGroup) getView();

        parent.removeAllViewsInLayout();

        // Replaces the root's content with a newly inflated layout. ready stays false until
        // setupView runs again.
        parent.addView(inflater.inflate(2131427456, parent, false));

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
        // Restores the page type that newInstance stored under TYPE into the inherited type field.
        type = b.getString("TYPE");
    }

    /**
     * Frees the sound pool and drops the adapter regardless of SettingsActivity.locked. The next
     * setupView then builds a new TypefaceAdapter.
     */
    @Override
    public void releaseAdapter() {
        if(adapter != null) {
            SoundPool soundPool = adapter.soundPool;
            if (soundPool != null) {
                soundPool.release();
                adapter.soundPool.setOnLoadCompleteListener(null);
                adapter.soundPool = null;
            }
            adapter.listener = null;
            adapter = null;
        }
    }
}
