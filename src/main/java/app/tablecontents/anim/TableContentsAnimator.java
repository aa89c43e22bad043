/*
 * Drives the open and close animations of a three-level table of contents: top-level cards (key
 * 0), rows inside a card (key 1) and rows nested one level deeper (key 2). toggleSection reads a
 * measured card height and a color from preferences into static fields. It then starts
 * HeightAnimation instances on the card containers and on the activity's view pager, bottom
 * navigation, frame layout and list view, so the scrolling area fits the new content. When another
 * card or row must close first, or the outer containers must grow first, a listener is attached
 * and its onAnimationEnd does the next step. CloseThenExpandListener, SectionListener and
 * SlideListener finish a close and then call ExpandListener, ToggleListener or RowExpandListener
 * directly. The open state is written under storeKey, and the static fields are shared with the
 * listeners, which read them only when they run.
 */
package app.tablecontents.anim;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.layers.mvp.common.customs.viewpagers.ViewPagerNative;
import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;
import com.sc.fr.islam.layers.mvp.tablecontents.models.base.views.listviews.BaseListView;
import com.sc.fr.islam.layers.mvp.tablecontents.models.base.views.recyclerviews.BaseRecyclerView;

import app.adapters.ChapterListAdapter;
import animations.HeightAnimation;
import com.nineoldandroids.view.ViewPropertyAnimator;
import items.ChapterListItem;

/**
 * Holds only static state and static helpers, plus nested listener classes that carry a toggle on
 * after an animation ends. Being abstract, it cannot be instantiated, so all work goes through
 * toggleSection.
 */
public abstract class TableContentsAnimator {

    /**
     * Shared between toggleSection and the listeners. itemCount is the child count of the item
     * being toggled. sectionHeight is the height given to each child and is set equal to
     * cardHeight wherever it is assigned. darkColor and cardHeight come from preferences, and
     * extraRowCount holds the child count of a sibling row being closed. Listeners read these
     * fields when their animation ends, not when they are built, so a second toggleSection call in
     * between changes the heights and durations a pending listener uses.
     */
    static int itemCount, extraRowCount, sectionHeight, darkColor, cardHeight;

    /**
     * Rotates the view to an absolute angle, not by a delta, so a repeated call with the same
     * angle leaves the arrow where it is. 0 returns the arrow to its rest position and -180 turns
     * it over to mark an open item. With duration 0 the turn happens at once.
     */
    static void animateRotation(View view, int angle, int duration) {
        ViewPropertyAnimator.animate(view)
                .rotation(angle)
                .setDuration(duration).start();
    }

