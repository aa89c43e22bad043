/*
 * Shows the authors table of contents as a list and sizes the host TableContentsActivity's list,
 * bottom and footer containers to fit that list. onCreate reads the TYPE argument into title and
 * gets a presenter from AdapterFactory, and onStart and onStop register and unregister that
 * presenter with the EventDispatcher. When the stub view inflates, onStubInflated finds the card
 * view and list view, builds a ChapterListAdapter and usually calls adjustListHeight.
 * adjustListHeight works out a pixel height from cached card heights and a saved index path in
 * shared preferences, applies it to the containers, binds one of three adapters chosen by a saved
 * position, and then resets that position to 1. The static pending-state flags on
 * TableContentsActivity are shared with the activity, and this fragment clears them once it has
 * acted on them.
 */
package app.authors;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.common.customs.viewpagers.ViewPagerNative;
import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;
import com.sc.fr.islam.layers.mvp.tablecontents.models.base.views.listviews.BaseListView;

import app.adapters.ChapterListAdapter;
import app.events.EventDispatcher;
import app.factory.AdapterFactory;
import app.ui.fragments.BaseListFragment;
import app.ui.fragments.ListDataSource;
import app.ui.fragments.RetryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing the authors table of contents list.
 */
public class AuthorsFragment extends BaseListFragment implements RetryListener{

  /**
   * List passed to the ChapterListAdapter in onStubInflated. onDestroy sets it to null.
   */
  private List items= new ArrayList<>();

  /**
   * Becomes true when the stub view is inflated and false when onStubHidden swaps it out.
   * hasContent reports this value.
   */
  private boolean viewCreated = false;

  public boolean isScrollEnabled = false;

  /**
   * Set when onContentInflated finds no items and asks the presenter to refresh. While it is true,
   * onStubInflated does not call adjustListHeight.
   */
  private boolean isEmptyState = false;

  /**
   * Lets onRetry run adjustListHeight only when onStubInflated has not already run it for this
   * instance.
   */
  private boolean layoutAdjusted = false;

  /**
   * Created in onCreate only when null. adjustListHeight reads the item tree from it and the
   * adapter is built around it.
   */
  private ListDataSource presenter = null;

  /**
   * Opened on the first adjustListHeight call and kept. Holds the cached card heights, the saved
   * index path and table_contents_current_position.
   */
  private SharedPreferences prefs;

  private SharedPreferences.Editor prefsEditor;

  public AuthorsFragment() {
    // Required empty public constructor
  }

  /**
   * Tags the new fragment with TYPE "authors", which onCreate copies into title.
   */
  public static AuthorsFragment newAuthorsInstance() {
    Bundle args = new Bundle();
    args.putString("TYPE", "authors");
    AuthorsFragment authorsFragment = new AuthorsFragment();
    authorsFragment.setArguments(args);
    return authorsFragment;
  }


