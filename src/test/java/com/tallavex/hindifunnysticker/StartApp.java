/*
 * Boots the app under Robolectric and reports what its first screen shows. A custom runner picks
 * the graphics mode before any test runs. The single test resolves the launcher activity through
 * the package manager, builds it through its lifecycle and drains the main looper. It then walks
 * the view tree for visible text and, on 64-bit x86 only, renders the decor view into a bitmap
 * saved as PNG.
 */
package com.tallavex.hindifunnysticker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): starts the app as the phone does (the Application, the providers it
 * declares, then the launcher activity), prints the texts on the screen and, where Robolectric's native
 * graphics runs (x86_64), writes target/start.png. Run: mvn test -Dtest=StartApp
 */
@RunWith(StartApp.Host.class)
public class StartApp {
    /**
     * The graphics property is set in a static initializer, so it is in place before any Host is
     * constructed and before the test class is run.
     */
    public static class Host extends RobolectricTestRunner {
        /**
         * Matches the two names JVMs report for 64-bit x86; on any other architecture NATIVE is
         * false, and the test prints texts but writes no picture.
         */
        static final boolean NATIVE = System.getProperty("os.arch").matches("amd64|x86_64");
        static {
            if (NATIVE) System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        public Host(Class<?> testClass) throws InitializationError { super(testClass); }
    }

    @Test
    public void start() throws Exception {
        // Registers the lifecycle initializer provider as the manifest would at process start, so
        // ProcessLifecycleOwner is ready before any activity is created.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Limiting the query to the app's own package keeps launcher activities of other packages
        // out of the result.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        System.out.println("started " + RuntimeEnvironment.getApplication().getClass().getName());
        // With no launcher activity declared, the test prints the application class and still
        // passes.
        if (found.isEmpty()) {
            System.out.println("the manifest has no launcher activity yet");
            return;
        }
        // Naming the component explicitly gives the activity an intent like the one a launcher
        // sends.
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // setup() runs create, start, postCreate, resume and visible; if several activities match,
        // the first one resolved is used.
        Activity activity = Robolectric.buildActivity(Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), main).setup().get();
        // Runs tasks posted during startup, so views they add are in the tree before it is
        // printed.
        ShadowLooper.idleMainLooper();
        System.out.println("screen " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        if (Host.NATIVE) {
            // The decor view has its laid-out size by now; createBitmap throws if either dimension
            // is zero.
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            // The relative path resolves against the working directory, which under Maven is the
            // module root, where target/ already exists.
            File out = new File("target/start.png");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("picture " + out.getAbsolutePath());
        }
    }

    /**
     * Depth-first walk: a view that is not VISIBLE hides its whole subtree. Empty TextViews,
     * including Buttons and EditTexts since they extend TextView, are skipped.
     */
    static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  text: " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
    }
}
