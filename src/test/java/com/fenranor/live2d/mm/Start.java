/*
 * main starts the stub on a free loopback port, points the app at it and runs this class's single
 * test through JUnitCore. The test drives the real activities and prints what each one shows. The
 * address has to be set before JUnit loads Host, whose static block fills it only when it is
 * unset. The exit status is 0 only when the test passes, and any failure's trace goes to standard
 * error.
 */
package com.fenranor.live2d.mm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranor.live2d.mm.stubs.StubApi;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

/**
 * The start: hosts the app in Robolectric with the API stand-in answering from the data file
 * given (default: stubs/api-data.json), launches MainActivity, prints its screen, then opens
 * each menu item's screen through the app's own menu handling and prints it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) throws Exception {
        StubApi api = new StubApi(Paths.get(args.length > 0 ? args[0] : "stubs/api-data.json"), 0);
        // Set before the test runs, so Host's static block leaves it alone and the app's client
        // keeps this address.
        System.setProperty(Host.SETTING, api.url());
        Result result = new JUnitCore().run(Start.class);
        api.stop();
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Six seconds let MainActivity's calls answer before anything prints.
        Host.run(6000);
        print(main);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int id : new int[] {R.id.calendar, R.id.threeD, R.id.menu_holiday, R.id.menu_Privacy}) {
            main.onOptionsItemSelected(toolbar.getMenu().findItem(id));
            Intent intent = shadowOf(main).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(ForShowAc.class, intent).setup().get();
            Host.run(2000);
            print(screen);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        System.out.println("   last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(View view) {
        // isShown is also false under a hidden parent, so a hidden card prints nothing.
        if (!view.isShown()) {
            return;
        }
        // A list prints as its rows and is not walked further; a text view prints under its id's
        // entry name, and text views without an id are skipped.
        if (view instanceof RecyclerView) {
            Host.rows((RecyclerView) view).forEach(row -> System.out.println("   row: " + row));
        } else if (view instanceof WebView) {
            System.out.println("   webView: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println("   " + view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
