/*
 * Performs the swap between two chapter rows once the view pager's resize ends. The end callback
 * copies the rows, duration, editor, key and group holder from the owning SlideAnimListener. After
 * 200 ms it restores the previous row's colours and rebuilds its card. It then highlights the
 * selected row and animates the heights of that row, its detail view, the group card and the
 * sublist. A ClearRowFlagsListener frees both rows when the selected row's card animation
 * finishes.
 */
package app.tablecontents.anim;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;

import animations.HeightAnimation;
import app.adapters.ChapterListAdapter;
import items.ChapterListItem;

class SwapEndHandler implements Animation.AnimationListener
{
    final SlideAnimListener owner;

    SwapEndHandler(SlideAnimListener owner)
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
        // new Handler() uses the looper of the thread running this callback, so the swap runs on
        // that thread after 200 ms with the values copied just below.
        Handler handler = new Handler();
        ChapterListItem.ChapterRowHolder previousRow = owner.previousRow;
        ChapterListItem.ChapterRowHolder selectedRow = owner.selectedRow;
        int slideDuration = owner.slideDuration;
        SharedPreferences.Editor editor = owner.editor;
        String pendingChapterKey = owner.pendingChapterKey;
        ChapterListAdapter.ViewHolder viewHolder = owner.viewHolder;
        handler.postDelayed(() -> animateSwap(previousRow, selectedRow, slideDuration, editor, pendingChapterKey, viewHolder), 200);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    private void animateSwap(ChapterListItem.ChapterRowHolder previousRow, ChapterListItem.ChapterRowHolder selectedRow,
                             int slideDuration, SharedPreferences.Editor editor, String pendingChapterKey,
                             ChapterListAdapter.ViewHolder viewHolder)
    {
        previousRow.touchArea.setBackgroundColor(Color.WHITE);
        previousRow.title.setTextColor(TableContentsAnimator.darkColor);
        previousRow.label.setTextColor(TableContentsAnimator.darkColor);
        previousRow.arrow.setColor(TableContentsAnimator.darkColor);

        // The previous row drops its detail references before its card is rebuilt from a fresh row
        // layout, keeping only the existing touch area at index 0.
        previousRow.detailView = null;
        previousRow.detailList = null;
        LayoutInflater inflater = (LayoutInflater) OnelittleAngelApplication.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout touchArea = previousRow.touchArea;
        View newTouchArea = inflater.inflate(R.layout.layout_chapter_row, previousRow.cardContainer, false);
        previousRow.cardContainer.removeAllViewsInLayout();
        previousRow.cardContainer.addView(touchArea, 0);
        previousRow.cardContainer.addView(newTouchArea, 1);

        selectedRow.touchArea.setBackgroundColor(TableContentsAnimator.darkColor);
        selectedRow.title.setTextColor(Color.WHITE);
        selectedRow.label.setTextColor(Color.WHITE);
        selectedRow.arrow.setColor(Color.WHITE);
        // The arrow turn uses a fixed 200 ms, independent of slideDuration.
        TableContentsAnimator.animateRotation(selectedRow.arrow, -180, 200);

        // The selected card's target is one card plus one section per item: cardHeight 100,
        // sectionHeight 40 and itemCount 3 give 220, over slideDuration*itemCount.
        Animation replaceExpand = new HeightAnimation(selectedRow.cardContainer, TableContentsAnimator.cardHeight + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount);
        replaceExpand.setAnimationListener(new ClearRowFlagsListener(this, selectedRow, previousRow));
        replaceExpand.setDuration(slideDuration * TableContentsAnimator.itemCount);
        selectedRow.cardContainer.startAnimation(replaceExpand);
        // Marked expanded when the animation starts, while the busy flags clear only at its end.
        selectedRow.expanded = true;

        // With a zero slideDuration the swap still happens but nothing is stored; otherwise the
        // key gets "position - chapterName", written synchronously by commit.
        if(slideDuration != 0)
        {
            editor.putString(pendingChapterKey, viewHolder.position + " - " + selectedRow.chapterName);
            editor.commit();
        }

        Animation animDetailExpand2 = new HeightAnimation(selectedRow.detailView, TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount);
        animDetailExpand2.setDuration(slideDuration * TableContentsAnimator.itemCount);
        selectedRow.detailView.startAnimation(animDetailExpand2);
        // An unmeasured detail view gets a second, identical animation that replaces the first one
        // on that view.
        if(selectedRow.detailView.getMeasuredHeight() == 0)
        {
            Animation expandDetail2 = new HeightAnimation(selectedRow.detailView, TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount);
            expandDetail2.setDuration(slideDuration * TableContentsAnimator.itemCount);
            selectedRow.detailView.startAnimation(expandDetail2);
        }
        // The group card and sublist targets use the sublist's current child count: 3 children
        // with the numbers above give 4*100 + 120 = 520 for the card and 300 + 120 = 420 for the
        // list.
        Animation replaceExpand2 = new HeightAnimation(viewHolder.cardContainer, TableContentsAnimator.cardHeight * (viewHolder.subList.getChildCount() + 1) + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount);
        replaceExpand2.setDuration(slideDuration * TableContentsAnimator.itemCount);
        viewHolder.cardContainer.startAnimation(replaceExpand2);
        Animation animListExpand = new HeightAnimation(viewHolder.subList, TableContentsAnimator.cardHeight * viewHolder.subList.getChildCount() + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount);
        animListExpand.setDuration(slideDuration * TableContentsAnimator.itemCount);
        viewHolder.subList.startAnimation(animListExpand);
    }
}
