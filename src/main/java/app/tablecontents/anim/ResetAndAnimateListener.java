/*
 * Resets a chapter group's row colours and then resizes the table-of-contents screen to fit the
 * chapter list. When the animation it listens to ends, it recolours the row and drops the sublist
 * and detail stub references. It then rebuilds the card with a freshly inflated row layout.
 * Finally, it animates the view pager, list container, bottom frame and chapter list view to
 * heights derived from the adapter count. The list view's animation carries a
 * TableAnimEndListener, which reads this object's activity, adapter and viewPagerBottom for the
 * next resize.
 */
package app.tablecontents.anim;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;

import animations.HeightAnimation;
import app.adapters.ChapterListAdapter;

class ResetAndAnimateListener implements Animation.AnimationListener
{
    final ChapterListAdapter.ViewHolder viewHolder;
    /**
     * Must be a TableContentsActivity, since every resize below casts it.
     */
    final Activity activity;
    final ChapterListAdapter adapter;
    /**
     * Bound compared with the computed content height to choose each target below.
     */
    final int viewPagerBottom;
    final int expandDuration;
    final ChapterListAdapter.ViewHolder previousSelectedHolder;
    final SharedPreferences.Editor editor;
    final String pendingChapterKey;

    ResetAndAnimateListener(ChapterListAdapter.ViewHolder viewHolder, Activity activity, ChapterListAdapter adapter,
                            int viewPagerBottom, int expandDuration, ChapterListAdapter.ViewHolder previousSelectedHolder,
                            SharedPreferences.Editor editor, String pendingChapterKey)
    {
        this.viewHolder = viewHolder;
        this.activity = activity;
        this.adapter = adapter;
        this.viewPagerBottom = viewPagerBottom;
        this.expandDuration = expandDuration;
        this.previousSelectedHolder = previousSelectedHolder;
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
        viewHolder.touchArea.setBackgroundColor(Color.WHITE);
        viewHolder.title.setTextColor(TableContentsAnimator.darkColor);
        viewHolder.label.setTextColor(TableContentsAnimator.darkColor);
        viewHolder.arrow.setColor(TableContentsAnimator.darkColor);
        // The references are cleared before the card is rebuilt, so the old sublist and stub are
        // no longer reachable through this holder.
        viewHolder.subList = null;
        viewHolder.detailStub = null;
        LayoutInflater inflater = (LayoutInflater) OnelittleAngelApplication.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout touchArea = viewHolder.touchArea;
        View newTouchArea = inflater.inflate(R.layout.layout_chapter_row, viewHolder.cardContainer, false);
        // removeAllViewsInLayout detaches the children without requesting a layout itself;
        // re-adding the kept touch area at index 0 and the new row at index 1 leaves exactly two
        // children.
        viewHolder.cardContainer.removeAllViewsInLayout();
        viewHolder.cardContainer.addView(touchArea, 0);
        viewHolder.cardContainer.addView(newTouchArea, 1);
        // Content height is count*cardHeight + topOffset + the dimen_sixteen_dp dimension,
        // truncated to int. If it is below viewPagerBottom - topOffset, the pager takes that
        // bound; otherwise it takes count*cardHeight + topOffset. The dimension is then added
        // again. For example, count 5, cardHeight 100, topOffset 50, dimension 16 and
        // viewPagerBottom 1000 give 566 < 950, so 950 + 16 = 966.
        Animation viewPagerAnim = new HeightAnimation(((TableContentsActivity) activity).viewPager, (int) (((float)((int)(adapter.getCount() * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)) < viewPagerBottom - TableContentsActivity.topOffset
                ? viewPagerBottom - TableContentsActivity.topOffset
                : (adapter.getCount()* TableContentsAnimator.cardHeight + TableContentsActivity.topOffset)) + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp))));
        viewPagerAnim.setDuration(expandDuration);
        ((TableContentsActivity) activity).viewPager.startAnimation(viewPagerAnim);
        // The container takes the larger of the content height and viewPagerBottom: 566 against
        // 1000 gives 1000.
        Animation animAdapterlist = new HeightAnimation(((TableContentsActivity) activity).listContainer, (int)(adapter.getCount() * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)) > viewPagerBottom
                ? (int)(adapter.getCount() * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp))
                : viewPagerBottom);
        animAdapterlist.setDuration(expandDuration);
        ((TableContentsActivity) activity).listContainer.startAnimation(animAdapterlist);

        // The bottom frame always takes the content height itself, which is 566 in the example.
        Animation bottomFrameAnim = new HeightAnimation(((TableContentsActivity) activity).bottomFrame, (int)(adapter.getCount() * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)));
        bottomFrameAnim.setDuration(expandDuration);
        ((TableContentsActivity) activity).bottomFrame.startAnimation(bottomFrameAnim);


        // Same rule as the pager, so the list view and the pager end at the same height, 966 in
        // the example.
        Animation openAnim = new HeightAnimation(adapter.getListView(), (int) (((float)(int)(adapter.getCount() * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)) < viewPagerBottom - TableContentsActivity.topOffset
                ? viewPagerBottom - TableContentsActivity.topOffset
                : adapter.getCount() * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset) + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)));
        openAnim.setDuration(expandDuration);
        // Further resizing waits for this animation to end; the next listener reads its inputs
        // back through this object.
        openAnim.setAnimationListener(new TableAnimEndListener(this));
        adapter.getListView().startAnimation(openAnim);

    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