  /**
   * Estimates a list height in pixels and then binds an adapter. The estimate is the item count
   * times the cached "mCardViewMeasuredHeight" plus one content card
   * ("mContentCardViewMeasuredHeight") per content entry along the saved path, plus padding. The
   * estimate is then raised to a floor based on the screen height minus
   * TableContentsActivity.bottomPadding. cardView and listView must already be set, and the
   * attached activity must be a TableContentsActivity, because the code casts to it without
   * checking.
   */
  private void adjustListHeight() {

    DisplayMetrics metrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // getRealMetrics overwrites what getMetrics filled in, so height is the full display height
    // including system bars.
    getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
    int height = metrics.heightPixels;

    /**
     * Adjusts the list height base on the adapter items count
     */
    LinearLayout.LayoutParams listContainerLayoutParams = (LinearLayout.LayoutParams) ((TableContentsActivity) getActivity()).listContainer.getLayoutParams();

    // Stays 0 only when no branch assigns it. The floors further down then raise it.
    int listHeight = 0;

    String shared_ref_name =
      "SharedPreferences";
    // The preferences and the editor are created once and reused on later calls.
    if (prefs == null) {
      prefs = OnelittleAngelApplication.instance.getSharedPreferences(
        shared_ref_name, Context.MODE_PRIVATE);
    }

    if (prefsEditor == null) {
      prefsEditor = prefs.edit();
    }

    /*Show the card view only when there are no items*/
    if(presenter.getItems() == null || presenter.getItems().size() == 0)
    {
      // With no items, the card view is shown and the stored position is forced to 1. With the
      // pending flags clear, that position leads to bindItemAdapter further down.
      cardView.setVisibility(View.VISIBLE);
      prefsEditor.putInt("table_contents_current_position", 1).apply();
    }
    else
      cardView.setVisibility(View.GONE);

    // The saved table type string is split on " - " into list indices. For example, "2 - 0"
    // becomes ["2","0"], which means top item 2 and then its sub item 0. Each part goes through
    // Integer.parseInt and then get(), so every part must be a number within range for the current
    // item tree.
    String[] parts = prefs.getString(getResources().getString(R.string.table_contents_type_key),"").split(" - ");
    /*Check if no table type position is saved*/
    if (prefs.getString(getResources().getString(R.string.table_contents_type_key),"")
      .equals("-1") || prefs.getString(getResources().getString(R.string.table_contents_type_key),"")
      .equals("") || presenter.getItems().size() == 0) {

      // Combines the padding dimension resource with the activity's static bottomPadding. This sum
      // is used only in this first pass.
      int minimumPadding = (int) OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding)
        + TableContentsActivity.bottomPadding;

      // Example: a card height of 100, 5 items and minimumPadding 150 give 100*6 + 150 = 750.
      listHeight = (prefs.getInt("mCardViewMeasuredHeight",
        0) * (presenter.getItems().size() +
        1)) + minimumPadding;



      // Floor with the padding dimension added back. For height 1920, bottomPadding 120 and a
      // dimension of 30, 750 is less than 1800, so listHeight becomes 1830.
      if(listHeight < height - TableContentsActivity.bottomPadding) {
        listHeight = (int) (height - TableContentsActivity.bottomPadding + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding));
      }

