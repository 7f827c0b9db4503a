/*
 * Robolectric tests of ForShowAc's four screens, and of MainActivity's menu that leads to them,
 * each against the stub API that Host serves. open builds ForShowAc with a menu id as its "id"
 * extra and runs the looper long enough for the fragment's request to answer. The history tests
 * then read the list rows through Host. Dates and rows come from LiveScreenTest's TODAY and
 * result, and @After stops the server and deletes the data.
 */
package com.fenranor.live2d.mm;

import static com.fenranor.live2d.mm.LiveScreenTest.TODAY;
import static com.fenranor.live2d.mm.LiveScreenTest.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranor.live2d.mm.fragment.HolidayFragment;
import com.fenranor.live2d.mm.fragment.PrivacyPolicyFragment;
import com.fenranor.live2d.mm.fragment.ThreeHistoryFragment;
import com.fenranor.live2d.mm.fragment.TwoHistoryFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    private final Host host = new Host();

    @After
    public void stopApi() throws Exception {
        host.stop();
    }

    private static ForShowAc open(int id) {
        ForShowAc screen = Robolectric.buildActivity(ForShowAc.class, new Intent().putExtra("id", id)).setup().get();
        Host.run(2000);
        return screen;
    }

    private static List<String> rows(ForShowAc screen, int list) {
        return Host.rows(screen.findViewById(list));
    }

    @Test
    public void eachMenuItemOpensItsScreen() throws Exception {
        // Served only so that MainActivity's own calls get answers; the tick without Set or Value
        // gives status false.
        host.serve(LiveScreenTest.tradingDay(result(TODAY, "09:30", "11", "TH"), "{\"time\": \"09:00:00\"}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(1000);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        int[] ids = {R.id.calendar, R.id.threeD, R.id.menu_holiday, R.id.menu_Privacy};
        List<Class<?>> screens = Arrays.asList(TwoHistoryFragment.class, ThreeHistoryFragment.class, HolidayFragment.class, PrivacyPolicyFragment.class);
        for (int i = 0; i < ids.length; i++) {
            // The app's menu handling must start ForShowAc with the item's id; building that very
            // intent must then show the fragment at the same index in screens.
            main.onOptionsItemSelected(toolbar.getMenu().findItem(ids[i]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(ForShowAc.class.getName(), intent.getComponent().getClassName());
            assertEquals(ids[i], intent.getIntExtra("id", 0));
            ForShowAc screen = Robolectric.buildActivity(ForShowAc.class, intent).setup().get();
            assertEquals(screens.get(i), screen.getSupportFragmentManager().findFragmentById(android.R.id.content).getClass());
        }
    }

    @Test
    public void twoDHistoryShowsADayARowWithAmPmTimes() throws Exception {
        // The stub returns yesterday's three TH results oldest first, filling tvTime1 to tvTime3
        // in 12-hour form, so "16:30" shows as "4:30 PM". Two days back has only an XX result, so
        // that day comes back empty. Today has no data, so the list starts at yesterday.
        host.serve("{\"twod\": [" + String.join(",", result(TODAY.minusDays(1), "16:30", "33", "TH"), result(TODAY.minusDays(1), "09:30", "11", "TH"),
                result(TODAY.minusDays(1), "12:01", "22", "TH"), result(TODAY.minusDays(2), "12:01", "55", "XX")) + "]}");
        ForShowAc screen = open(R.id.calendar);

        RecyclerView list = screen.findViewById(R.id.rvTh2D);
        View day = list.getChildAt(0);
        assertEquals(TODAY.minusDays(1).toString(), Host.text(day, R.id.tvDateHistory));
        assertEquals("9:30 AM", Host.text(day, R.id.tvTime1));
        assertEquals("12:01 PM", Host.text(day, R.id.tvTime2));
        assertEquals("4:30 PM", Host.text(day, R.id.tvTime3));
        assertEquals("33", Host.text(day, R.id.tvResult3));
        assertEquals("--", Host.text(day, R.id.tvTime4));
        // A day without results of the stock shows the default times.
        View empty = list.getChildAt(1);
        assertEquals("9:30 AM | 12:01 PM | 2:00 PM | 4:30 PM", String.join(" | ", Host.text(empty, R.id.tvTime1),
                Host.text(empty, R.id.tvTime2), Host.text(empty, R.id.tvTime3), Host.text(empty, R.id.tvTime4)));
    }

    @Test
    public void twoDHistoryReloadedShowsNothingOfTheDaysItShowedBefore() throws Exception {
        List<String> fullDays = new ArrayList<>();
        for (LocalDate day : new LocalDate[] {TODAY.minusDays(2), TODAY.minusDays(3)}) {
            for (String time : new String[] {"09:30", "12:01", "14:00", "16:30"}) {
                fullDays.add(result(day, time, "44", "TH"));
            }
        }
        host.serve("{\"twod\": [" + String.join(",", fullDays) + "]}");
        // The first load fills the row views with two full days of 44s.
        ActivityController<ForShowAc> screen = Robolectric.buildActivity(ForShowAc.class, new Intent().putExtra("id", R.id.calendar)).setup();
        Host.run(2000);
        // Back on the screen: today has one result, yesterday none of the stock.
        host.serve("{\"twod\": [" + String.join(",", result(TODAY, "09:30", "11", "TH"), result(TODAY.minusDays(1), "09:30", "12", "XX"),
                String.join(",", fullDays)) + "]}");
        // Pause then resume reloads the screen; the new data adds today with one TH result and
        // yesterday with only an XX result.
        screen.pause().resume();
        Host.run(2000);

        List<String> rows = rows(screen.get(), R.id.rvTh2D);
        // Each slot reads time | set | val | twod. Today's unfilled slots show "--" and blanks,
        // and yesterday's row has a blank date and the default times, so nothing of the earlier
        // 44s stays in the rebound views.
        assertEquals(TODAY + " | 9:30 AM | 1,400.11 | 30,000.11 | 11 | -- |  |  |  | -- |  |  |  | -- |  |  | ", rows.get(0));
        assertEquals(" | 9:30 AM |  |  |  | 12:01 PM |  |  |  | 2:00 PM |  |  |  | 4:30 PM |  |  | ", rows.get(1));
    }

    @Test
    public void threeDHistoryShowsDateAndNumber() throws Exception {
        host.serve("{\"threed\": [{\"date\": \"2026-12-01\", \"number\": \"482\"}, {\"date\": \"2026-12-16\", \"number\": \"097\"}]}");
        ForShowAc screen = open(R.id.threeD);

        // The stub orders 3D results newest first, so 2026-12-16 leads.
        assertEquals(Arrays.asList("2026-12-16 | 097", "2026-12-01 | 482"), rows(screen, R.id.rvThreeHistory));
    }

    @Test
    public void holidaysShowDateYearAndReason() throws Exception {
        host.serve("{\"holidays\": [{\"date\": \"25 Dec\", \"day\": \"Friday\", \"year\": \"2026\", \"reson\": \"Christmas Day\", \"stock\": \"TH\"},"
                + " {\"date\": \"26 Dec\", \"day\": \"Saturday\", \"year\": \"2026\", \"reson\": \"Other\", \"stock\": \"XX\"}]}");
        ForShowAc screen = open(R.id.menu_holiday);

        // The stub filters holidays by the requested stock, so only the TH one shows; its day,
        // Friday, is not in the row.
        assertEquals(Arrays.asList("(25 Dec 2026)  | Christmas Day"), rows(screen, R.id.rvTHHoliday));
    }

    @Test
    public void privacyPolicyLoadsThePolicyWithJavaScript() {
        // Needs no server, because the expected page address is fixed.
        ForShowAc screen = open(R.id.menu_Privacy);

        WebView web = screen.findViewById(R.id.webView);
        assertEquals("https://policy.example/home", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void historyScreensShowNetworkAndHttpErrors() throws Exception {
        // No server listens yet, so the call fails to connect.
        open(R.id.threeD);
        assertEquals("No internet!", ShadowToast.getTextOfLatestToast());

        // The stub cannot parse this and answers 500.
        host.serve("not JSON");
        open(R.id.threeD);
        assertEquals("Error!", ShadowToast.getTextOfLatestToast());

        // A screen left before its answer comes takes the answer without a crash: the port holds
        // the calls until each screen is gone, then refuses them.
        host.stop();
        // The socket is bound but never accepts; up to 50 connections wait queued on it.
        try (ServerSocket held = new ServerSocket(Host.port(), 50, InetAddress.getLoopbackAddress())) {
            for (int id : new int[] {R.id.calendar, R.id.threeD, R.id.menu_holiday}) {
                Robolectric.buildActivity(ForShowAc.class, new Intent().putExtra("id", id)).setup().pause().stop().destroy();
            }
        }
        // Lets the failed calls reach the destroyed screens' callbacks; the test passes if nothing
        // throws.
        Host.run(1000);
    }
}
