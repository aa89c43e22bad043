/*
 * Coordinates switching from one expanded chapter row to another within a group. When the
 * animation it listens to starts, it resizes the group card and its sublist. When that animation
 * ends, it jumps the list container, view pager and bottom frame to heights that fit the group's
 * rows and sections. The pager's zero-length resize carries a SwapEndHandler, which reads this
 * object's rows, duration, editor, key and holder to perform the swap 200 ms later. Fields are set
 * once in the constructor and shared with that handler.
 */
package app.tablecontents.anim;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.animation.Animation;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;

import animations.HeightAnimation;
import app.adapters.ChapterListAdapter;
import items.ChapterListItem;

class SlideAnimListener implements Animation.AnimationListener
{
    final ChapterListAdapter.ViewHolder viewHolder;
    /**
     * Per-row duration step; the two start animations last extraRowCount of these steps.
     */
    final int slideDuration;
    final Activity activity;
    final ChapterListAdapter adapter;
    final int viewPagerBottom;
    /**
     * Row that SwapEndHandler restores and rebuilds.
     */
    final ChapterListItem.ChapterRowHolder previousRow;
    /**
     * Row that SwapEndHandler highlights and expands in its place.
     */
    final ChapterListItem.ChapterRowHolder selectedRow;
    final SharedPreferences.Editor editor;
    final String pendingChapterKey;

    SlideAnimListener(
            ChapterListAdapter.ViewHolder holder,
            int slideDurationClicked,
            Activity activity,
            ChapterListAdapter adapter,
            int viewPagerBottom,
            ChapterListItem.ChapterRowHolder previousRow,
            ChapterListItem.ChapterRowHolder rowHolder,
            SharedPreferences.Editor editor,
            String pendingChapterKey)
    {
        this.viewHolder = holder;
        this.slideDuration = slideDurationClicked;
        this.activity = activity;
        this.adapter = adapter;
        this.viewPagerBottom = viewPagerBottom;
        this.previousRow = previousRow;
        this.selectedRow = rowHolder;
        this.editor = editor;
        this.pendingChapterKey = pendingChapterKey;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // The group card's target is one card per subchapter plus one: 4 subchapters at cardHeight
        // 100 give (4+1)*100 = 500, over extraRowCount*slideDuration, for example 2*150 = 300 ms.
        Animation replaceContract = new HeightAnimation(viewHolder.cardContainer, TableContentsAnimator.cardHeight * (viewHolder.item.subChapters.size() + 1));
        replaceContract.setDuration(TableContentsAnimator.extraRowCount * slideDuration);
        viewHolder.cardContainer.startAnimation(replaceContract);
        // The sublist's target is exactly one card per subchapter, 400 in the same example, with
        // the same timing so both finish together.
        Animation animListContract2 = new HeightAnimation(viewHolder.subList, TableContentsAnimator.cardHeight * viewHolder.item.subChapters.size());
        animListContract2.setDuration(TableContentsAnimator.extraRowCount * slideDuration);
        viewHolder.subList.startAnimation(animListContract2);
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Full height is (listCount+1)*cardHeight + topOffset + 2*cardHeight + rows*cardHeight +
        // itemCount*sectionHeight + the dimen_sixteen_dp dimension. The container takes it when it
        // is at least viewPagerBottom, and viewPagerBottom otherwise. For example, listCount 5,
        // cardHeight 100, topOffset 50, 2 rows, sectionHeight 40, itemCount 3 and dimension 16
        // give 600+50+200+200+120+16 = 1186, which is kept over a bound of 1000.
        Animation animAdapterlist = new HeightAnimation(((TableContentsActivity) activity).listContainer, (int)(((adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + (TableContentsAnimator.cardHeight * 2 + TableContentsAnimator.cardHeight * viewHolder.subList.getAdapter().rows.size() + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp))) >= viewPagerBottom
                ? ((adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + (TableContentsAnimator.cardHeight * 2 + TableContentsAnimator.cardHeight* viewHolder.subList.getAdapter().rows.size() + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)))
                : viewPagerBottom));
        // A zero duration makes each resize in this callback a jump rather than a visible
        // animation.
        animAdapterlist.setDuration(0);
        ((TableContentsActivity) activity).listContainer.startAnimation(animAdapterlist);

        // The pager sum uses one extra card instead of two and is compared with viewPagerBottom -
        // topOffset; below that bound the pager gets the bound plus the dimension. In the same
        // example, 1086 is not below 950, so the pager gets 1086.
        Animation viewPagerAnim = new HeightAnimation(((TableContentsActivity) activity).viewPager, (int) (
                (int)((adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + (TableContentsAnimator.cardHeight + TableContentsAnimator.cardHeight*viewHolder.subList.getAdapter().rows.size()+ TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp))) < viewPagerBottom - TableContentsActivity.topOffset
                        ?   viewPagerBottom - TableContentsActivity.topOffset + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)
                        :  (adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset
                        + (TableContentsAnimator.cardHeight + TableContentsAnimator.cardHeight*viewHolder.subList.getAdapter().rows.size()+ TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp))));
        viewPagerAnim.setDuration(0);
        // The swap continues only after this zero-length resize ends.
        viewPagerAnim.setAnimationListener(new SwapEndHandler(this));
        ((TableContentsActivity) activity).viewPager.startAnimation(viewPagerAnim);

        // The bottom frame uses the two-card sum like the container but the pager's bound and
        // fallback: 1186 in the example, or 950 + 16 = 966 when the sum is below 950.
        Animation bottomFrameAnim = new HeightAnimation(((TableContentsActivity) activity).bottomFrame, (int) (
                (int)((adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + (TableContentsAnimator.cardHeight * 2 + TableContentsAnimator.cardHeight*viewHolder.subList.getAdapter().rows.size() + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp))) < viewPagerBottom - TableContentsActivity.topOffset
                        ?   viewPagerBottom - TableContentsActivity.topOffset + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)
                        :  (adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset
                        + (TableContentsAnimator.cardHeight * 2 + TableContentsAnimator.cardHeight*viewHolder.subList.getAdapter().rows.size() + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp))));
        bottomFrameAnim.setDuration(0);
        ((TableContentsActivity) activity).bottomFrame.startAnimation(bottomFrameAnim);

        // Built and timed but never started.
        Animation openAnim = new HeightAnimation(adapter.getListView(), (int) (
                (int)((adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight + (TableContentsAnimator.cardHeight * 2 +TableContentsAnimator.cardHeight*viewHolder.subList.getAdapter().rows.size() + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp))) < viewPagerBottom - TableContentsActivity.topOffset
                        ? viewPagerBottom - TableContentsActivity.topOffset + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)
                        : (adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight
                        + (TableContentsAnimator.cardHeight * 2 + TableContentsAnimator.cardHeight*viewHolder.subList.getAdapter().rows.size() + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp))));
        openAnim.setDuration(500);

    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
