/*
 * Expands a chapter row once another animation ends. The end callback waits 200 ms, then recolours
 * the row, turns its arrow and animates, in parallel, the heights of the row card, its detail
 * view, the parent sublist and the parent card. It then stores which chapter was opened. A
 * ResetFlagListener clears the row's busy flag when the row card's animation finishes. The five
 * fields are fixed at construction and passed unchanged to the expansion.
 */
package app.tablecontents.anim;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.animation.Animation;

import animations.HeightAnimation;
import app.adapters.ChapterListAdapter;
import items.ChapterListItem;

class DelayedExpandListener implements Animation.AnimationListener
{
    final ChapterListItem.ChapterRowHolder rowHolder;
    final int expandDuration;
    final ChapterListAdapter.ViewHolder viewHolder;
    final SharedPreferences.Editor editor;
    /**
     * Preference key under which the opened chapter is stored as "position - chapterName".
     */
    final String pendingChapterKey;

    DelayedExpandListener(ChapterListItem.ChapterRowHolder rowHolder, int expandDuration, ChapterListAdapter.ViewHolder viewHolder,
                          SharedPreferences.Editor editor, String pendingChapterKey)
    {
        this.rowHolder = rowHolder;
        this.expandDuration = expandDuration;
        this.viewHolder = viewHolder;
        this.editor = editor;
        this.pendingChapterKey = pendingChapterKey;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Handler() binds to the looper of the thread running this callback, so the expansion runs
        // on that thread 200 ms after the triggering animation ends.
        new Handler().postDelayed(() ->
        {
            animateExpand(rowHolder, expandDuration, viewHolder, editor, pendingChapterKey);
        }, 200);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    private void animateExpand(ChapterListItem.ChapterRowHolder rowHolder, int expandDuration,
                               ChapterListAdapter.ViewHolder viewHolder, SharedPreferences.Editor editor, String pendingChapterKey)
    {
        rowHolder.touchArea.setBackgroundColor(TableContentsAnimator.darkColor);
        rowHolder.title.setTextColor(Color.WHITE);
        rowHolder.label.setTextColor(Color.WHITE);
        rowHolder.arrow.setColor(Color.WHITE);
        TableContentsAnimator.animateRotation(rowHolder.arrow, -180, expandDuration);
        // The row card's target is one card plus one section per item: cardHeight 100,
        // sectionHeight 40 and itemCount 3 give 100 + 40*3 = 220, over expandDuration*itemCount,
        // which is 300 ms at an expandDuration of 100.
        Animation main = new HeightAnimation(rowHolder.cardContainer, TableContentsAnimator.cardHeight + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount);
        main.setDuration(expandDuration * TableContentsAnimator.itemCount);
        main.setAnimationListener(new ResetFlagListener(this, rowHolder));
        rowHolder.cardContainer.startAnimation(main);
        // Marked expanded as soon as the animation starts, while the busy flag clears only at its
        // end.
        rowHolder.expanded = true;

        Animation detailAnim = new HeightAnimation(rowHolder.detailView, TableContentsAnimator.sectionHeight * (TableContentsAnimator.itemCount + 1));
        detailAnim.setDuration(expandDuration * TableContentsAnimator.itemCount);
        rowHolder.detailView.startAnimation(detailAnim);
        // A detail view with no measured height gets a second animation to the same target, which
        // replaces the first one on that view; its duration counts extraRowCount rows, or
        // itemCount rows when extraRowCount is 0.
        if(rowHolder.detailView.getMeasuredHeight() == 0)
        {
            Animation detailAnim2 = new HeightAnimation(rowHolder.detailView, TableContentsAnimator.sectionHeight * (TableContentsAnimator.itemCount + 1));
            if(TableContentsAnimator.extraRowCount == 0)
                detailAnim2.setDuration(expandDuration * TableContentsAnimator.itemCount);
            else detailAnim2.setDuration(expandDuration * TableContentsAnimator.extraRowCount);
            rowHolder.detailView.startAnimation(detailAnim2);
        }
        // The sublist target adds one section beyond the item rows: with 4 items and the numbers
        // above, 400 + 120 + 40 = 560, over expandDuration*(itemCount+extraRowCount), for example
        // 100*(3+2) = 500 ms.
        Animation listAnim = new HeightAnimation(viewHolder.subList, viewHolder.subList.getAdapter().items.size() * TableContentsAnimator.cardHeight + TableContentsAnimator.itemCount * TableContentsAnimator.sectionHeight + TableContentsAnimator.sectionHeight);
        listAnim.setDuration(expandDuration * (TableContentsAnimator.itemCount + TableContentsAnimator.extraRowCount));
        viewHolder.subList.startAnimation(listAnim);
        // The parent card's target is one card taller than the sublist's item rows: (4+1)*100 +
        // 3*40 = 620, with the same timing.
        Animation mainAnim2 = new HeightAnimation(viewHolder.cardContainer, (viewHolder.subList.getAdapter().items.size() + 1) * TableContentsAnimator.cardHeight + TableContentsAnimator.itemCount * TableContentsAnimator.sectionHeight);
        mainAnim2.setDuration(expandDuration * (TableContentsAnimator.itemCount + TableContentsAnimator.extraRowCount));
        viewHolder.cardContainer.startAnimation(mainAnim2);
        // With a zero duration the row still expands but nothing is stored; otherwise commit
        // writes synchronously, for example "2 - Intro" for position 2.
        if(expandDuration != 0)
        {
            editor.putString(pendingChapterKey, viewHolder.position + " - " + rowHolder.chapterName);
            editor.commit();
        }
    }
}
