package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

/**
 * Provides support for lazy loading fragment/s that contains {@link ViewStub}.
 * <p/>
 * Delays the inflation of {@link ViewStub} until the fragment becomes visible/becomes active.
 * <p/>
 * Should not be used in cases where fragment/s does not contain {@link ViewStub}.
 */
public abstract class LazyViewFragment extends android.support.v4.app.Fragment {

    /**
     * Reference to the root view
     */
    private View rootView;
    /**
     * {@link ViewStub} that will be inflated when this fragment becomes active/visible
     */
    private ViewStub stub;
    /**
     * Saved bundle
     */
    private Bundle savedBundle;
    /**
     * Need the value in {@link #unbindStubView(LayoutInflater)}, so need to save it.
     */
    private LayoutInflater inflater;

    /**
     * Inflates the root layout and configures the stub. The stub is inflated at once only when
     * getUserVisibleHint() is true and the content is not ready; otherwise inflation waits for setUserVisibleHint(true).
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for unbindStubView, which gets no inflater any other way.
        this.inflater = inflater;
        // get the root view
        rootView = inflater.inflate(getLayoutId(), container, false);
        // get the stub
        stub = (ViewStub) rootView.findViewById(2131296397);

        // The layout resource must be set before inflate(); a ViewStub without one throws on
        // inflate.
        stub.setLayoutResource(getStubLayoutId());

        // saves the saved bundle because it is needed when the stub is inflated later
        savedBundle = savedInstanceState;

        // This blocks focus for every descendant of the container, not only this fragment's views.
        container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        if(getUserVisibleHint() && !isContentReady()){
            // The bundle from creation is reused here and again by a later inflation in setUserVisibleHint.
            bindStubView(stub.inflate(), savedBundle);
            onViewInflated(rootView);
        }

        return rootView;
    }

    /**
        Inflates and binds the stub when the fragment becomes visible, unbinds it when hidden.
    */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // The super call runs first, before any stub is inflated or unbound.
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(stub != null && !isContentReady()) {
                // The stub is looked up again and its layout set again before each inflation.
                stub = (ViewStub) rootView.findViewById(2131296397);
                stub.setLayoutResource(getStubLayoutId());
                bindStubView(stub.inflate(), savedBundle);
                onViewInflated(getView());
            }
        }else{
            // Only content that is ready is unbound. The stub reference stays set, so a later
            // setUserVisibleHint(true) can inflate again.
            if(stub != null && isContentReady()) {
                unbindStubView(inflater);
            }
        }
    }

    /**
     * Get layout id of the view that contains the {@link ViewStub}
     */
    protected abstract int getLayoutId();

    /**
     * Get layout id for {@link ViewStub}
     */
    protected abstract int getStubLayoutId();

    /**
     * Bind {@link ViewStub}
     */
    protected abstract void bindStubView(View view, Bundle savedInstanceState);

    /**
     * Unbind {@link ViewStub} when the fragment is hidden.
     *
     * @param inflater the inflater saved when the view was created
     */
    protected abstract void unbindStubView(LayoutInflater inflater);

    /**
     * Callback after the {@link ViewStub} is inflated.
     *
     * @param inflated the fragment's root view
     */
    void onViewInflated(View inflated) {
    }

    /**
     * {@link ViewStub} inflated?
     */
    protected abstract boolean isContentReady();
}
