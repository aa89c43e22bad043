/*
 * Animation listener that clears one chapter row's busy flag when the animation it is attached to
 * ends; the start and repeat events do nothing.
 */
package app.tablecontents.anim;

import android.view.animation.Animation;

import items.ChapterListItem;

class ClearFlagListener implements Animation.AnimationListener
{
    final ClearFlagHost host;
    final ChapterListItem.ChapterRowHolder rowHolder;


    ClearFlagListener(ClearFlagHost host, ChapterListItem.ChapterRowHolder rowHolder)
    {
        this.host = host;
        this.rowHolder = rowHolder;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The flag is only ever cleared here; no callback in this listener sets it.
        rowHolder.busy = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
