/*
 * onCreateView inflates the frame and, if the page is already visible, inflates the stub with the
 * content layout and passes the result to initContent. After that, setUserVisibleHint inflates the
 * content when the page becomes visible while not ready, and calls replaceContent when the page is
 * hidden while ready. Readiness is whatever isReady reports. Each method of a pair calls the
 * other, so a subclass must override one method of every pair, or the calls recurse until a
 * StackOverflowError.
 */
package base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.sc.fr.islam.R;

/**
 * A lazy settings page: its frame is inflated with the pager, its content (into the frame's stub)
 * only while the page is visible, and a placeholder replaces the content when it is hidden. The
 * pages name the steps in one of two ways; each name of a pair defaults to the other.
 */
public abstract class BaseFragment extends Fragment {
    protected String type;
    /** The pager that holds the page. */
    protected ViewGroup container, contentView;
    /**
     * Kept for replaceContent, which runs outside onCreateView.
     */
    private LayoutInflater inflater;
    /**
     * Kept so that content inflated later, when the page becomes visible, gets the same saved
     * state.
     */
    private Bundle savedState;

    /** The frame of the page, holding a ViewStub R.id.stub. */
    protected int getLayoutId() {
        return containerLayoutId();
    }

    protected int containerLayoutId() {
        return getLayoutId();
    }

    /** The content of the page. */
    protected int getContentLayoutId() {
        return layoutId();
    }

    protected int layoutId() {
        return getContentLayoutId();
    }

    protected void initContent(View content, Bundle savedInstanceState) {
        setupView(content, savedInstanceState);
    }

    protected void setupView(View content, Bundle savedInstanceState) {
        initContent(content, savedInstanceState);
    }

    /** Replaces the content with the placeholder while the page is hidden. */
    protected void replaceContent(LayoutInflater inflater) {
        inflateContent(inflater);
    }

    protected void inflateContent(LayoutInflater inflater) {
        replaceContent(inflater);
    }

    public boolean isLayoutReady() {
        return isReady();
    }

    public boolean isReady() {
        return isLayoutReady();
    }

    /** Called once the frame is made, before the page is shown. */
    protected void onViewAttached(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Both names refer to the same parent.
        this.container = this.contentView = container;
        this.savedState = savedInstanceState;
        View root = inflater.inflate(getLayoutId(), container, false);
        // A page created while hidden gets only its frame; its content waits for
        // setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            inflateStub(root);
        }
        onViewAttached(root);
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView. In that case nothing is inflated here, because
        // onCreateView reads the hint itself.
        if (getView() == null) {
            return;
        }
        // Only changes of state act: a visible page that is ready, or a hidden one that is not, is
        // left as it is.
        if (isVisibleToUser && !isLayoutReady()) {
            inflateStub(getView());
        } else if (!isVisibleToUser && isLayoutReady()) {
            replaceContent(inflater);
        }
    }

    private void inflateStub(View root) {
        // A ViewStub can be inflated only once and is then removed from the hierarchy, so a second
        // call on the same frame finds no stub.
        ViewStub stub = (ViewStub) root.findViewById(R.id.stub);
        stub.setLayoutResource(getContentLayoutId());
        initContent(stub.inflate(), savedState);
    }
}