    // key 0 toggles a top-level card, key 1 a row inside it, key 2 a row nested inside parentHolder
    public static void toggleSection(final Activity activity, int key, final String storeKey,
                                     final ChapterListAdapter adapter, final ChapterListAdapter.ViewHolder holder,
                                     final ChapterListItem.ChapterRowHolder parentHolder,
                                     final ChapterListItem.ChapterRowHolder rowHolder, int duration) {
        // Reads the private preferences file named "SharedPreferences" through the
        // application-wide context rather than the activity. One editor is created per call and
        // handed to each listener built below, so their later putString calls go through this same
        // editor.
        final SharedPreferences sp = OnelittleAngelApplication.context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        final SharedPreferences.Editor ed = sp.edit();
        // When no measured card height has been stored this defaults to 0. Because sectionHeight
        // is copied from it, every card and row target height computed below is then 0 as well.
        cardHeight = sp.getInt("mCardViewMeasuredHeight", 0);
        sp.getInt("mContentCardViewMeasuredHeight", 0);
        // Used for an open header's background and for a closed header's text and arrow; white
        // takes the opposite role in each case.
        darkColor = sp.getInt("darkerRgb", 0);
        // Both counters are reset on each call so a value left by an earlier toggle does not carry
        // over. extraRowCount stays 0 unless a key 1 or key 2 branch closes a sibling row.
        extraRowCount = 0;
        itemCount = 0;
        int displayWidth;
        int displayHeight;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Only heightPixels is used below. It is the floor the bottom navigation is raised to, and
        // heightPixels minus TableContentsActivity.topInset is the threshold under which the
        // pager, frame and list get a full-screen height instead of their content height.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;
        View.MeasureSpec.makeMeasureSpec(displayWidth, View.MeasureSpec.AT_MOST);
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Key 0 acts on the top-level card in holder; rowHolder and parentHolder are not read in
        // this branch.
        if (key == 0) {
            // A card counts its chapters when it has them and its sections otherwise. If both are
            // null, itemCount stays 0 and the card opens to header height only. Each child is one
            // card tall, so a card with 6 chapters and cardHeight 120 opens to 120 + 6 * 120 =
            // 840.
            if (holder.item.chapters != null) {
                itemCount = holder.item.chapters.size();
                sectionHeight = cardHeight;
            } else {
                if (holder.item.sections != null) {
                    itemCount = holder.item.sections.size();
                }
                sectionHeight = cardHeight;
            }
            // An open card closes: its arrow turns back, open nested rows are recolored, the
            // container shrinks to a single card height, and the outer containers are resized when
            // the shrink ends.
            if (holder.expanded) {
                animateRotation(holder.arrow, 0, 200);
                // The sub list is null when the card was never filled; the loop below is then
                // skipped and childCount stays 0.
                ChapterListItem subAdapter = holder.subList != null ? holder.subList.getAdapter() : null;
                int childCount = 0;
                // childCount is overwritten, not summed, so it ends as the child view count of the
                // last open nested row in adapter order. Those rows take the closed colors before
                // the card shrinks, so they do not keep the open look.
                for (int position = 0; subAdapter != null && position < subAdapter.rows.size(); position++) {
                    ChapterListItem.ChapterRowHolder rowHolder2 = subAdapter.rows.get(position);
                    if (rowHolder2.expanded) {
                        childCount = rowHolder2.subList.getChildCount();
                        rowHolder2.header.setBackgroundColor(Color.WHITE);
                        rowHolder2.title.setTextColor(darkColor);
                        rowHolder2.label.setTextColor(darkColor);
                        rowHolder2.arrow.setColor(darkColor);
                    }
                }
                // The card shrinks to cardHeight, which leaves room for its header only. The time
                // grows with the content: 5 chapters plus 3 children of an open nested row at
                // duration 40 gives (5 + 3) * 40 = 320 ms.
                Animation a2 = new HeightAnimation(holder.cardContainer, cardHeight);
                a2.setDuration(
                        ((itemCount + childCount)) *
                                duration);
                // Layout changes wait for the end of the shrink, so the views about to be removed
                // stay in place while the card closes.
                a2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The header is captured before the container is emptied so it can be
                        // added back as the first child.
                        final FrameLayout header = holder.touchArea;
                        holder.touchArea.setBackgroundColor(Color.WHITE);
                        holder.title.setTextColor(darkColor);
                        holder.label.setTextColor(darkColor);
                        holder.arrow.setColor(darkColor);
                        // Dropping subList and detailStub makes the next open start from an empty
                        // card. busy is cleared here, after the shrink, rather than when the
                        // collapse starts.
                        holder.subList = null;
                        holder.detailStub = null;
                        holder.busy = false;
                        // The container is rebuilt as the header plus a fresh copy of layout
                        // 2131427460. The copy is inflated without attaching so it can be added at
                        // index 1 explicitly. removeAllViewsInLayout empties the container without
                        // requesting a layout pass itself; the addView calls that follow do
                        // request one.
                        LayoutInflater inflater = (LayoutInflater) OnelittleAngelApplication.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View chapterRowLayout = inflater.inflate(2131427460, holder.cardContainer, false);
                        holder.cardContainer.removeAllViewsInLayout();
                        holder.cardContainer.addView(header, 0);
                        holder.cardContainer.addView(chapterRowLayout, 1);
                        // The pager height is the content height of adapter.getCount() + 1 cards
                        // plus the top inset and dimension 2131165264, raised to a full screen
                        // when shorter. With 4 entries, cardHeight 100, topInset 50 and a
                        // dimension of 20 it is 500 + 50 + 20 = 570. On a 1920 px display that is
                        // under 1870, so the pager gets 1870 + 20 = 1890.
                        int viewPagerHeight = (int) ((adapter.getCount() + 1) * cardHeight + TableContentsActivity.topInset
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                        if (viewPagerHeight < displayHeight - TableContentsActivity.topInset)
                            viewPagerHeight = (int) (displayHeight - TableContentsActivity.topInset
                                    + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                        else
                            viewPagerHeight = (int) ((adapter.getCount() + 1) * cardHeight + TableContentsActivity.topInset
                                    + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                        // A zero-duration HeightAnimation applies the new height at once through
                        // the animation system; each outer container below is set the same way.
                        Animation bAnimVP = new HeightAnimation(((TableContentsActivity) activity).viewPager,
                                viewPagerHeight);
                        bAnimVP.setDuration(0);
                        ((TableContentsActivity) activity).viewPager.startAnimation(bAnimVP);
                        // Here the dimension is added per card as well as once more at the end,
                        // and the floor is the full display height. In the example above that is 5
                        // * (100 + 20) + 50 + 20 = 670, at most 1920, so the bottom navigation
                        // gets 1920.
                        int bottomNavigationHeight = (int) ((adapter.getCount() + 1)
                                * (cardHeight + OnelittleAngelApplication.context.getResources().getDimension(2131165264))
                                + TableContentsActivity.topInset
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                        if (bottomNavigationHeight <= displayHeight) {
                            bottomNavigationHeight = displayHeight;
                        }
                        Animation bAnimBN = new HeightAnimation(((TableContentsActivity) activity).bottomNavigation,
                                bottomNavigationHeight);
                        bAnimBN.setDuration(0);
                        ((TableContentsActivity) activity).bottomNavigation.startAnimation(bAnimBN);
                        View view = ((TableContentsActivity) activity).frameLayout;
                        // The frame layout takes the same content height as the bottom navigation
                        // but has no full-screen floor, so short content leaves it shorter than
                        // the display.
                        int toOb = (int) ((adapter.getCount() + 1)
                                * (cardHeight + OnelittleAngelApplication.context.getResources().getDimension(2131165264))
                                + TableContentsActivity.topInset
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                        Animation bAnimFl = new HeightAnimation(view, toOb);
                        bAnimFl.setDuration(0);
                        ((TableContentsActivity) activity).frameLayout.startAnimation(bAnimFl);
                        // The list view gets the pager's content height, again with no floor; 570
                        // in the running example.
                        Animation bAnimList = new HeightAnimation(adapter.getListView(),
                                (int) ((adapter.getCount() + 1) * cardHeight + TableContentsActivity.topInset
                                        + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        bAnimList.setDuration(0);
                        adapter.getListView().startAnimation(bAnimList);

                    }
                });
                // The flags and stored key change right after the shrink starts, so anything that
                // reads them during the animation already sees the card as closed.
                holder.cardContainer.startAnimation(a2);

                holder.expanded = false;
                // -1 is stored as the open position to record that no card is open. apply writes
                // in the background, unlike the commit calls used elsewhere in this method.
                ed.putString(storeKey, String.valueOf(-1));
                ed.apply();
            } else {
                // A non-zero duration animates the open. With duration 0, every other open card is
                // closed and this card is opened at once, without waiting on any listener.
                if (duration != 0) {
                    // When no other card is open (the adapter marks the tapped card collapsed when
                    // one is), the containers are first resized to fit it open. The card itself
                    // opens in ExpandListener once the zero-length list animation ends. Otherwise
                    // the open cards are closed first and CloseThenExpandListener opens this one.
                    if (!holder.collapsed) {
                        TableContentsActivity tableActivity = (TableContentsActivity) activity;
                        LinearLayout bottomNavigation = tableActivity.bottomNavigation;
                        // The bottom navigation fits (list count + 2) cards, the top inset, two
                        // more cards, one section per child and the dimension, with the display
                        // height as floor. With 4 list entries, cardHeight 100, topInset 50, 6
                        // children and a dimension of 20 that is 600 + 50 + 200 + 600 + 20 = 1470,
                        // under 1920, so 1920 is used.
                        int bottomNavigationHeight = (int) ((adapter.getListView().getCount() + 2) * cardHeight
                                + TableContentsActivity.topInset + (cardHeight * 2 + sectionHeight * itemCount
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264)))
                                < displayHeight ? displayHeight
                                : (int) ((adapter.getListView().getCount() + 2) * cardHeight
                                + TableContentsActivity.topInset + (cardHeight * 2 + sectionHeight * itemCount
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        Animation bAnimBN = new HeightAnimation(bottomNavigation, bottomNavigationHeight);
                        bAnimBN.setDuration(0);
                        tableActivity.bottomNavigation.startAnimation(bAnimBN);
                        ViewPagerNative viewPager = tableActivity.viewPager;
                        // The pager adds one card here instead of two. In the running example 600
                        // + 50 + 100 + 600 + 20 = 1370 is under 1870, so the pager gets 1870 + 20
                        // = 1890. Otherwise base and extra add back up to the content height.
                        int viewPagerHeight = (int) ((adapter.getListView().getCount() + 2) * cardHeight
                                + TableContentsActivity.topInset + (cardHeight + sectionHeight * itemCount
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        float baseHeight;
                        float extraHeight;
                        if (viewPagerHeight < displayHeight - TableContentsActivity.topInset) {
                            baseHeight = displayHeight - TableContentsActivity.topInset;
                            extraHeight = OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        } else {
                            baseHeight = (adapter.getListView().getCount() + 2) * cardHeight + TableContentsActivity.topInset;
                            extraHeight = cardHeight + sectionHeight * itemCount
                                    + OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        }
                        // The int cast drops the fraction left by the float dimension.
                        Animation bAnimVP = new HeightAnimation(viewPager, (int) (baseHeight + extraHeight));
                        bAnimVP.setDuration(0);
                        tableActivity.viewPager.startAnimation(bAnimVP);
                        FrameLayout frameLayout = tableActivity.frameLayout;
                        // The frame uses the bottom navigation's content height, but the pager's
                        // threshold and full-screen value.
                        int toOb = (int) ((adapter.getListView().getCount() + 2) * cardHeight
                                + TableContentsActivity.topInset + (cardHeight * 2 + sectionHeight * itemCount
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        float frameBaseHeight;
                        float frameExtraHeight;
                        if (toOb < displayHeight - TableContentsActivity.topInset) {
                            frameBaseHeight = displayHeight - TableContentsActivity.topInset;
                            frameExtraHeight = OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        } else {
                            frameBaseHeight = (adapter.getListView().getCount() + 2) * cardHeight + TableContentsActivity.topInset;
                            frameExtraHeight = cardHeight * 2 + sectionHeight * itemCount
                                    + OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        }
                        Animation bAnimFl = new HeightAnimation(frameLayout, (int) (frameBaseHeight + frameExtraHeight));
                        bAnimFl.setDuration(0);
                        tableActivity.frameLayout.startAnimation(bAnimFl);
                        BaseListView listView = adapter.getListView();
                        // The list uses the same content height, threshold and floor as the frame.
                        int listHeight = (int) ((adapter.getListView().getCount() + 2) * cardHeight
                                + TableContentsActivity.topInset + (cardHeight * 2 + sectionHeight * itemCount
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        if (listHeight < displayHeight - TableContentsActivity.topInset) {
                            listHeight = (int) (displayHeight - TableContentsActivity.topInset
                                    + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                        } else {
                            listHeight = (int) ((adapter.getListView().getCount() + 2) * cardHeight
                                    + TableContentsActivity.topInset + (cardHeight * 2 + sectionHeight * itemCount
                                    + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        }
                        final Animation bAnimList = new HeightAnimation(listView, listHeight);
                        bAnimList.setDuration(0);
                        // Of the four containers, only the list animation gets a listener;
                        // ExpandListener receives duration, storeKey and the shared editor so it
                        // can grow the card and record its position.
                        bAnimList.setAnimationListener(new ExpandListener(adapter, duration, holder, ed, storeKey));
                        adapter.getListView().startAnimation(bAnimList);
                    } else {
                        // When no entry in adapter.holders is expanded, nothing starts here and
                        // the requested card stays closed.
                        if (adapter.holders.size() != 0) {
                            for (int v = 0; v < adapter.holders.size(); v++) {
                                // Each open card is closed here. The requested card is passed
                                // along and opens from CloseThenExpandListener when that close
                                // finishes.
                                ChapterListAdapter.ViewHolder openHolder = (ChapterListAdapter.ViewHolder) adapter.holders.get(v);
                                if (openHolder.expanded) {
                                    // The closing card's arrow turns back over a fixed 200 ms,
                                    // whatever the duration argument is.
                                    animateRotation(openHolder.arrow, 0, 200);
                                    // busy stays set until CloseThenExpandListener ends the close.
                                    openHolder.busy = true;
                                    // A card that was never filled has no sub list, so there are
                                    // no nested rows to recolor; its container still shrinks.
                                    BaseRecyclerView openSubList = openHolder.subList;
                                    if (openSubList != null) {
                                        ChapterListItem subAdapterH = openSubList.getAdapter();
                                        for (int position = 0; position < subAdapterH.rows.size(); position++) {
                                            ChapterListItem.ChapterRowHolder rowHolder2 = subAdapterH.rows.get(position);
                                            // Open nested rows inside the closing card take the
                                            // closed colors before it shrinks.
                                            if (rowHolder2.expanded) {
                                                rowHolder2.subList.getChildCount();
                                                rowHolder2.header.setBackgroundColor(Color.WHITE);
                                                rowHolder2.title.setTextColor(darkColor);
                                                rowHolder2.label.setTextColor(darkColor);
                                                rowHolder2.arrow.setColor(darkColor);
                                            }
                                        }
                                    }
                                    // The closing card shrinks to cardHeight. extraRowCount is
                                    // still 0 in key 0, and itemCount counts the requested card's
                                    // children, so the time is that count times duration: 4
                                    // children at 50 gives 200 ms.
                                    Animation a2 = new HeightAnimation(openHolder.cardContainer, cardHeight);
                                    a2.setDuration(
                                            ((extraRowCount + itemCount)) *
                                                    duration);
                                    // CloseThenExpandListener receives the closing card as its
                                    // holder and the requested card as its parentHolder.
                                    a2.setAnimationListener(
                                            new CloseThenExpandListener(openHolder, activity, adapter, displayHeight, duration, holder, ed, storeKey)
                                    );
                                    openHolder.cardContainer.startAnimation(a2);
                                    // expanded is cleared as the shrink starts. A second expanded
                                    // card in the list therefore gets its own close and its own
                                    // listener, and each of those listeners ends by running the
                                    // open step for the requested card.
                                    openHolder.expanded = false;
                                }
                            }
                        }
                    }
                } else {
                    // Immediate path: each expanded card shrinks with zero length, and the
                    // requested card opens below without waiting for those shrinks to end.
                    if (adapter.holders.size() != 0) {
                        for (int v = 0; v < adapter.holders.size(); v++) {
                            final ChapterListAdapter.ViewHolder openHolder = (ChapterListAdapter.ViewHolder) adapter.holders.get(v);
                            if (openHolder.expanded) {
                                // The arrow turn keeps its fixed 200 ms even on this immediate
                                // path.
                                animateRotation(openHolder.arrow, 0, 200);
                                ChapterListItem subAdapterH = openHolder.subList.getAdapter();
                                openHolder.subList.getChildCount();
                                // Open nested rows inside the closing card take the closed colors.
                                for (int position = 0; position < subAdapterH.rows.size(); position++) {
                                    ChapterListItem.ChapterRowHolder rowHolder2 = subAdapterH.rows.get(position);
                                    if (rowHolder2.expanded) {
                                        rowHolder2.subList.getChildCount();
                                        rowHolder2.header.setBackgroundColor(Color.WHITE);
                                        rowHolder2.title.setTextColor(darkColor);
                                        rowHolder2.label.setTextColor(darkColor);
                                        rowHolder2.arrow.setColor(darkColor);
                                    }
                                }
                                Animation a2 = new HeightAnimation(openHolder.cardContainer, cardHeight);
                                // itemCount * 0 is 0, so this shrink has no length.
                                a2.setDuration(itemCount * duration);
                                a2.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // At the end the closing card is rebuilt as header plus a
                                        // fresh layout copy, as in the collapse path, but its busy
                                        // flag is left as it was.
                                        openHolder.touchArea.setBackgroundColor(Color.WHITE);
                                        openHolder.title.setTextColor(darkColor);
                                        openHolder.label.setTextColor(darkColor);
                                        openHolder.arrow.setColor(darkColor);
                                        openHolder.subList = null;
                                        openHolder.detailStub = null;
                                        LayoutInflater inflater = (LayoutInflater) OnelittleAngelApplication.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        // The header is taken before the container is emptied so
                                        // it survives the rebuild as the first child.
                                        final FrameLayout header = openHolder.touchArea;
                                        View chapterRowLayout = inflater.inflate(2131427460, openHolder.cardContainer, false);
                                        openHolder.cardContainer.removeAllViewsInLayout();
                                        openHolder.cardContainer.addView(header, 0);
                                        openHolder.cardContainer.addView(chapterRowLayout, 1);
                                    }
                                });
                                openHolder.cardContainer.startAnimation(a2);
                                openHolder.expanded = false;
                            }
                        }
                    }
                    // The requested card takes the open look: dark header, white text and arrow,
                    // and the arrow turned to -180 at once since duration is 0.
                    holder.touchArea.setBackgroundColor(darkColor);
                    holder.title.setTextColor(Color.WHITE);
                    holder.label.setTextColor(Color.WHITE);
                    holder.arrow.setColor(Color.WHITE);
                    animateRotation(holder.arrow, -180, duration);
                    // The card is set to header plus one sectionHeight per child; with 6 children
                    // and cardHeight 120 that is 840.
                    Animation a3 = new HeightAnimation(holder.cardContainer, cardHeight + sectionHeight * itemCount);
                    a3.setDuration(itemCount * duration);
                    holder.cardContainer.startAnimation(a3);
                    // Open state and busy are set right away because no listener follows on this
                    // path.
                    holder.expanded = true;
                    holder.busy = false;
                    View subList = holder.subList;
                    // A sub list that has not been measured yet reports height 0; it is given one
                    // sectionHeight per child so it has room for them.
                    if (subList != null && subList.getMeasuredHeight() == 0) {
                        BaseRecyclerView recyclerView = holder.subList;
                        Animation a4 = new HeightAnimation(recyclerView, sectionHeight * itemCount);
                        a4.setDuration(itemCount * duration);
                        holder.subList.startAnimation(a4);
                    }
                    if (duration != 0) {
                        ed.putString(storeKey, String.valueOf(holder.position));
                        ed.commit();
                    }
                }
            }
        }

        // Row inside a card. If it is expanded, it collapses. If it is not loaded, the containers
        // grow first and RowExpandListener opens it. If it is loaded, other open rows in the
        // card close first and SlideListener opens it. Duration 0 opens it at once.
        if (key == 1) {
            // From here itemCount and sectionHeight describe the row being toggled, not its card,
            // and the listeners created below read these values.
            if (rowHolder.item.chapters != null) {
                itemCount = rowHolder.item.chapters.size();
                sectionHeight = cardHeight;
            } else {
                itemCount = rowHolder.item.sections.size();
                sectionHeight = cardHeight;
            }

            // Animated path; with duration 0 the row opens at once in the else branch further
            // down.
            if (duration != 0) {
                // Closing an open row: nested open rows take the closed colors, the row's details
                // shrink to a single card, and the card container shrinks alongside.
                if (rowHolder.expanded) {
                    animateRotation(rowHolder.arrow, 0, 200);
                    ChapterListItem subAdapter = rowHolder.subList.getAdapter();
                    for (int position = 0; position < subAdapter.rows.size(); position++) {
                        ChapterListItem.ChapterRowHolder rowHolder2 = subAdapter.rows.get(position);
                        if (rowHolder2.expanded) {
                            rowHolder2.subList.getChildCount();
                            rowHolder2.header.setBackgroundColor(Color.WHITE);
                            rowHolder2.title.setTextColor(darkColor);
                            rowHolder2.label.setTextColor(darkColor);
                            rowHolder2.arrow.setColor(darkColor);
                        }
                    }
                    // The row's details shrink to cardHeight over itemCount * duration, so 3
                    // children at 40 take 120 ms.
                    Animation a = new HeightAnimation(rowHolder.detailsLayout, cardHeight);
                    a.setDuration((itemCount) * duration);
                    a.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // After the shrink the row is rebuilt as header plus a fresh layout
                            // copy, and the outer containers are resized for the card's chapters
                            // with this row closed.
                            rowHolder.header.setBackgroundColor(Color.WHITE);
                            rowHolder.title.setTextColor(darkColor);
                            rowHolder.label.setTextColor(darkColor);
                            rowHolder.arrow.setColor(darkColor);
                            rowHolder.busy = false;
                            rowHolder.subList = null;
                            rowHolder.detailStub = null;
                            LayoutInflater inflater = (LayoutInflater) OnelittleAngelApplication.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final FrameLayout header = rowHolder.header;
                            View chapterRowLayout = inflater.inflate(2131427460, rowHolder.detailsLayout, false);
                            rowHolder.detailsLayout.removeAllViewsInLayout();
                            rowHolder.detailsLayout.addView(header, 0);
                            rowHolder.detailsLayout.addView(chapterRowLayout, 1);
                            // These heights count the card's chapters, holder.item.chapters, not
                            // the row's children. With 4 list entries, cardHeight 100, topInset 50
                            // and 5 chapters: 500 + 50 + 200 + 500 = 1250, under 1920, so the
                            // bottom navigation gets 1920. The content case here adds no
                            // dimension.
                            int bottomNavigationHeight = (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset
                                    + (cardHeight * 2 + cardHeight * holder.item.chapters.size()) < displayHeight ? displayHeight
                                    : (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset
                                    + (cardHeight * 2 + cardHeight * holder.item.chapters.size());
                            Animation bAnimBN = new HeightAnimation(((TableContentsActivity) activity).bottomNavigation,
                                    bottomNavigationHeight);
                            bAnimBN.setDuration(0);
                            ((TableContentsActivity) activity).bottomNavigation.startAnimation(bAnimBN);
                            // The pager adds one card instead of two and is raised to
                            // displayHeight minus topInset plus the dimension when shorter than
                            // that threshold.
                            int viewPagerHeight = (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset
                                    + (cardHeight + cardHeight * holder.item.chapters.size());
                            if (viewPagerHeight < displayHeight - TableContentsActivity.topInset)
                                viewPagerHeight = (int) (displayHeight - TableContentsActivity.topInset
                                        + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                            else
                                viewPagerHeight = (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset
                                        + (cardHeight + cardHeight * holder.item.chapters.size());
                            Animation bAnimVP = new HeightAnimation(((TableContentsActivity) activity).viewPager,
                                    viewPagerHeight);
                            bAnimVP.setDuration(0);
                            ((TableContentsActivity) activity).viewPager.startAnimation(bAnimVP);
                            // The frame takes the bottom navigation's content height, with the
                            // pager's threshold and floor.
                            int toOb = (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset
                                    + (cardHeight * 2 + cardHeight * holder.item.chapters.size());
                            if (toOb < displayHeight - TableContentsActivity.topInset)
                                toOb = (int) (displayHeight - TableContentsActivity.topInset
                                        + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                            else
                                toOb = (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset
                                        + (cardHeight * 2 + cardHeight * holder.item.chapters.size());
                            Animation bAnimFl = new HeightAnimation(((TableContentsActivity) activity).frameLayout, toOb);
                            bAnimFl.setDuration(0);
                            ((TableContentsActivity) activity).frameLayout.startAnimation(bAnimFl);
                            BaseListView listView = adapter.getListView();
                            // The list height leaves out topInset, unlike the other three
                            // containers.
                            int expandedViewHeight = (adapter.getListView().getCount() + 1) * cardHeight + cardHeight * 2
                                    + cardHeight * holder.item.chapters.size();
                            if (expandedViewHeight < displayHeight - TableContentsActivity.topInset) {
                                expandedViewHeight = (int) (displayHeight - TableContentsActivity.topInset
                                        + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                            } else {
                                expandedViewHeight = (adapter.getListView().getCount() + 1) * cardHeight + cardHeight * 2
                                        + cardHeight * holder.item.chapters.size();
                            }
                            Animation bAnimList = new HeightAnimation(listView,
                                    expandedViewHeight);
                            bAnimList.setDuration(0);
                            adapter.getListView().startAnimation(bAnimList);


                        }

                    });
                    rowHolder.detailsLayout.startAnimation(a);

                    rowHolder.expanded = false;
                    // Only the card position is stored, recording the card as open with no row
                    // open inside it.
                    ed.putString(storeKey, String.valueOf(holder.position));
                    ed.commit();
                    // The card container returns to header plus one card per chapter over the same
                    // length as the row's shrink; 5 chapters at cardHeight 100 give 600.
                    Animation a2 = new HeightAnimation(holder.cardContainer, cardHeight * (holder.item.chapters.size() + 1));
                    a2.setDuration(itemCount * duration);
                    holder.cardContainer.startAnimation(a2);
                } else {
                    // A row that has not been loaded gets room first: the containers grow for the
                    // card's rows plus this row's children, and the pager's listener then opens
                    // the row.
                    if (!rowHolder.loaded) {
                        TableContentsActivity tableActivity = (TableContentsActivity) activity;
                        LinearLayout bottomNavigation = tableActivity.bottomNavigation;
                        // The content height counts list entries + 1, the top inset, two cards,
                        // one card per row in the card and one section per child of the row. With
                        // 4 entries, cardHeight 100, topInset 50, 5 rows, 3 children and dimension
                        // 20: 500 + 50 + 200 + 500 + 300 + 20 = 1570, under 1920, so 1920 is used.
                        int bottomNavigationHeight = (int) ((adapter.getListView().getCount() + 1) * cardHeight
                                + TableContentsActivity.topInset + (cardHeight * 2
                                + (cardHeight * holder.subList.getAdapter().rows.size() + sectionHeight * itemCount)
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        if (bottomNavigationHeight < displayHeight) {
                            bottomNavigationHeight = displayHeight;
                        } else {
                            bottomNavigationHeight = (int) ((adapter.getListView().getCount() + 1) * cardHeight
                                    + TableContentsActivity.topInset + (cardHeight * 2
                                    + (cardHeight * holder.subList.getAdapter().rows.size() + sectionHeight * itemCount)
                                    + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        }
                        Animation bAnimBN = new HeightAnimation(bottomNavigation,
                                bottomNavigationHeight);
                        bAnimBN.setDuration(0);
                        tableActivity.bottomNavigation.startAnimation(bAnimBN);
                        ViewPagerNative viewPager = tableActivity.viewPager;
                        // The pager adds one card instead of two and uses the usual threshold of
                        // displayHeight minus topInset.
                        int viewPagerHeight = (int) ((adapter.getListView().getCount() + 1) * cardHeight
                                + TableContentsActivity.topInset + (cardHeight
                                + (holder.subList.getAdapter().rows.size() * cardHeight + sectionHeight * itemCount)
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        float baseHeight;
                        float extraHeight;
                        if (viewPagerHeight < displayHeight - TableContentsActivity.topInset) {
                            baseHeight = displayHeight - TableContentsActivity.topInset;
                            extraHeight = OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        } else {
                            baseHeight = (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset;
                            extraHeight = cardHeight + (holder.subList.getAdapter().rows.size() * cardHeight + sectionHeight * itemCount)
                                    + OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        }
                        Animation bAnimVP = new HeightAnimation(viewPager, (int) (baseHeight + extraHeight));
                        bAnimVP.setDuration(0);
                        // Only the pager animation carries RowExpandListener, so the row opens
                        // once the pager has its new height.
                        bAnimVP.setAnimationListener(new RowExpandListener(rowHolder, duration, holder, ed, storeKey));
                        tableActivity.viewPager.startAnimation(bAnimVP);
                        final FrameLayout view = tableActivity.frameLayout;
                        // The frame uses the bottom navigation's content height, with the pager's
                        // threshold and floor.
                        int toOb = (int) ((adapter.getListView().getCount() + 1) * cardHeight
                                + TableContentsActivity.topInset + (cardHeight * 2
                                + (cardHeight * holder.subList.getAdapter().rows.size() + sectionHeight * itemCount)
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        float frameBaseHeight;
                        float frameExtraHeight;
                        if (toOb < displayHeight - TableContentsActivity.topInset) {
                            frameBaseHeight = displayHeight - TableContentsActivity.topInset;
                            frameExtraHeight = OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        } else {
                            frameBaseHeight = (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset;
                            frameExtraHeight = cardHeight * 2 + (cardHeight * holder.subList.getAdapter().rows.size() + sectionHeight * itemCount)
                                    + OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        }
                        Animation bAnimFl = new HeightAnimation(view, (int) (frameBaseHeight + frameExtraHeight));
                        bAnimFl.setDuration(0);
                        tableActivity.frameLayout.startAnimation(bAnimFl);
                        BaseListView listView = adapter.getListView();
                        // The list content height leaves out topInset.
                        int listHeight = (int) ((adapter.getListView().getCount() + 1) * cardHeight + (cardHeight * 2
                                + (cardHeight * holder.subList.getAdapter().rows.size() + sectionHeight * itemCount)
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        float listBaseHeight;
                        float listExtraHeight;
                        if (listHeight < displayHeight - TableContentsActivity.topInset) {
                            listBaseHeight = displayHeight - TableContentsActivity.topInset;
                            listExtraHeight = OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        } else {
                            listBaseHeight = (adapter.getListView().getCount() + 1) * cardHeight;
                            listExtraHeight = cardHeight * 2 + (cardHeight * holder.subList.getAdapter().rows.size() + sectionHeight * itemCount)
                                    + OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        }
                        // built but never started
                        new HeightAnimation(listView, (int) (listBaseHeight + listExtraHeight)).setDuration(500L);
                    } else {
                        // A loaded row opens only after each expanded sibling in the card closes;
                        // if no sibling is open, nothing starts in this branch.
                        ChapterListItem subAdapter = holder.subList.getAdapter();
                        if (subAdapter.rows.size() != 0) {
                            for (int v = 0; v < subAdapter.rows.size(); v++) {
                                ChapterListItem.ChapterRowHolder openRow = subAdapter.rows.get(v);
                                if (openRow.expanded) {
                                    animateRotation(openRow.arrow, 0, 200);
                                    // busy marks the sibling as mid-animation until SlideListener
                                    // clears it.
                                    openRow.busy = true;
                                    new HeightAnimation(openRow.subList, cardHeight).setDuration((extraRowCount) * duration);
                                    Animation a = new HeightAnimation(openRow.detailsLayout, cardHeight);
                                    // The close time follows the sibling's own children. When it
                                    // has both chapters and sections, the chapter count wins
                                    // because it is assigned last; 4 chapters at duration 50 give
                                    // 200 ms.
                                    if (openRow.item.sections != null) {
                                        extraRowCount = openRow.item.sections.size();
                                    }
                                    if (openRow.item.chapters != null) {
                                        extraRowCount = openRow.item.chapters.size();
                                    }
                                    // SlideListener gets the card, the sibling being closed and
                                    // the requested row, and reopens through RowExpandListener.
                                    a.setAnimationListener(
                                            new SlideListener(holder, duration, activity, adapter, displayHeight, openRow, rowHolder, ed, storeKey)
                                    );
                                    a.setDuration((extraRowCount) * duration);
                                    openRow.detailsLayout.startAnimation(a);
                                    // expanded is cleared at once, so each open sibling found by
                                    // the loop gets its own close and listener.
                                    openRow.expanded = false;
                                }
                            }

                        }
                    }
                }
            } else {
                // Immediate path: the row takes the open look, and its details, sub list, the
                // card's sub list and the card container are set to their open heights. With
                // duration 0 every length below is 0.
                rowHolder.header.setBackgroundColor(darkColor);
                rowHolder.title.setTextColor(Color.WHITE);
                rowHolder.label.setTextColor(Color.WHITE);
                rowHolder.arrow.setColor(Color.WHITE);
                animateRotation(rowHolder.arrow, -180, duration);
                Animation a = new HeightAnimation(rowHolder.detailsLayout, cardHeight + sectionHeight * itemCount);
                a.setDuration(itemCount * duration);
                rowHolder.detailsLayout.startAnimation(a);
                rowHolder.expanded = true;
                rowHolder.busy = false;
                // The sub list is set to one section per child. When it reports no measured
                // height, the same target is started again, and that second startAnimation
                // replaces the first on the view.
                Animation a1 = new HeightAnimation(rowHolder.subList, sectionHeight * itemCount);
                a1.setDuration(itemCount * duration);
                rowHolder.subList.startAnimation(a1);
                if (rowHolder.subList.getMeasuredHeight() == 0) {
                    Animation a2 = new HeightAnimation(rowHolder.subList, sectionHeight * itemCount);
                    // extraRowCount is still 0 in this branch, so rowCount selects itemCount *
                    // duration.
                    int rowCount = extraRowCount;
                    if (rowCount == 0) {
                        a2.setDuration(itemCount * duration);
                    } else {
                        a2.setDuration(rowCount * duration);
                    }
                    rowHolder.subList.startAnimation(a2);
                }
                BaseRecyclerView cardList = holder.subList;
                // The card's sub list holds one card per item plus the open row's children: 5
                // items and 3 children at cardHeight 100 give 800. The container adds one more
                // card, giving 900.
                Animation a3 = new HeightAnimation(cardList,
                        cardList.getAdapter().items.size() * cardHeight + itemCount * sectionHeight);
                a3.setDuration((itemCount + extraRowCount) * duration);
                holder.subList.startAnimation(a3);
                Animation a4 = new HeightAnimation(holder.cardContainer,
                        (holder.subList.getAdapter().items.size() + 1) * cardHeight + itemCount * sectionHeight);
                a4.setDuration((itemCount + extraRowCount) * duration);
                holder.cardContainer.startAnimation(a4);
            }
        }

        // Key 2 acts on rowHolder, a row nested inside the row parentHolder, which itself sits in
        // the card holder.
        if (key == 2) {
            // As in key 1, itemCount and sectionHeight describe the nested row being toggled.
            if (rowHolder.item.chapters != null) {
                itemCount = rowHolder.item.chapters.size();
                sectionHeight = cardHeight;
            } else {
                itemCount = rowHolder.item.sections.size();
                sectionHeight = cardHeight;
            }

            if (duration != 0) {
                // Closing an open nested row: its details shrink, then the outer containers are
                // resized with parentHolder's chapters still counted. parentHolder and the card
                // shrink in parallel.
                if (rowHolder.expanded) {
                    animateRotation(rowHolder.arrow, 0, 200);
                    // Unlike key 1, no deeper rows are recolored before this shrink.
                    Animation a = new HeightAnimation(rowHolder.detailsLayout, cardHeight);
                    a.setDuration((itemCount) * duration);
                    a.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // After the shrink the nested row takes the closed colors, loses its
                            // sub list and stub, and is rebuilt as header plus a fresh layout
                            // copy.
                            rowHolder.header.setBackgroundColor(Color.WHITE);
                            rowHolder.title.setTextColor(darkColor);
                            rowHolder.label.setTextColor(darkColor);
                            rowHolder.arrow.setColor(darkColor);
                            rowHolder.busy = false;
                            rowHolder.subList = null;
                            rowHolder.detailStub = null;
                            LayoutInflater inflater = (LayoutInflater) OnelittleAngelApplication.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final FrameLayout header = rowHolder.header;
                            View chapterRowLayout = inflater.inflate(2131427460, rowHolder.detailsLayout, false);
                            rowHolder.detailsLayout.removeAllViewsInLayout();
                            rowHolder.detailsLayout.addView(header, 0);
                            rowHolder.detailsLayout.addView(chapterRowLayout, 1);
                            // The heights count both the card's chapters and parentHolder's
                            // chapters. With 4 list entries, cardHeight 100, topInset 50, 5 card
                            // chapters and 3 parent chapters: 500 + 50 + 200 + 500 + 300 = 1550,
                            // under 1920, so 1920 is used.
                            int bottomNavigationHeight = (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset
                                    + (cardHeight * 2 + (cardHeight * holder.item.chapters.size() + parentHolder.item.chapters.size() * cardHeight))
                                    < displayHeight ? displayHeight
                                    : (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset
                                    + (cardHeight * 2 + (cardHeight * holder.item.chapters.size() + parentHolder.item.chapters.size() * cardHeight));
                            Animation bAnimBN = new HeightAnimation(((TableContentsActivity) activity).bottomNavigation,
                                    bottomNavigationHeight);
                            bAnimBN.setDuration(0);
                            ((TableContentsActivity) activity).bottomNavigation.startAnimation(bAnimBN);
                            // The pager adds one card instead of two and gets the full-screen
                            // value when below displayHeight minus topInset.
                            int viewPagerHeight = (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset
                                    + (cardHeight + (cardHeight * holder.item.chapters.size() + parentHolder.item.chapters.size() * cardHeight));
                            if (viewPagerHeight < displayHeight - TableContentsActivity.topInset)
                                viewPagerHeight = (int) (displayHeight - TableContentsActivity.topInset
                                        + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                            else
                                viewPagerHeight = (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset
                                        + (cardHeight + (cardHeight * holder.item.chapters.size() + parentHolder.item.chapters.size() * cardHeight));
                            Animation bAnimVP = new HeightAnimation(((TableContentsActivity) activity).viewPager,
                                    viewPagerHeight);
                            bAnimVP.setDuration(0);
                            ((TableContentsActivity) activity).viewPager.startAnimation(bAnimVP);
                            // The frame takes the bottom navigation's content height with the
                            // pager's threshold and floor.
                            int toOb = (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset
                                    + (cardHeight * 2 + (cardHeight * holder.item.chapters.size() + parentHolder.item.chapters.size() * cardHeight));
                            if (toOb < displayHeight - TableContentsActivity.topInset)
                                toOb = (int) (displayHeight - TableContentsActivity.topInset
                                        + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                            else
                                toOb = (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset
                                        + (cardHeight * 2 + (cardHeight * holder.item.chapters.size() + parentHolder.item.chapters.size() * cardHeight));
                            Animation bAnimFl = new HeightAnimation(((TableContentsActivity) activity).frameLayout, toOb);
                            bAnimFl.setDuration(0);
                            ((TableContentsActivity) activity).frameLayout.startAnimation(bAnimFl);
                            BaseListView listView = adapter.getListView();
                            // The list height leaves out topInset.
                            int expandedViewHeight = (adapter.getListView().getCount() + 1) * cardHeight + cardHeight * 2
                                    + (cardHeight * holder.item.chapters.size() + parentHolder.item.chapters.size() * cardHeight);
                            if (expandedViewHeight < displayHeight - TableContentsActivity.topInset) {
                                expandedViewHeight = (int) (displayHeight - TableContentsActivity.topInset
                                        + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                            } else {
                                expandedViewHeight = (adapter.getListView().getCount() + 1) * cardHeight + cardHeight * 2
                                        + (cardHeight * holder.item.chapters.size() + parentHolder.item.chapters.size() * cardHeight);
                            }
                            Animation bAnimList = new HeightAnimation(listView,
                                    expandedViewHeight);
                            bAnimList.setDuration(0);
                            adapter.getListView().startAnimation(bAnimList);

                        }

                    });
                    rowHolder.detailsLayout.startAnimation(a);
                    rowHolder.expanded = false;
                    // The key joins the card position and parentHolder's chapter name with " - ",
                    // so position 2 gives "2 - " followed by that name, recording the parent row
                    // as the one left open.
                    ed.putString(storeKey, holder.position + " - " + parentHolder.chapterName);
                    ed.commit();
                    // getChildCount counts the child views attached to parentHolder's sub list,
                    // which can differ from its adapter's item count. With 3 attached children,
                    // cardHeight 100 and 5 card chapters: parent details 400, parent sub list 300
                    // and card container 900, all over itemCount * duration.
                    Animation a3 = new HeightAnimation(parentHolder.detailsLayout, cardHeight * (parentHolder.subList.getChildCount() + 1));
                    a3.setDuration(itemCount * duration);
                    parentHolder.detailsLayout.startAnimation(a3);
                    ViewGroup group = parentHolder.subList;
                    Animation a2 = new HeightAnimation(group, cardHeight * group.getChildCount());
                    a2.setDuration(itemCount * duration);
                    parentHolder.subList.startAnimation(a2);
                    Animation a4 = new HeightAnimation(holder.cardContainer, cardHeight * (parentHolder.subList.getChildCount() + holder.item.chapters.size() + 1));
                    a4.setDuration((itemCount * duration));
                    holder.cardContainer.startAnimation(a4);


                } else {
                    // A nested row that has not been loaded gets room first, and ToggleListener on
                    // the pager animation opens it afterwards.
                    if (!rowHolder.loaded) {
                        TableContentsActivity tableActivity = (TableContentsActivity) activity;
                        LinearLayout bottomNavigation = tableActivity.bottomNavigation;
                        // The content height adds one card per row in parentHolder's sub adapter
                        // to the key 1 formula. With 5 card rows, 3 parent rows, 2 children and
                        // the other numbers as before: 500 + 50 + 200 + 500 + 300 + 200 + 20 =
                        // 1770, under 1920, so 1920 is used.
                        int bottomNavigationHeight = (int) ((adapter.getListView().getCount() + 1) * cardHeight
                                + TableContentsActivity.topInset + (cardHeight * 2
                                + (cardHeight * holder.subList.getAdapter().rows.size()
                                + cardHeight * parentHolder.subList.getAdapter().rows.size() + sectionHeight * itemCount)
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        if (bottomNavigationHeight < displayHeight) {
                            bottomNavigationHeight = displayHeight;
                        } else {
                            bottomNavigationHeight = (int) ((adapter.getListView().getCount() + 1) * cardHeight
                                    + TableContentsActivity.topInset + (cardHeight * 2
                                    + (cardHeight * holder.subList.getAdapter().rows.size()
                                    + cardHeight * parentHolder.subList.getAdapter().rows.size() + sectionHeight * itemCount)
                                    + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        }
                        Animation bAnimBN = new HeightAnimation(bottomNavigation,
                                bottomNavigationHeight);
                        bAnimBN.setDuration(0);
                        tableActivity.bottomNavigation.startAnimation(bAnimBN);
                        ViewPagerNative viewPager = tableActivity.viewPager;
                        // The pager adds one card instead of two and uses the displayHeight minus
                        // topInset threshold.
                        int viewPagerHeight = (int) ((adapter.getListView().getCount() + 1) * cardHeight
                                + TableContentsActivity.topInset + (cardHeight
                                + (holder.subList.getAdapter().rows.size() * cardHeight
                                + cardHeight * parentHolder.subList.getAdapter().rows.size() + sectionHeight * itemCount)
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        float baseHeight;
                        float extraHeight;
                        if (viewPagerHeight < displayHeight - TableContentsActivity.topInset) {
                            baseHeight = displayHeight - TableContentsActivity.topInset;
                            extraHeight = OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        } else {
                            baseHeight = (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset;
                            extraHeight = cardHeight + (holder.subList.getAdapter().rows.size() * cardHeight
                                    + cardHeight * parentHolder.subList.getAdapter().rows.size() + sectionHeight * itemCount)
                                    + OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        }
                        Animation bAnimVP = new HeightAnimation(viewPager, (int) (baseHeight + extraHeight));
                        bAnimVP.setDuration(0);
                        // ToggleListener opens the nested row once the pager has its new height,
                        // just like RowExpandListener does for key 1.
                        bAnimVP.setAnimationListener(new ToggleListener(rowHolder, duration, ed, storeKey, holder, parentHolder));
                        tableActivity.viewPager.startAnimation(bAnimVP);
                        final FrameLayout view = tableActivity.frameLayout;
                        // The frame takes the bottom navigation's content height with the pager's
                        // threshold and floor.
                        int toOb = (int) ((adapter.getListView().getCount() + 1) * cardHeight
                                + TableContentsActivity.topInset + (cardHeight * 2
                                + (cardHeight * holder.subList.getAdapter().rows.size()
                                + cardHeight * parentHolder.subList.getAdapter().rows.size() + sectionHeight * itemCount)
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        float frameBaseHeight;
                        float frameExtraHeight;
                        if (toOb < displayHeight - TableContentsActivity.topInset) {
                            frameBaseHeight = displayHeight - TableContentsActivity.topInset;
                            frameExtraHeight = OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        } else {
                            frameBaseHeight = (adapter.getListView().getCount() + 1) * cardHeight + TableContentsActivity.topInset;
                            frameExtraHeight = cardHeight * 2 + (cardHeight * holder.subList.getAdapter().rows.size()
                                    + cardHeight * parentHolder.subList.getAdapter().rows.size() + sectionHeight * itemCount)
                                    + OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        }
                        Animation bAnimFl = new HeightAnimation(view, (int) (frameBaseHeight + frameExtraHeight));
                        bAnimFl.setDuration(0);
                        tableActivity.frameLayout.startAnimation(bAnimFl);
                        BaseListView listView = adapter.getListView();
                        // The list content height leaves out topInset.
                        int viewHeightList = (int) ((adapter.getListView().getCount() + 1) * cardHeight + (cardHeight * 2
                                + (cardHeight * holder.subList.getAdapter().rows.size()
                                + cardHeight * parentHolder.subList.getAdapter().rows.size() + sectionHeight * itemCount)
                                + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                        float listBaseHeight;
                        float listExtraHeight;
                        if (viewHeightList < displayHeight - TableContentsActivity.topInset) {
                            listBaseHeight = displayHeight - TableContentsActivity.topInset;
                            listExtraHeight = OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        } else {
                            listBaseHeight = (adapter.getListView().getCount() + 1) * cardHeight;
                            listExtraHeight = cardHeight * 2 + (cardHeight * holder.subList.getAdapter().rows.size()
                                    + cardHeight * parentHolder.subList.getAdapter().rows.size() + sectionHeight * itemCount)
                                    + OnelittleAngelApplication.context.getResources().getDimension(2131165264);
                        }
                        // built but never started
                        new HeightAnimation(listView, (int) (listBaseHeight + listExtraHeight)).setDuration(500L);

                    } else {
                        // A loaded nested row opens only after each expanded sibling inside
                        // parentHolder closes; with none open, nothing starts here.
                        ChapterListItem subAdapter = parentHolder.subList.getAdapter();
                        if (subAdapter.rows.size() != 0) {
                            for (int v = 0; v < subAdapter.rows.size(); v++) {
                                ChapterListItem.ChapterRowHolder openRow = subAdapter.rows.get(v);
                                if (openRow.expanded) {
                                    animateRotation(openRow.arrow, 0, 200);
                                    // busy marks the sibling as mid-animation until
                                    // SectionListener clears it.
                                    openRow.busy = true;
                                    Animation a2 = new HeightAnimation(openRow.detailsLayout, cardHeight);
                                    // As in key 1, the chapter count wins over the section count
                                    // because it is assigned last.
                                    if (openRow.item.sections != null) {
                                        extraRowCount = openRow.item.sections.size();
                                    }
                                    if (openRow.item.chapters != null) {
                                        extraRowCount = openRow.item.chapters.size();
                                    }
                                    // SectionListener keeps parentHolder as holder, the card as
                                    // parentHolder, the sibling as rowHolder and the requested row
                                    // as parentRowHolder, then passes them to ToggleListener in
                                    // the roles that class expects.
                                    a2.setAnimationListener(
                                            new SectionListener(parentHolder, duration, holder, openRow, activity, adapter, displayHeight, rowHolder, ed, storeKey)
                                    );
                                    a2.setDuration(
                                            ((extraRowCount)) *
                                                    duration);
                                    openRow.detailsLayout.startAnimation(a2);
                                    openRow.expanded = false;
                                }
                            }

                        }
                    }
                }
            } else if (duration == 0) {
                // Reached when duration is 0: the nested row opens at once and every container up
                // to the card grows to its open height.
                rowHolder.header.setBackgroundColor(darkColor);
                rowHolder.title.setTextColor(Color.WHITE);
                rowHolder.label.setTextColor(Color.WHITE);
                rowHolder.arrow.setColor(Color.WHITE);
                animateRotation(rowHolder.arrow, -180, duration);
                rowHolder.expanded = true;
                rowHolder.busy = false;
                // Without a sub list only the row's colors and flags change; parentHolder and the
                // card still grow below.
                if (rowHolder.subList != null) {
                    Animation a2 = new HeightAnimation(rowHolder.subList,
                            itemCount * sectionHeight);
                    // extraRowCount is 0 here and duration is 0, so every length in this branch is
                    // 0.
                    a2.setDuration((itemCount + extraRowCount) * duration);
                    rowHolder.subList.startAnimation(a2);
                    Animation a3 = new HeightAnimation(rowHolder.detailsLayout,
                            cardHeight + itemCount * sectionHeight);
                    a3.setDuration((itemCount + extraRowCount) * duration);
                    rowHolder.detailsLayout.startAnimation(a3);

                }
                BaseRecyclerView parentList = parentHolder.subList;
                // Each level adds the nested row's children once. With 5 card items, 3 parent
                // items, 2 children and cardHeight 100: parent sub list 300 + 200 = 500, parent
                // details 600, card sub list 800 + 200 = 1000, card container 1100.
                Animation a2 = new HeightAnimation(parentList,
                        cardHeight * parentList.getAdapter().items.size() + itemCount * sectionHeight);
                a2.setDuration((itemCount + extraRowCount) * duration);
                parentHolder.subList.startAnimation(a2);
                HeightAnimation a3 = new HeightAnimation(parentHolder.detailsLayout,
                        cardHeight * (parentHolder.subList.getAdapter().items.size() + 1) + itemCount * sectionHeight);
                a3.setDuration((itemCount + extraRowCount) * duration);
                parentHolder.detailsLayout.startAnimation(a3);
                BaseRecyclerView cardList = holder.subList;
                int bottom_second = cardHeight * (cardList.getAdapter().items.size() + parentHolder.subList.getAdapter().items.size()) + itemCount * sectionHeight;
                Animation a4 = new HeightAnimation(cardList, bottom_second);
                a4.setDuration((itemCount + extraRowCount) * duration);
                holder.subList.startAnimation(a4);
                Animation a5 = new HeightAnimation(holder.cardContainer, cardHeight * (holder.subList.getAdapter().items.size() + parentHolder.subList.getAdapter().items.size() + 1) + itemCount * sectionHeight);
                a5.setDuration((itemCount + extraRowCount) * duration);
                holder.cardContainer.startAnimation(a5);
            }
        }

    }

    /**
     * Opens a top-level card. It is set on the list animation in the animated open and is also
     * called directly by CloseThenExpandListener after another card has closed.
     */
    private static class ExpandListener
            implements Animation.AnimationListener {
        /**
         * Reused for both the arrow turn and the per-child open time.
         */
        private final int duration;
        private final ChapterListAdapter.ViewHolder holder;
        private final SharedPreferences.Editor ed;
        private final String storeKey;

        ExpandListener(ChapterListAdapter adapter, int duration, ChapterListAdapter.ViewHolder holder, SharedPreferences.Editor ed, String storeKey) {
            this.duration = duration;
            this.holder = holder;
            this.ed = ed;
            this.storeKey = storeKey;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        /**
         * Target and length come from the static fields as they are when this runs: with
         * cardHeight 100 and 6 children the card grows to 700 over 6 * duration. The animation
         * argument is not read, so direct calls can pass any animation.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            holder.touchArea.setBackgroundColor(darkColor);
            holder.title.setTextColor(Color.WHITE);
            holder.label.setTextColor(Color.WHITE);
            holder.arrow.setColor(Color.WHITE);
            animateRotation(holder.arrow, -180, duration);
            Animation expandAnimation = new HeightAnimation(holder.cardContainer, cardHeight + sectionHeight * itemCount);
            expandAnimation.setDuration(itemCount * duration);
            holder.cardContainer.startAnimation(expandAnimation);
            holder.expanded = true;
            holder.busy = false;
            // commit writes the position before this method returns, so the open card is recorded
            // as soon as its growth starts.
            ed.putString(storeKey, String.valueOf(holder.position));
            ed.commit();
        }
    }

    /**
     * Opens a key 1 row, either after the pager has grown or when SlideListener calls it once a
     * sibling has closed.
     */
    private static class RowExpandListener
            implements Animation.AnimationListener {
        private final ChapterListAdapter.ViewHolder holder;
        private final ChapterListItem.ChapterRowHolder rowHolder;
        private final int duration;
        private final SharedPreferences.Editor ed;
        private final String storeKey;

        RowExpandListener(ChapterListItem.ChapterRowHolder rowHolder, int duration, ChapterListAdapter.ViewHolder holder, SharedPreferences.Editor ed, String storeKey) {
            this.rowHolder = rowHolder;
            this.duration = duration;
            this.holder = holder;
            this.ed = ed;
            this.storeKey = storeKey;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        /**
         * The row's details grow to header plus one section per child, and the card grows to
         * header plus one card per chapter plus those children, both over itemCount * duration.
         */
        @Override
        public void onAnimationEnd(final Animation animation) {
            rowHolder.header.setBackgroundColor(darkColor);
            rowHolder.title.setTextColor(Color.WHITE);
            rowHolder.label.setTextColor(Color.WHITE);
            rowHolder.arrow.setColor(Color.WHITE);
            animateRotation(rowHolder.arrow, -180, duration);
            Animation a4 = new HeightAnimation(rowHolder.detailsLayout, cardHeight + sectionHeight * itemCount);
            a4.setDuration(itemCount * duration);
            rowHolder.detailsLayout.startAnimation(a4);
            rowHolder.expanded = true;
            rowHolder.busy = false;
            // With 5 card chapters, 3 row children and cardHeight 100 the card container grows to
            // 100 * 6 + 300 = 900.
            Animation a6 = new HeightAnimation(holder.cardContainer, cardHeight * (holder.item.chapters.size() + 1) + (sectionHeight * itemCount));
            a6.setDuration(itemCount * duration);
            holder.cardContainer.startAnimation(a6);
            // Stores the card position and the row's chapter name joined by " - ", recording which
            // row is open.
            ed.putString(storeKey, holder.position + " - " + rowHolder.chapterName);
            ed.commit();
        }
    }

    /**
     * Finishes closing one top-level card and then opens the requested one.
     */
    private static class CloseThenExpandListener
            implements Animation.AnimationListener {
        /**
         * holder is the card being closed; parentHolder is the card to open.
         */
        private final ChapterListAdapter.ViewHolder holder;
        private final ChapterListAdapter adapter;
        private final int duration;
        private final ChapterListAdapter.ViewHolder parentHolder;
        private final SharedPreferences.Editor ed;
        private final String storeKey;

        CloseThenExpandListener(ChapterListAdapter.ViewHolder holder, Activity activity, ChapterListAdapter adapter, int displayHeight, int duration, ChapterListAdapter.ViewHolder parentHolder, SharedPreferences.Editor ed, String storeKey) {
            this.holder = holder;
            this.adapter = adapter;
            this.duration = duration;
            this.parentHolder = parentHolder;
            this.ed = ed;
            this.storeKey = storeKey;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        /**
         * The closed card takes the closed colors, drops its sub list and stub, clears busy and is
         * rebuilt as header plus a fresh layout copy before the requested card opens.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            holder.touchArea.setBackgroundColor(Color.WHITE);
            holder.title.setTextColor(darkColor);
            holder.label.setTextColor(darkColor);
            holder.arrow.setColor(darkColor);
            holder.subList = null;
            holder.detailStub = null;
            holder.busy = false;
            LayoutInflater inflater = (LayoutInflater) OnelittleAngelApplication.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final FrameLayout header = holder.touchArea;
            View chapterRowLayout = inflater.inflate(2131427460, holder.cardContainer, false);
            holder.cardContainer.removeAllViewsInLayout();
            holder.cardContainer.addView(header, 0);
            holder.cardContainer.addView(chapterRowLayout, 1);
            // once the open card is closed, open the requested one
            new ExpandListener(adapter, duration, parentHolder, ed, storeKey).onAnimationEnd(animation);
        }
    }

    /**
     * Opens a key 2 row. It is attached to the pager animation when the row was not loaded and is
     * called from SectionListener after a sibling closes.
     */
    private static class ToggleListener
            implements Animation.AnimationListener {
        /**
         * rowHolder is the nested row to open, parentHolder the row it sits in, and holder the
         * card.
         */
        private final ChapterListItem.ChapterRowHolder rowHolder;
        private final int duration;
        private final SharedPreferences.Editor ed;
        private final String storeKey;
        private final ChapterListAdapter.ViewHolder holder;
        private final ChapterListItem.ChapterRowHolder parentHolder;

        ToggleListener(ChapterListItem.ChapterRowHolder rowHolder, int duration, SharedPreferences.Editor ed, String storeKey, ChapterListAdapter.ViewHolder holder, ChapterListItem.ChapterRowHolder parentHolder) {
            this.rowHolder = rowHolder;
            this.duration = duration;
            this.ed = ed;
            this.storeKey = storeKey;
            this.holder = holder;
            this.parentHolder = parentHolder;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        /**
         * The row's details grow as in RowExpandListener. parentHolder grows to one card per
         * attached child view plus one, and the card to parentHolder's child views plus its
         * chapters plus one; both also gain the row's children.
         */
        @Override
        public void onAnimationEnd(final Animation animation) {
            rowHolder.header.setBackgroundColor(darkColor);
            rowHolder.title.setTextColor(Color.WHITE);
            rowHolder.label.setTextColor(Color.WHITE);
            rowHolder.arrow.setColor(Color.WHITE);
            animateRotation(rowHolder.arrow, -180, duration);
            Animation a4 = new HeightAnimation(rowHolder.detailsLayout, cardHeight + sectionHeight * itemCount);
            a4.setDuration(itemCount * duration);
            rowHolder.detailsLayout.startAnimation(a4);
            rowHolder.expanded = true;
            rowHolder.busy = false;
            // With 3 attached children in parentHolder, 5 card chapters, 2 row children and
            // cardHeight 100: parent details 400 + 200 = 600 and card 900 + 200 = 1100.
            Animation a3 = new HeightAnimation(parentHolder.detailsLayout,
                    cardHeight * (parentHolder.subList.getChildCount() + 1) + (sectionHeight * itemCount));
            a3.setDuration(itemCount * duration);
            parentHolder.detailsLayout.startAnimation(a3);
            Animation bAnimV = new HeightAnimation(holder.cardContainer,
                    cardHeight * (parentHolder.subList.getChildCount() + holder.item.chapters.size() + 1)
                            + sectionHeight * itemCount);
            bAnimV.setDuration((itemCount) * duration);
            holder.cardContainer.startAnimation(bAnimV);
            // The key names the card position, the parent row and this row, for example "2 - "
            // followed by both chapter names separated by " - ".
            ed.putString(storeKey, holder.position + " - " + parentHolder.chapterName + " - " + rowHolder.chapterName);
            ed.commit();
        }
    }

    /**
     * Finishes closing a sibling key 2 row and then opens the requested nested row.
     */
    private static class SectionListener
            implements Animation.AnimationListener {
        /**
         * holder is the parent row, parentHolder the card, rowHolder the sibling being closed and
         * parentRowHolder the row to open.
         */
        private final ChapterListItem.ChapterRowHolder holder;
        private final int duration;
        private final ChapterListAdapter.ViewHolder parentHolder;
        private final ChapterListItem.ChapterRowHolder rowHolder;
        private final ChapterListItem.ChapterRowHolder parentRowHolder;
        private final SharedPreferences.Editor ed;
        private final String storeKey;

        SectionListener(ChapterListItem.ChapterRowHolder holder, int duration, ChapterListAdapter.ViewHolder parentHolder, ChapterListItem.ChapterRowHolder rowHolder, Activity activity, ChapterListAdapter adapter, int displayHeight, ChapterListItem.ChapterRowHolder parentRowHolder, SharedPreferences.Editor ed, String storeKey) {
            this.holder = holder;
            this.duration = duration;
            this.parentHolder = parentHolder;
            this.rowHolder = rowHolder;
            this.parentRowHolder = parentRowHolder;
            this.ed = ed;
            this.storeKey = storeKey;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        /**
         * The closed sibling takes the closed colors, clears the busy flag set when its close
         * began, and is rebuilt as header plus a fresh layout copy.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            rowHolder.header.setBackgroundColor(Color.WHITE);
            rowHolder.title.setTextColor(darkColor);
            rowHolder.label.setTextColor(darkColor);
            rowHolder.arrow.setColor(darkColor);
            rowHolder.busy = false;
            rowHolder.subList = null;
            rowHolder.detailStub = null;
            LayoutInflater inflater = (LayoutInflater) OnelittleAngelApplication.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final FrameLayout header = rowHolder.header;
            View chapterRowLayout = inflater.inflate(2131427460, rowHolder.detailsLayout, false);
            rowHolder.detailsLayout.removeAllViewsInLayout();
            rowHolder.detailsLayout.addView(header, 0);
            rowHolder.detailsLayout.addView(chapterRowLayout, 1);
            // once the open row is closed, open the requested one
            new ToggleListener(parentRowHolder, duration, ed, storeKey, parentHolder, holder).onAnimationEnd(animation);
        }
    }

    /**
     * Finishes closing a sibling key 1 row and then opens the requested row.
     */
    private static class SlideListener
            implements Animation.AnimationListener {
        private final ChapterListAdapter.ViewHolder holder;
        private final int duration;
        /**
         * openRow is the sibling being closed; rowHolder is the row to open inside the card
         * holder.
         */
        private final ChapterListItem.ChapterRowHolder openRow;
        private final ChapterListItem.ChapterRowHolder rowHolder;
        private final SharedPreferences.Editor ed;
        private final String storeKey;

        SlideListener(ChapterListAdapter.ViewHolder holder, int duration, Activity activity, ChapterListAdapter adapter, int displayHeight, ChapterListItem.ChapterRowHolder openRow, ChapterListItem.ChapterRowHolder rowHolder, SharedPreferences.Editor ed, String storeKey) {
            this.holder = holder;
            this.duration = duration;
            this.openRow = openRow;
            this.rowHolder = rowHolder;
            this.ed = ed;
            this.storeKey = storeKey;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        /**
         * Applies the same reset as SectionListener to openRow, including clearing the busy flag
         * set when its close began.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            openRow.header.setBackgroundColor(Color.WHITE);
            openRow.title.setTextColor(darkColor);
            openRow.label.setTextColor(darkColor);
            openRow.arrow.setColor(darkColor);
            openRow.busy = false;
            openRow.subList = null;
            openRow.detailStub = null;
            LayoutInflater inflater = (LayoutInflater) OnelittleAngelApplication.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final FrameLayout header = openRow.header;
            View chapterRowLayout = inflater.inflate(2131427460, openRow.detailsLayout, false);
            openRow.detailsLayout.removeAllViewsInLayout();
            openRow.detailsLayout.addView(header, 0);
            openRow.detailsLayout.addView(chapterRowLayout, 1);
            // once the open row is closed, open the requested one
            new RowExpandListener(rowHolder, duration, holder, ed, storeKey).onAnimationEnd(animation);
        }
    }
}
