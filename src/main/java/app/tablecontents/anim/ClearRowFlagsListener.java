/*
 * When the animation it listens to ends, clears the busy flag on two chapter rows at once, the row
 * being expanded and the row being collapsed, so both become free together.
 */
package app.tablecontents.anim;

import android.view.animation.Animation;

import items.ChapterListItem;

class ClearRowFlagsListener implements Animation.AnimationListener
{
    final SwapEndHandler owner;
    final ChapterListItem.ChapterRowHolder expandedRow;
    final ChapterListItem.ChapterRowHolder collapsedRow;



    ClearRowFlagsListener(SwapEndHandler owner, ChapterListItem.ChapterRowHolder expandedRow,
                          ChapterListItem.ChapterRowHolder collapsedRow)
    {
        this.owner = owner;
        this.expandedRow = expandedRow;
        this.collapsedRow = collapsedRow;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Both flags are cleared in the same callback, so neither row is freed before the other.
        expandedRow.busy = false;
        collapsedRow.busy = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
