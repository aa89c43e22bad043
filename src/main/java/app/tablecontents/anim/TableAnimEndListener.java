/*
 * Follows ResetAndAnimateListener. Once the chapter list view's resize ends, it jumps the list
 * container, view pager, bottom frame and list view to new heights using zero-length animations.
 * Its inputs come from the owning listener: the activity, the adapter and viewPagerBottom. The
 * list view's resize carries a ListResizeEndListener, which continues the chain.
 */
package app.tablecontents.anim;

import android.view.animation.Animation;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;
import com.sc.fr.islam.layers.mvp.tablecontents.models.base.views.listviews.BaseListView;

import animations.HeightAnimation;

class TableAnimEndListener implements Animation.AnimationListener
{
    /**
     * Supplies the activity (cast to TableContentsActivity), the adapter and viewPagerBottom.
     */
    final ResetAndAnimateListener owner;

    TableAnimEndListener(ResetAndAnimateListener owner)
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
        // Full height is (listCount+1)*cardHeight + topOffset + 2*cardHeight +
        // itemCount*sectionHeight + the dimen_sixteen_dp dimension. The container takes it when it
        // is at least viewPagerBottom, and viewPagerBottom otherwise. For example, listCount 5,
        // cardHeight 100, topOffset 50, sectionHeight 40, itemCount 3 and dimension 16 give
        // 600+50+200+120+16 = 986, which is below 1000, so the container gets 1000.
        Animation animAdapterlist = new HeightAnimation(((TableContentsActivity) owner.activity).listContainer, (int)(((owner.adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + (TableContentsAnimator.cardHeight * 2 + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp))) >= owner.viewPagerBottom
                ? ((owner.adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + (TableContentsAnimator.cardHeight * 2 + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)))
                : owner.viewPagerBottom));
        // Zero durations here make every resize an immediate jump.
        animAdapterlist.setDuration(0);
        ((TableContentsActivity) owner.activity).listContainer.startAnimation(animAdapterlist);

        // The pager sum uses one extra card instead of two and is truncated before it is compared
        // with viewPagerBottom - topOffset; below that bound the pager takes the bound plus the
        // dimension. In the example, 886 < 950, so the pager gets 966.
        Animation viewPagerAnim = new HeightAnimation(((TableContentsActivity) owner.activity).viewPager, (int) (
                (int)((owner.adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + (TableContentsAnimator.cardHeight + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)))
                < owner.viewPagerBottom - TableContentsActivity.topOffset
                    ?   owner.viewPagerBottom - TableContentsActivity.topOffset + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)
                    :  (owner.adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + (TableContentsAnimator.cardHeight + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp))));
        // No listener is attached here; only the list view's resize continues the chain.
        viewPagerAnim.setDuration(0);
        ((TableContentsActivity) owner.activity).viewPager.startAnimation(viewPagerAnim);

        // The bottom frame uses the two-card sum with the pager's bound: 986 is not below 950, so
        // it gets 986.
        Animation bottomFrameAnim = new HeightAnimation(((TableContentsActivity) owner.activity).bottomFrame, (int) (
                (int)((owner.adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + (TableContentsAnimator.cardHeight * 2 + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)))
                < owner.viewPagerBottom - TableContentsActivity.topOffset
                    ?   owner.viewPagerBottom - TableContentsActivity.topOffset + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)
                    :  (owner.adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + (TableContentsAnimator.cardHeight * 2 + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp))));
        bottomFrameAnim.setDuration(0);
        ((TableContentsActivity) owner.activity).bottomFrame.startAnimation(bottomFrameAnim);

        BaseListView listView = owner.adapter.getListView();
        // The list view gets the same target as the bottom frame, 986 in the example.
        Animation openAnim = new HeightAnimation(listView, (int) (
                (int)((owner.adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + (TableContentsAnimator.cardHeight * 2 + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)))
                < owner.viewPagerBottom - TableContentsActivity.topOffset
                ? owner.viewPagerBottom - TableContentsActivity.topOffset + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp)
                :  (owner.adapter.getListView().getCount() + 1) * TableContentsAnimator.cardHeight + TableContentsActivity.topOffset + (TableContentsAnimator.cardHeight * 2 + TableContentsAnimator.sectionHeight * TableContentsAnimator.itemCount + OnelittleAngelApplication.appContext.getResources().getDimension(R.dimen.dimen_sixteen_dp))));

        openAnim.setDuration(0);
        // The chain continues in ListResizeEndListener once this jump ends.
        openAnim.setAnimationListener(new ListResizeEndListener(this));
        owner.adapter.getListView().startAnimation(openAnim);

    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
