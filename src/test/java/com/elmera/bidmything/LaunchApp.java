/*
 * Starts one activity of the app inside Robolectric against the configured server, lets it settle,
 * prints the visible texts as an indented tree and saves a PNG of the screen. The activity is
 * named by the launch.activity property or resolved from the manifest's launcher entry, the main
 * looper is idled in a short loop so server replies posted to it are handled, and dump then walks
 * the view tree from the window's decor view.
 */
package com.elmera.bidmything;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Not a test: starts the app in its Robolectric host against the server at
 * Constants.BASE_URL (setting bidmything.server). Excluded from the normal run; invoke with
 *   mvn -q test -Dtest=LaunchApp [-Dlaunch.activity=CLASS] [-Dlaunch.png=target/launch.png]
 * Launches the manifest's LAUNCHER activity (or launch.activity), prints the visible texts, writes a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        String name = System.getProperty("launch.activity", "");
        // An empty property means no class was named, so the launcher activity is resolved
        // instead; get(0) throws if none is declared and takes the first one if several are.
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            name = found.get(0).activityInfo.name;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity a = Robolectric.buildActivity(cls).setup().get();
        // Twenty rounds of 100 ms sleep plus an idle of the main looper give background replies
        // about two seconds to arrive and run before the screen is read.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("=== launched " + name + " ===");
        dump(a.getWindow().getDecorView(), 0);
        View root = a.getWindow().getDecorView();
        // createBitmap throws if the decor view was never laid out and has zero width or height.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("launch.png", "target/launch.png"));
        // The absolute form guarantees a parent, so a bare relative file name still works.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("=== screenshot " + out.getPath() + " ===");
    }

    static void dump(View v, int depth) {
        // A view that is not shown or has no visible area is skipped together with its whole
        // subtree.
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            // Text wins over hint, and an empty view prints nothing; indentation is two spaces per
            // level, so a view at depth 3 is prefixed by six spaces.
            if (t != null && t.length() > 0) System.out.println("  ".repeat(depth) + "text: " + t);
            else if (hint != null && hint.length() > 0) System.out.println("  ".repeat(depth) + "hint: " + hint);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
