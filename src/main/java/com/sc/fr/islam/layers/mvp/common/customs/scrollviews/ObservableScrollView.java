/*
 * Wraps ScrollView so a listener hears the vertical scroll position and each touch down and
 * release, and so scrolling can be switched off. Touches reach the base scrolling logic only while
 * a listener is set and scrolling is enabled. Otherwise interception and handling both return
 * false and the view ignores the gesture.
 */
package com.sc.fr.islam.layers.mvp.common.customs.scrollviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView
{
    private ScrollCallbacks callbacks;
    private boolean scrollingEnabled = true;
    
    /**
     * Public constructor
     */
    public ObservableScrollView(final Context context, final AttributeSet attrs) 
    {
        super(context, attrs);
    }
    
    /**
     * Get scrolling enabled
     */
    private boolean isScrollingEnabled() 
    {
        return scrollingEnabled;
    }
    
    @Override 
    public int computeVerticalScrollRange() 
    {
        return super.computeVerticalScrollRange();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) 
    {
        
        // Short-circuit: while scrolling is disabled the base class is never asked, so this view
        // never takes touches away from its children to scroll.
        return isScrollingEnabled() && super.onInterceptTouchEvent(ev);
    }
    
    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) 
    {
        super.onScrollChanged(l, t, oldl, oldt);
        
        if (callbacks != null) 
        {
            // Passes t, the new absolute vertical scroll offset, not its difference from oldt.
            callbacks.onScrolled(t);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) 
    {
        // Returning false here means the touch is not consumed, so the view does not scroll at all
        // until setCallbacks has been given a listener.
        if (callbacks == null || !isScrollingEnabled()) 
        {
            return false;
        }
        
        switch (ev.getActionMasked()) 
        {
            case MotionEvent.ACTION_DOWN:
            {
                callbacks.onTouchDown();
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                break;
            }
            // Cancel is grouped with up so that a gesture taken away mid-way still reports a
            // release to the listener.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                callbacks.onTouchRelease();
                break;
            }
        }
        
        return super.onTouchEvent(ev);
    }
    
    /**
     * Set callbacks
     */
    public void setCallbacks(final ScrollCallbacks callbacks) 
    {
        this.callbacks = callbacks;
    }
    
    /**
     * Set enable scrolling
     */
    public void setEnableScrolling(final boolean enable) 
    {
        this.scrollingEnabled = enable;
    }
    
    public interface ScrollCallbacks 
    {
        void onScrolled(int dy);
        
        void onTouchDown();
        
        void onTouchRelease();
    }
}
