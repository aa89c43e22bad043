/*
 * ViewPager whose page-turn animation speed can be scaled and whose swiping can be switched off.
 * At construction it replaces the pager's private scroller with a FixedSpeedScroller by
 * reflection, and setScrollDurationFactor passes a factor on to that scroller. While paging is
 * disabled, touch interception and handling both return false, so swipes do not move pages.
 */
package com.sc.fr.islam.layers.mvp.common.customs.viewpagers;

import scrollers.FixedSpeedScroller;
import pager.BiographyPagerAdapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class ViewPagerNative extends ViewPager 
{
    private FixedSpeedScroller scroller;
    public BiographyPagerAdapter pagerController;
    public int currentPage = 0;    
    private boolean pagingEnabled = true;

    public ViewPagerNative(final Context context, final AttributeSet attrs) 
    {
        super(context, attrs);
        
        this.initScroller();
    }

    private void initScroller() 
    {
        try 
        {
            Field mScroller = null;
            // Reads ViewPager's private fields by name; if either is absent or inaccessible, the
            // exception is swallowed and scroller stays null.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            
            // The static interpolator is read with a null instance and reused, so the replacement
            // scroller keeps the pager's own easing curve.
            scroller = new FixedSpeedScroller(this.getContext(), (Interpolator) interpolator.get(null));
            mScroller.set(this, scroller);
        } 
        catch (Exception e) 
        {
            // Keep the default scroller
        }
    }
    
    /**
     * Get paging enable state
     */
    public boolean isPagingEnabled() 
    {
        return pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) 
    {
        boolean ret = pagingEnabled;
        
        try 
        {
            // If the base class throws IllegalArgumentException, ret keeps the plain value of
            // pagingEnabled.
            ret = pagingEnabled && super.onInterceptTouchEvent(ev);
        } 
        catch (final IllegalArgumentException ex) 
        {
            // Fall back to the paging state
        }
        
        return ret;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) 
    {
        boolean ret = pagingEnabled;
        
        try 
        {
            ret = pagingEnabled && super.onTouchEvent(ev);
        } 
        catch (final IllegalArgumentException ex) 
        {
            // Fall back to the paging state
        }
        
        return ret;
    }

    /**
     * Set paging enabled
     */
    public void setPagingEnabled(final boolean enabled) 
    {
        pagingEnabled = enabled;
    }
    
    /**
     * Force the pageviewer to use the set transition duration
     */
    public void setScrollDurationFactor(final double factor) 
    {
        if (scroller == null) 
        {
            // Retries the reflection swap when the constructor's attempt left scroller null.
            initScroller();
        }
        
        scroller.setDurationFactor(factor);
    }
}