      // With exactly one top item, rows for that item's children are added: one card per sub item
      // and one content card per content entry.
      if(presenter.getItems().size() == 1)
      {

        /*If there are subitems and contents or just subitems*/
        if (presenter
          .getItems().get(0).subItems != null) {

          // Counts the item cards, one extra card and one card per sub item. If contents is also
          // non-null, the block at 142 replaces this value.
          listHeight = (prefs.getInt("mCardViewMeasuredHeight",
            0) * (presenter.getItems().size() )) + minimumPadding +
            ((prefs.getInt("mCardViewMeasuredHeight",
              0)) + (prefs.getInt("mCardViewMeasuredHeight",
              0) * presenter.getItems().get(0).subItems.size()));

          // This floor is screen height minus bottomPadding, without the extra padding that the
          // floor at 114 adds.
          if(listHeight < height - TableContentsActivity.bottomPadding) {

            listHeight = height - TableContentsActivity.bottomPadding;
          }
        }


        /*If there are subitems and contents or just contents*/
        if (presenter
          .getItems().get(0).contents != null) {

          // Unlike 125, this uses size()+1 item cards, then adds one card and one content card per
          // content entry.
          listHeight = (prefs.getInt("mCardViewMeasuredHeight",
            0) * (presenter.getItems().size() +
            1)) + minimumPadding + ((prefs.getInt("mCardViewMeasuredHeight",
            0)) + (prefs.getInt("mContentCardViewMeasuredHeight",
            0) * presenter.getItems().get(0).contents.size()));

          if(listHeight < height - TableContentsActivity.bottomPadding) {

            listHeight = height - TableContentsActivity.bottomPadding;
          }
        }

      }
    }
    else { // a position is saved

      /*If parts length = 1*/
      if (parts.length != 0 && parts.length == 1) {

        int minimumPadding = (int) OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding)
          + TableContentsActivity.bottomPadding;

        /*If there are subitems and contents or just subitems*/
        if (presenter
          .getItems().get(Integer.parseInt(parts[0])).subItems != null) {

          listHeight = minimumPadding +
            ((presenter.getItems().size() + 1) * (prefs.getInt("mCardViewMeasuredHeight",
              0))) +
            ((prefs.getInt("mCardViewMeasuredHeight",
              0)) + (prefs.getInt("mCardViewMeasuredHeight",
              0) * presenter
              .getItems().get(Integer.parseInt(parts[0])).subItems.size()));

          if(listHeight < height - TableContentsActivity.bottomPadding) {

            listHeight = height - TableContentsActivity.bottomPadding;
          }
        }


        /*If there are subitems and contents or just contents*/
        if (presenter
          .getItems().get(Integer.parseInt(parts[0])).contents != null) {

          // Replaces the sub item estimate whenever the selected item also has contents, because
          // it is assigned after that estimate.
          listHeight = minimumPadding +
            ((presenter.getItems().size() + 1) * (prefs.getInt("mCardViewMeasuredHeight",
              0))) +
            ((prefs.getInt("mCardViewMeasuredHeight",
              0)) + (prefs.getInt("mContentCardViewMeasuredHeight",
              0) *
              presenter
                .getItems().get(Integer.parseInt(parts[0])).contents.size()));

          if(listHeight < height - TableContentsActivity.bottomPadding) {

            listHeight = height - TableContentsActivity.bottomPadding;
          }
        }

      }

      /*If parts length = 2*/
      else if (parts.length != 0 && parts.length == 2) {

        int minimumPadding = (int) OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding)
          + TableContentsActivity.bottomPadding;


        /*If there are subitems and contents or just subitems*/
        if (presenter
          .getItems().get(Integer.parseInt(parts[0])).subItems.get(Integer.parseInt(parts[1])).subItems != null) {

          // This is the level-one sub item total plus one card per grandchild of the selected sub
          // item.
          listHeight = ((presenter.getItems().size() + 1) * prefs.getInt("mCardViewMeasuredHeight",
            0)) + minimumPadding + ((prefs.getInt("mCardViewMeasuredHeight",
            0)) + (prefs.getInt("mCardViewMeasuredHeight",
            0) * presenter.getItems().get(Integer.parseInt(
            parts[0])).subItems.size())) + ((presenter
            .getItems().get(Integer.parseInt(parts[0])).subItems.get(
              Integer.parseInt(parts[1])).subItems.size() * prefs
            .getInt("mCardViewMeasuredHeight", 0)));

          if(listHeight < height - TableContentsActivity.bottomPadding) {

            listHeight = height - TableContentsActivity.bottomPadding;
          }
        }

        /*If there are subitems and contents or just contents*/
        if (presenter
          .getItems().get(Integer.parseInt(parts[0])).subItems.get(Integer.parseInt(parts[1])).contents != null) {

          listHeight = ((presenter.getItems().size() + 1) * prefs.getInt("mCardViewMeasuredHeight", 0)) + minimumPadding + ((prefs
            .getInt("mCardViewMeasuredHeight", 0)) + (prefs.getInt("mCardViewMeasuredHeight", 0) * presenter
            .getItems().get(Integer.parseInt(parts[0])).subItems.size())) + ((presenter.getItems().get(Integer
            .parseInt(parts[0])).subItems.get(Integer.parseInt(parts[1])).contents.size() * prefs.getInt("mContentCardViewMeasuredHeight", 0)));

          if(listHeight < height - TableContentsActivity.bottomPadding) {

            listHeight = height - TableContentsActivity.bottomPadding;
          }
        }

      }

      /*If parts length = 3*/
      else if (parts.length != 0 && parts.length == 3) {

        int minimumPadding = (int) OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding)
          + TableContentsActivity.bottomPadding;

        /*If there are subitems and contents or just subitems*/
        if (presenter
          .getItems().get(Integer.parseInt(
            parts[0])).subItems.get(Integer.parseInt(parts[1]))
          .subItems.get(Integer.parseInt(parts[2])).subItems
          != null) {

          listHeight = ((presenter.getItems().size() + 1) *
            (prefs.getInt("mCardViewMeasuredHeight",
              0))) + minimumPadding +
            ((prefs.getInt("mCardViewMeasuredHeight",
              0)) + (prefs.getInt("mCardViewMeasuredHeight",
              0) * presenter
              .getItems().get(Integer.parseInt(parts[0]))
              .subItems.size())) + ((presenter
            .getItems().get(Integer.parseInt(parts[0])).subItems.get(
              Integer.parseInt(parts[1])).subItems.size() * prefs
            .getInt("mCardViewMeasuredHeight", 0))) + (presenter
            .getItems().get(Integer.parseInt(parts[0]))
            .subItems.get(Integer.parseInt(parts[1]))
            .subItems.get(Integer.parseInt(parts[2])).subItems.size() * prefs
            .getInt("mCardViewMeasuredHeight", 0));

          if(listHeight < height - TableContentsActivity.bottomPadding) {

            listHeight = height - TableContentsActivity.bottomPadding;
          }
        }

        /*If there are subitems and contents or just contents*/
        if (presenter
          .getItems().get(Integer.parseInt(
            parts[0])).subItems.get(Integer.parseInt(parts[1]))
          .subItems.get(Integer.parseInt(parts[2])).contents
          != null) {

          listHeight = ((presenter.getItems().size() +
            1) * (prefs.getInt("mCardViewMeasuredHeight",
              0))) + minimumPadding +
            ((prefs.getInt("mCardViewMeasuredHeight",
              0)) + (prefs.getInt("mCardViewMeasuredHeight",
              0) * presenter
              .getItems().get(Integer.parseInt(parts[0]))
              .subItems.size())) + ((presenter
            .getItems().get(Integer.parseInt(parts[0])).subItems.get(
              Integer.parseInt(parts[1])).subItems.size() * prefs
            .getInt("mCardViewMeasuredHeight", 0))) + (presenter
            .getItems().get(Integer.parseInt(parts[0]))
            .subItems.get(Integer.parseInt(parts[1]))
            .subItems.get(Integer.parseInt(parts[2])).contents.size() * prefs
            .getInt("mContentCardViewMeasuredHeight", 0));

          if(listHeight < height - TableContentsActivity.bottomPadding) {

            listHeight = height - TableContentsActivity.bottomPadding;
          }
        }
      }

      // Runs for every saved path. With a path length other than 1 to 3, listHeight is still 0
      // here and is raised to screen height minus bottomPadding plus the padding dimension.
      if(listHeight < height - TableContentsActivity.bottomPadding) {

        listHeight = (int) (height - TableContentsActivity.bottomPadding + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding));
      }


    }

    // The containers are resized only when the list container's measured height differs from the
    // estimate. Otherwise the code goes straight to binding an adapter.
    if (((TableContentsActivity) getActivity()).listContainer.getMeasuredHeight() != listHeight) {


      // Applies the same floor again before the estimate is written into the layout params.
      if(listHeight < height - TableContentsActivity.bottomPadding) {

        listHeight = (int) (height - TableContentsActivity.bottomPadding + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding));
      }


      if(listHeight < height - TableContentsActivity.bottomPadding)
        listContainerLayoutParams.height = (int) (height - TableContentsActivity.bottomPadding + getResources().getDimension(R.dimen.activity_table_contents_min_padding));
      else
        listContainerLayoutParams.height  = listHeight;

      ((TableContentsActivity) getActivity()).listContainer.setLayoutParams (listContainerLayoutParams);

      // The list view gets the same height rule as its container.
      FrameLayout.LayoutParams listLayoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();

      if(listHeight < height - TableContentsActivity.bottomPadding)
        listLayoutParams.height =  (int) (height - TableContentsActivity.bottomPadding + getResources().getDimension(R.dimen.activity_table_contents_min_padding));
      else
        listLayoutParams.height =  listHeight;


      listView.setLayoutParams(listLayoutParams);

      // The bottom container's height comes from a second estimate. This second pass adds
      // bottomPadding and the padding dimension separately and counts two extra cards instead of
      // one.
      FrameLayout.LayoutParams bottomContainerLayoutParams = (FrameLayout.LayoutParams) ((TableContentsActivity)getActivity()).bottomContainer.getLayoutParams();

      /*Check if no table type position is saved*/
      if (!prefs.getString(getResources().getString(R.string.table_contents_type_key),"")
        .equals("-1") && !prefs.getString(getResources().getString(R.string.table_contents_type_key),"").equals("")
        && presenter.getItems().size() != 0) { // a position is saved

        /*If parts length = 1*/
        if (parts.length != 0 && parts.length == 1) {

          /*If there are subitems and contents or just subitems*/
          if (presenter
            .getItems().get(Integer.parseInt(parts[0])).subItems != null) {

            listHeight = (prefs.getInt("mCardViewMeasuredHeight",
              0) * (presenter.getItems().size() +
              1)) + TableContentsActivity.bottomPadding + ((prefs.getInt("mCardViewMeasuredHeight",
              0) * 2) + (prefs.getInt("mCardViewMeasuredHeight",
              0) * presenter.getItems().get(Integer.parseInt(parts[0])).subItems.size())) + (int)OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding);

          }

          /*If there are subitems and contents or just contents*/
          if (presenter
            .getItems().get(Integer.parseInt(parts[0])).contents != null) {

            listHeight = (prefs.getInt("mCardViewMeasuredHeight",
              0) * (presenter.getItems().size() +
              1)) + TableContentsActivity.bottomPadding + ((prefs.getInt("mCardViewMeasuredHeight",
              0) * 2) + (prefs.getInt("mContentCardViewMeasuredHeight",
              0) * presenter
              .getItems().get(Integer.parseInt(parts[0])).contents.size())) + (int)OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding);
          }
        } else if (parts.length != 0 && parts.length == 2) {

          /*If there are subitems and contents or just subitems*/
          if (presenter
            .getItems().get(Integer.parseInt(parts[0])).subItems.get(Integer.parseInt(parts[1])).subItems != null) {

            listHeight = ((presenter.getItems().size() +
              1) * prefs.getInt("mCardViewMeasuredHeight",
              0)) + TableContentsActivity.bottomPadding + ((prefs.getInt("mCardViewMeasuredHeight",
              0) * 2) + (prefs.getInt("mCardViewMeasuredHeight",
              0) * presenter
              .getItems().get(Integer.parseInt(parts[0]))
              .subItems.size())) + ((presenter
            .getItems().get(Integer.parseInt(parts[0])).subItems.get(
              Integer.parseInt(parts[1])).subItems.size() * prefs
            .getInt("mCardViewMeasuredHeight", 0))) + (int)OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding);

            if(listHeight < height - TableContentsActivity.bottomPadding) {

              listHeight = height - TableContentsActivity.bottomPadding;

            }

          }

          /*If there are subitems and contents or just contents*/
          if (presenter
            .getItems().get(Integer.parseInt(parts[0])).subItems.get(Integer.parseInt(parts[1])).contents != null) {

            listHeight = ((presenter.getItems().size() +
              1) * prefs.getInt("mCardViewMeasuredHeight",
              0)) + TableContentsActivity.bottomPadding + ((prefs.getInt("mCardViewMeasuredHeight",
              0) * 2) + (prefs.getInt("mCardViewMeasuredHeight",
              0) * presenter
              .getItems().get(
                Integer.parseInt(parts[0])).subItems.size())) + ((presenter
            .getItems().get(Integer.parseInt(parts[0])).subItems.get(
              Integer.parseInt(parts[1])).contents.size() * prefs
            .getInt("mContentCardViewMeasuredHeight", 0))) + (int)OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding);

            if(listHeight < height - TableContentsActivity.bottomPadding) {

              listHeight = height - TableContentsActivity.bottomPadding;

            }
          }

        } else if (parts.length != 0 && parts.length == 3) {

          /*If there are subitems and contents or just subitems*/
          if (presenter
            .getItems().get(Integer.parseInt(parts[0])).subItems.get(Integer.parseInt(parts[1]))
            .subItems.get(Integer.parseInt(parts[2])).subItems != null) {

            listHeight = ((presenter.getItems().size() +
              1) * prefs.getInt("mCardViewMeasuredHeight",
              0)) + TableContentsActivity.bottomPadding + ((prefs.getInt("mCardViewMeasuredHeight",
              0) * 2) + (prefs.getInt("mCardViewMeasuredHeight",
              0) * presenter
              .getItems().get(Integer.parseInt(parts[0]))
              .subItems.size())) + ((presenter
            .getItems().get(Integer.parseInt(parts[0])).subItems.get(
              Integer.parseInt(parts[1])).subItems.size() * prefs
            .getInt("mCardViewMeasuredHeight", 0))) + (presenter
            .getItems().get(Integer.parseInt(parts[0]))
            .subItems.get(Integer.parseInt(parts[1]))
            .subItems.get(Integer.parseInt(parts[2])).subItems.size() * prefs
            .getInt("mCardViewMeasuredHeight", 0)) + (int)OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding);

            if(listHeight < height - TableContentsActivity.bottomPadding) {

              listHeight = height - TableContentsActivity.bottomPadding;

            }

          }

          /*If there are subitems and contents or just contents*/
          if (presenter
            .getItems().get(Integer.parseInt(parts[0])).subItems.get(Integer.parseInt(parts[1]))
            .subItems.get(Integer.parseInt(parts[2])).contents != null) {

            listHeight = ((presenter.getItems().size() +
              1) * prefs.getInt("mCardViewMeasuredHeight",
              0)) + TableContentsActivity.bottomPadding + ((prefs.getInt("mCardViewMeasuredHeight",
              0) * 2) + (prefs.getInt("mCardViewMeasuredHeight",
              0) * presenter
              .getItems().get(Integer.parseInt(parts[0]))
              .subItems.size())) + ((presenter
            .getItems().get(Integer.parseInt(parts[0])).subItems.get(
              Integer.parseInt(parts[1])).subItems.size() * prefs
            .getInt("mCardViewMeasuredHeight", 0))) + (presenter
            .getItems().get(Integer.parseInt(parts[0]))
            .subItems.get(Integer.parseInt(parts[1]))
            .subItems.get(Integer.parseInt(parts[2])).contents.size() * prefs
            .getInt("mContentCardViewMeasuredHeight", 0)) + (int)OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding);

            if(listHeight < height - TableContentsActivity.bottomPadding) {

              listHeight = height - TableContentsActivity.bottomPadding;

            }

          }
        }

      } else {


        // With no saved path or no items, each item plus one extra row takes a card height plus
        // the padding dimension. Example: a card of 100, a dimension of 30, 5 items and
        // bottomPadding 120 give 130*6 + 120 + 30 = 930.
        listHeight = (int) ((prefs.getInt("mCardViewMeasuredHeight",
          0) + getResources().getDimension(R.dimen.activity_table_contents_min_padding)) * (
          presenter
            .getItems().size() + 1)) + TableContentsActivity.bottomPadding + (int)OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding);

        // An estimate taller than the screen is kept as computed. Otherwise listHeight becomes
        // exactly the screen height.
        if(listHeight > height){
          listHeight = (int) ((prefs.getInt("mCardViewMeasuredHeight",
            0) + getResources().getDimension(R.dimen.activity_table_contents_min_padding)) * (
            presenter
              .getItems().size() + 1)) + TableContentsActivity.bottomPadding + (int)OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding);
        }
        else {
          listHeight = height;
        }

        if(listHeight < height - TableContentsActivity.bottomPadding) {

          listHeight = (int) (height - TableContentsActivity.bottomPadding + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding));
        }

        // As in the first pass, a single top item adds rows for its sub items or contents. When
        // both lists exist, the contents estimate is the one that stays.
        if(presenter.getItems().size() == 1)
        {

          /*If there are subitems and contents or just subitems*/
          if (presenter
            .getItems().get(0).subItems != null) {

            listHeight = (prefs.getInt("mCardViewMeasuredHeight",
              0) * (presenter.getItems().size() +
              1)) + TableContentsActivity.bottomPadding + ((prefs.getInt("mCardViewMeasuredHeight",
              0) * 1) + (prefs.getInt("mCardViewMeasuredHeight",
              0) * presenter.getItems().get(0).subItems.size())) + (int)OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding);

            if(listHeight < height - TableContentsActivity.bottomPadding) {

              listHeight = height - TableContentsActivity.bottomPadding;
            }
          }


          /*If there are subitems and contents or just contents*/
          if (presenter
            .getItems().get(0).contents != null) {

            listHeight = (prefs.getInt("mCardViewMeasuredHeight",
              0) * (presenter.getItems().size() +
              1)) + TableContentsActivity.bottomPadding + ((prefs.getInt("mCardViewMeasuredHeight",
              0) * 1) + (prefs.getInt("mContentCardViewMeasuredHeight",
              0) * presenter.getItems().get(0).contents.size())) + (int)OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.activity_table_contents_min_padding);

            if(listHeight < height - TableContentsActivity.bottomPadding) {

              listHeight = height - TableContentsActivity.bottomPadding;
            }
          }

        }


      }


      // The bottom container is never shorter than the full screen height.
      if(listHeight < height)
        bottomContainerLayoutParams.height =   height;
      else
        bottomContainerLayoutParams.height =  listHeight;

      ((TableContentsActivity)getActivity()).bottomContainer.setLayoutParams(bottomContainerLayoutParams);

      // The footer uses the same floor as the list and its container.
      FrameLayout.LayoutParams footerContainerLayoutParams = (FrameLayout.LayoutParams) ((TableContentsActivity)getActivity()).footerContainer.getLayoutParams();

      if(listHeight < height - TableContentsActivity.bottomPadding)
        footerContainerLayoutParams.height = (int) (height - TableContentsActivity.bottomPadding + getResources().getDimension(R.dimen.activity_table_contents_min_padding));
      else
        footerContainerLayoutParams.height =  listHeight;

      ((TableContentsActivity)getActivity()).footerContainer.setLayoutParams(footerContainerLayoutParams);
    }

    // With no pending flag set, the saved table_contents_current_position chooses the adapter:
    // below 1 binds topics, above 1 binds categories, and exactly 1 binds items. A missing key
    // reads as 0, which leads to bindTopicAdapter.
    if(!TableContentsActivity.pendingStateA && !TableContentsActivity.pendingStateB && !TableContentsActivity.pendingStateC) {


      /*Enable the list view animation*/
      prefsEditor.putBoolean(
        "is_animating_listview_enabled",true).commit();

      /*Check if table type item position is below 1*/
      if (1 > prefs.getInt("table_contents_current_position", 0)) {

        bindTopicAdapter();
      }

      /*Check if table type item position is above 1*/
      else if (1 < prefs.getInt("table_contents_current_position", 0)) {

        bindCategoryAdapter();
      }

      else {

        bindItemAdapter();
      }

    }
    else
    {
      // The flags are static and shared with the activity. Clearing them here means one pending
      // request forces bindItemAdapter only once.
      TableContentsActivity.pendingStateA = false;
      TableContentsActivity.pendingStateB = false;
      TableContentsActivity.pendingStateC = false;

      /*Enable the list view animation*/
      prefsEditor.putBoolean(
        "is_animating_listview_enabled",true).commit();

      bindItemAdapter();
    }

    // Stores the key string from resources, not the saved preference value.
    TableContentsActivity.lastTableType = getResources().getString(R.string.table_contents_type_key);

    /*Reset the position back to 1*/
    prefsEditor.putInt("table_contents_current_position",1);
    prefsEditor.apply();
  }

  /**
   * Drops the presenter and item references along with the fragment. onCreate rebuilds the
   * presenter only when it is null.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    presenter = null;
    items = null;
  }

  /**
   * Scrolls the activity's scroll view to the top each time the content inflates. When the
   * presenter has no items, it records the empty state and requests a refresh.
   */
  @Override protected void onContentInflated(View view) {
    super.onContentInflated(view);



    ((TableContentsActivity) getActivity()).scrollView.smoothScrollTo(0, 0);

    if (presenter.getItems().isEmpty()) {
      isEmptyState = true;
      presenter.refresh();
    } else {
      isEmptyState = false;
    }
  }

  /**
   * Reports whether the stub view is currently inflated, as tracked by viewCreated.
   */
  @Override public boolean hasContent() {
    return viewCreated;
  }


  /**
   * The layout resource is given as a raw integer id instead of through R.layout.
   */
  @Override protected int getLayoutId() {
    return 2131427365;
  }

  @Override protected int getStubLayoutId() {
    return 2131427458;
  }

  /**
   * Marks the content as present, looks up the card and list views in the inflated stub, and
   * builds the adapter from the presenter, title and items. If any pending flag is set, it only
   * removes the pager's padding. Otherwise it sizes the list unless the empty state was recorded.
   */
  @Override protected void onStubInflated(View view, Bundle bundle) {
    viewCreated = true;
    hasContent();
    // With a null view, only viewCreated changes, and no views, adapter or sizing are set up.
    if (view != null) {
      this.contentView = view;
      cardView = (CardView) view.findViewById(
        R.id.card_view);
      listView = (BaseListView) view.findViewById(R.id.list);
      adapter = new ChapterListAdapter(getActivity(), presenter,
        title, items);



      if(TableContentsActivity.pendingStateA || TableContentsActivity.pendingStateB
        || TableContentsActivity.pendingStateC)
      {
        ViewPagerNative viewPagerNative = (ViewPagerNative) getActivity().findViewById(R.id.mPager);
        // The pager is looked up in the activity's layout, so it can be missing. In that case
        // nothing happens.
        if(viewPagerNative != null)
          viewPagerNative.setPadding(0,0,0,0);
      }
      else if(!isEmptyState) {
        adjustListHeight();
        layoutAdjusted = true;
      }

    }
  }

  /**
   * Clears the fragment's root view, inflates a replacement layout given by a raw id, and marks
   * the content as gone. getView() must be non-null here.
   */
  @Override protected void onStubHidden(LayoutInflater inflater) {
    ViewGroup parentView = (ViewGroup) getView();
    parentView.removeAllViewsInLayout();
    parentView.addView(inflater.inflate(2131427456, parentView, false));
    viewCreated = false;
    hasContent();
  }

  @Override public void onStart() {
    super.onStart();
    // The presenter receives events only between onStart and onStop. The same instance is
    // unregistered in onStop, before onDestroy sets the field to null.
    EventDispatcher.getInstance().register(presenter);
  }

  @Override public void onStop() {
    super.onStop();
    EventDispatcher.getInstance().unregister(presenter);
  }

  /**
   * Refreshes the list and adjusts its height once.
   */
  @Override public void onRetry() {

    // Redraws the list from the presenter's current items. The height is adjusted here only if
    // onStubInflated skipped it, for example when the list was empty at that point.
    adapter.notifyDataSetChanged();

    if(!layoutAdjusted) {
      adjustListHeight();
      layoutAdjusted = true;
    }
  }


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A fragment created through newAuthorsInstance gets title "authors". Without arguments, title
    // keeps whatever value the base class holds.
    if (getArguments() != null) {
      title = getArguments().getString("TYPE");
    }
    // An existing presenter is kept, so the factory is called at most once for each presenter
    // lifetime.
    if (presenter == null) {
      presenter = AdapterFactory.providePictureListPresenter(this);
    }
  }
}
