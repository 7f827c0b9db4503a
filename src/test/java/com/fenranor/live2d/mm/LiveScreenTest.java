/*
 * Robolectric tests of MainActivity's live screen against the stub API that Host serves. Each test
 * writes its data with host.serve, built by result, tradingDay or closedDay, and launches the
 * activity. It then advances the main looper with Host.run so that HTTP answers reach their
 * callbacks, and checks view texts, visibility, toasts and dialogs. The @After step stops the
 * server and deletes the data file, so each test has no server until it serves again.
 */
package com.fenranor.live2d.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LiveScreenTest {
    /**
     * Taken once when the class loads, and MenuScreensTest imports it; the stub's own
     * LocalDate.now() must give the same day for results and holidays to count as today's.
     */
    static final LocalDate TODAY = LocalDate.now();
    /**
     * Today in the stub's holiday form, e.g. "5 Mar"; closedDay adds the year so that the stub's
     * "d MMM yyyy" parse lands on today.
     */
    private static final String HOLIDAY = TODAY.format(DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH));
    /**
     * The stub builds twod from the last digit of Set and the last digit of Value's whole part:
     * "1,398.04" gives 4 and "20,117" gives 7, hence "47"; STOP_TICK gives 5 and 0, hence "50".
     */
    private static final String TICK = "{\"time\": \"11:00:00\", \"Set\": \"1,398.04\", \"Value\": \"20,117.66\"}";
    /** A tick at the stop time, so its answer says blink_stop. */
    private static final String STOP_TICK = "{\"time\": \"16:30:00\", \"Set\": \"1,401.25\", \"Value\": \"62,480.33\"}";
    /**
     * Without Set and Value, the stub answers status false.
     */
    private static final String FAILED_TICK = "{\"time\": \"16:31:00\"}";
    private final Host host = new Host();

    @After
    public void stopApi() throws Exception {
        host.stop();
    }

    /**
     * Twod "33" gives set "1,400.33" and val "30,000.33", so the row reads "14:00 | 1,400.33 |
     * 30,000.33 | 33"; the date prints as yyyy-MM-dd.
     */
    static String result(LocalDate date, String time, String twod, String stock) {
        return String.format("{\"date\": \"%s\", \"time\": \"%s\", \"set\": \"1,400.%s\", \"val\": \"30,000.%s\", \"twod\": \"%s\", \"stock\": \"%s\"}",
                date, time, twod, twod, twod, stock);
    }

    static String tradingDay(String results, String ticks) {
        // Without holidays, close-day answers status false; the stub hands out ticks one per live
        // call, and the last one repeats.
        return "{\"twod\": [" + results + "], \"stop_times\": [{\"hour\": 16, \"minute\": 30}], \"ticks\": [" + ticks + "]}";
    }

    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Five seconds in 100 ms steps let the close-day, timer and live calls answer and their
        // callbacks run.
        Host.run(5000);
        return main;
    }

    @Test
    public void tradingDayShowsLiveValuesUntilTheStopTimeThenStopsPolling() throws Exception {
        host.serve(tradingDay(String.join(",", result(TODAY, "09:30", "11", "TH"), result(TODAY, "12:01", "22", "TH"),
                        result(TODAY, "14:00", "33", "TH"), result(TODAY, "16:30", "44", "TH")),
                TICK + ", " + STOP_TICK));
        MainActivity main = launch();

        // 50 is STOP_TICK's value, so the live call ran at least twice.
        assertEquals("50", Host.text(main, R.id.tvLive));
        assertEquals("1,401.25", Host.text(main, R.id.tvLiveSet));
        assertEquals("62,480.33", Host.text(main, R.id.tvLiveValue));
        assertEquals("16:30:00", Host.text(main, R.id.tvLiveTime));
        assertEquals("50", Host.text(main, R.id.tvLiveResult));
        assertEquals("Updated: " + TODAY + " 16:30:00", Host.text(main, R.id.tvLiveLastUpdate));
        assertEquals(R.drawable.ic_correct, shadowOf(((ImageView) main.findViewById(R.id.ivStatus)).getDrawable()).getCreatedFromResId());
        // Four results today: the newest is dropped from the list.
        List<String> rows = Host.rows(main.findViewById(R.id.rvMain));
        assertEquals(3, rows.size());
        assertEquals("14:00 | 1,400.33 | 30,000.33 | 33", rows.get(0));

        // Once stopped, a further twod request would show "--".
        host.serve(tradingDay("", FAILED_TICK));
        Host.run(5000);
        assertEquals("50", Host.text(main, R.id.tvLive));
        for (int id : new int[] {R.id.tvLive, R.id.tvLiveShadow, R.id.tvLiveSet, R.id.tvLiveValue}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void liveAnswerWithStatusFalseShowsDashes() throws Exception {
        // The single failing tick repeats, so every live answer is status false.
        host.serve(tradingDay(result(TODAY, "09:30", "11", "TH"), FAILED_TICK));
        MainActivity main = launch();

        assertEquals("--", Host.text(main, R.id.tvLive));
        assertEquals("--", Host.text(main, R.id.tvLiveSet));
        assertEquals("--", Host.text(main, R.id.tvLiveValue));
    }

    @Test
    public void backStopsThePolling() throws Exception {
        host.serve(tradingDay(result(TODAY, "09:30", "11", "TH"), TICK));
        MainActivity main = launch();
        assertEquals("47", Host.text(main, R.id.tvLive));

        // After back, the data switches to a failing tick; tvLive keeping 47 shows that no further
        // live answer reached the screen.
        main.onBackPressed();
        host.serve(tradingDay("", FAILED_TICK));
        Host.run(5000);
        assertEquals("47", Host.text(main, R.id.tvLive));
    }

    @Test
    public void closeStatusIsCheckedOnceACycleUntilTheScreenIsDestroyed() throws Exception {
        host.serve(tradingDay(result(TODAY, "09:30", "11", "TH"), STOP_TICK));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Host.run(5000);
        // The second check comes about 1510 s after the blinking stopped, the next one as long after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1510));
        Host.run(3000);
        // Served just after the second check; the card stays gone through 20 s because the next
        // check is about 1510 s away.
        host.serve(closedDay(""));
        Host.run(20000);
        assertEquals(View.GONE, screen.get().findViewById(R.id.closeCard).getVisibility());

        // After destroy, a further 1510 s would reach the next check on closed-day data; the card
        // staying gone shows that no check ran.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1510));
        Host.run(3000);
        assertEquals(View.GONE, screen.get().findViewById(R.id.closeCard).getVisibility());
    }

    /**
     * One TH holiday dated today, so close-day answers status true with reason "date:day" and the
     * TH results of the latest earlier day.
     */
    private static String closedDay(String results) {
        return "{\"twod\": [" + results + "], \"holidays\": [{\"date\": \"" + HOLIDAY
                + "\", \"day\": \"Holiday\", \"year\": \"" + TODAY.getYear() + "\", \"reson\": \"Closed\", \"stock\": \"TH\"}]}";
    }

    @Test
    public void closedDayShowsTheReasonAndTheLatestDaysResults() throws Exception {
        LocalDate yesterday = TODAY.minusDays(1);
        // Yesterday is the latest earlier day, and its results come newest first: 16:30 (33),
        // 12:01 (22), 09:30 (11). The newest fills the live views and is left out of the list,
        // which gives two rows led by 12:01; the day two back never shows.
        host.serve(closedDay(String.join(",", result(yesterday, "09:30", "11", "TH"), result(yesterday, "16:30", "33", "TH"),
                result(yesterday, "12:01", "22", "TH"), result(TODAY.minusDays(2), "16:30", "44", "TH"))));
        MainActivity main = launch();

        assertEquals(View.VISIBLE, main.findViewById(R.id.closeCard).getVisibility());
        assertEquals(HOLIDAY, Host.text(main, R.id.tvCloseDate));
        assertEquals("Holiday", Host.text(main, R.id.tvCloseDay));
        assertEquals("33", Host.text(main, R.id.tvLive));
        assertEquals("1,400.33", Host.text(main, R.id.tvLiveSet));
        assertEquals("Updated: " + yesterday + " 16:30", Host.text(main, R.id.tvLiveLastUpdate));
        List<String> rows = Host.rows(main.findViewById(R.id.rvMain));
        assertEquals(2, rows.size());
        assertEquals("12:01 | 1,400.22 | 30,000.22 | 22", rows.get(0));
    }

    @Test
    public void closedDayWithoutResultsShowsTheStartTime() throws Exception {
        host.serve(closedDay(""));
        MainActivity main = launch();

        // With no results, the update line carries today and a clock time instead of a result's
        // time.
        assertTrue(Host.text(main, R.id.tvLiveLastUpdate).matches("Updated: " + TODAY + " \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rvMain)).getChildCount());
    }

    @Test
    public void failedCloseStatusIsTriedAgainAndNoResultsShowSomethingWrong() throws Exception {
        // Launched before any server listens on the app's port, so the first close-day call fails;
        // serving afterwards lets a retry get through, and live shows 47.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(1000);
        // The only result belongs to stock XX, while the stub's close-day and the other data here
        // use TH.
        host.serve(tradingDay(result(TODAY, "09:30", "11", "XX"), TICK));
        Host.run(3000);

        assertEquals("47", Host.text(main, R.id.tvLive));
        assertEquals("Something wrong!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeStatusHttpErrorLiftsTheProgressAndShowsError() throws Exception {
        // The stub cannot parse this and answers 500 with {}.
        host.serve("not JSON");
        launch();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Error!", ShadowToast.getTextOfLatestToast());
    }
}
