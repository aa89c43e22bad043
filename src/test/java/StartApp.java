/*
 * Smoke test that launches the main activity under Robolectric with native graphics and lets
 * queued work settle. It then prints every visible text of the window and renders the decor view
 * to a PNG file. It asserts nothing, so it fails only if startup, drawing or writing the file
 * throws.
 */
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android does: the application from the manifest, then the launcher activity.
 * Prints the visible texts of the main screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TableContentsActivity activity = Robolectric.buildActivity(TableContentsActivity.class).setup().get();
        // Twenty rounds of advancing the main looper by 100 ms and sleeping 50 ms let background
        // tasks finish and post their results back to the main thread.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Bitmap.createBitmap rejects a zero width or height, so an unmeasured view still gets a
        // 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screen.png");
    }

    private static void printTexts(View view) {
        // An invisible view is skipped with its whole subtree; texts print in depth-first order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
