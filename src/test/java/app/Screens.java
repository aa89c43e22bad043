package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Starts the main screen as the launcher does and reads what it shows. */
public final class Screens {
    private Screens() {
    }

    /** Lets the main looper, the background loaders and the animations run. */
    public static void idle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static TableContentsActivity start() {
        TableContentsActivity activity = Robolectric.buildActivity(TableContentsActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps the tab's title in the tab strip. */
    public static void showTab(TableContentsActivity activity, int tab) {
        ((ViewGroup) activity.tabs).getChildAt(tab).performClick();
        idle();
    }

    /** The texts shown in a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
