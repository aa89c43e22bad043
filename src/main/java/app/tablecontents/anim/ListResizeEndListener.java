/*
 * Runs when the list-resize animation ends. It restyles the holder kept as previousSelectedHolder
 * on the animator reached through owner.owner, rotates its arrow, grows its card to fit every
 * item, marks it expanded and idle, and commits its position under pendingChapterKey. The sizes it
 * uses are read from static TableContentsAnimator fields, so those must be set before this fires.
 */
package app.tablecontents.anim;

import android.graphics.Color;
import android.view.animation.Animation;

import animations.HeightAnimation;

import app.adapters.ChapterListAdapter;

/**
 * Last stage of a card switch: once the list is resized, opens the card that was asked for and
 * stores its position.
 */
class ListResizeEndListener implements Animation.AnimationListener
{
    final TableAnimEndListener owner;

    ListResizeEndListener(TableAnimEndListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        ChapterListAdapter.ViewHolder holder = owner.owner.previousSelectedHolder;
        holder.touchArea.setBackgroundColor(TableContentsAnimator.darkColor);
        holder.title.setTextColor(Color.WHITE);
        holder.label.setTextColor(Color.WHITE);
        holder.arrow.setColor(Color.WHITE);
        TableContentsAnimator.animateRotation(holder.arrow, -180, owner.owner.expandDuration);
        // The target height is one card plus one section per item: 120 + 48 × 5 = 360.
        Animation expand = new HeightAnimation(holder.cardContainer,
                TableContentsAnimator.cardHeight + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount);
        // The duration grows with the number of items: 5 items at 200 ms each take 1000 ms.
        expand.setDuration(TableContentsAnimator.itemCount * owner.owner.expandDuration);
        holder.cardContainer.startAnimation(expand);
        holder.expanded = true;
        // Cleared only here, at the end of the last stage.
        holder.busy = false;
        owner.owner.editor.putString(owner.owner.pendingChapterKey, String.valueOf(holder.position));
        // commit writes synchronously, so the position is on disk before this method returns.
        owner.owner.editor.commit();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
