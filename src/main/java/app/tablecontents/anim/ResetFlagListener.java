/*
 * Clears a chapter row's busy flag when the animation it is attached to ends;
 * DelayedExpandListener attaches it to the row card's height animation.
 */
package app.tablecontents.anim;

import android.view.animation.Animation;

import items.ChapterListItem;

class ResetFlagListener implements Animation.AnimationListener
{
    final DelayedExpandListener owner;
    final ChapterListItem.ChapterRowHolder rowHolder;

    ResetFlagListener(DelayedExpandListener owner, ChapterListItem.ChapterRowHolder rowHolder)
    {
        this.owner = owner;
        this.rowHolder = rowHolder;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Cleared only on end, after the row card's animation has finished.
        rowHolder.busy = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
