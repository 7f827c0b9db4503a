/*
 * Shows a live two-digit value screen by first asking a server for a close status and then taking
 * one of two paths. When the status is true, it fills the live views from the first history entry
 * and lists the rest. Otherwise it polls the live value about once a second, blinks the live views
 * and loads today's history. Each live answer carries a blink-stop flag; once it is true, polling
 * and blinking halt and a slower timer later asks for the close status again. All three timers
 * share one Handler and are removed in onDestroy.
 */
package com.fenranor.live2d.mm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.fenranor.live2d.mm.adapter.Won2DHistoryAdapter;
import com.fenranor.live2d.mm.model.CloseStatus;
import com.fenranor.live2d.mm.model.Data;
import com.fenranor.live2d.mm.model.StopTimeModel;
import com.fenranor.live2d.mm.model.StopTimmer;
import com.fenranor.live2d.mm.model.Twod;
import com.fenranor.live2d.mm.model.Won2DHistory;
import com.fenranor.live2d.mm.model.Won2DToday;
import com.fenranor.live2d.mm.network.ApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    private TextView lastUpdateText;
    private Toolbar toolbar;
    private RecyclerView rvMain;
    Won2DHistoryAdapter adapter;
    List<Won2DHistory> histories;
    private TextView setText;
    private TextView valueText;
    private TextView resultText;
    private TextView timeText;
    /**
     * Latest live value set by applyData; refreshDisplay copies it into resultText once blinking
     * stops.
     */
    private String last_twod_val;
    private TextView tvLive;
    private TextView tvLiveShadow;
    private String am_pm = "AM";
    /**
     * Captured once in onCreate and never updated, so the history query date and the fallback
     * update stamp keep the launch moment.
     */
    private String currentDate;
    private String currentTime;
    private List<StopTimmer> stopTimers;
    private ImageView statusImage;
    private Handler handler;
    /**
     * Written only by applyData from the live answer and read by refreshDisplay on every blink
     * tick, so the stop takes effect on the next tick after a poll reports it.
     */
    private boolean blinkStop;
    private CardView closeCard;
    private TextView closeDateText;
    private TextView closeDayText;

    /**
     * Used when the live answer has a false status; resultText and timeText keep their old
     * contents.
     */
    private void resetDisplay() {
        tvLive.setText("--");
        tvLiveShadow.setText("--");
        setText.setText("--");
        valueText.setText("--");
    }

    /**
     * Called once from loadCloseStatus and then after every blink toggle, so it decides each cycle
     * whether blinking goes on or the screen switches to the stopped state.
     */
    private void refreshDisplay(String currentTime, String currentDate) {
        System.out.println("timer stop is " + blinkStop);
        if (blinkStop)
        {
            setText.setVisibility(View.VISIBLE);
            valueText.setVisibility(View.VISIBLE);
            tvLiveShadow.setVisibility(View.VISIBLE);
            tvLive.setVisibility(View.VISIBLE);
            // Removing both runnables ends the blink loop and the one-second poll;
            // closeStatusCheck then takes over from 10 s later.
            handler.removeCallbacks(blinkRunnable);
            handler.removeCallbacks(reload);
            handler.postDelayed(closeStatusCheck,10000);
            statusImage.setImageResource(R.drawable.ic_correct);
            Log.d("::::curt", "" + currentTime);
            resultText.setText(last_twod_val);
        } else {
            // Cancels a pending close-status check in case blinking has resumed.
            handler.removeCallbacks(closeStatusCheck);
            // After a toggle to visible the next toggle comes 2000 ms later, and after a toggle to
            // hidden it comes 800 ms later, so the views show for 2 s and hide for 0.8 s.
            if (visible)
            {
                handler.postDelayed(blinkRunnable,2000);
            }else {
                handler.postDelayed(blinkRunnable,800);
            }
        }
    }

//Hiding and showing
    private boolean visible = true;
    /**
     * Flips setText between VISIBLE and INVISIBLE, then hands the same state to the other three
     * views so all four blink in step. It tracks the phase in visible, and its call to
     * refreshDisplay both picks the next delay and checks blinkStop.
     */
    Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            setText.setVisibility(setText.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            valueText.setVisibility(setText.getVisibility());
            tvLiveShadow.setVisibility(setText.getVisibility());
            tvLive.setVisibility(setText.getVisibility());
            visible = !visible;
            refreshDisplay(currentTime,currentDate);
        }
    };
    private KProgressHUD progressHud;
    private int checkCount = 0;




    /**
     * Arms one poll step. Each step re-arms itself through reload, postRefresh and refreshAll, so
     * the poll repeats until reload is removed.
     */
    private void scheduleRefresh() {
        handler.postDelayed(reload,1000);
    }

    private Runnable reload = new Runnable() {
        @Override
        public void run() {
            postRefresh();
        }

    };

    /**
     * Runs only after blinking has stopped. The first run comes 10 s after refreshDisplay posts
     * it, then one every 100 s. The 16th run, about 10 + 15 × 100 = 1510 s later, asks for the
     * close status again instead of rescheduling, and the count starts over for the next cycle.
     */
    Runnable closeStatusCheck = new Runnable() {
        @Override
        public void run() {
            checkCount++;
            System.out.println("currr " + checkCount);
            // After 15 checks, look at the close status again
            if (checkCount > 15) {
                handler.removeCallbacks(closeStatusCheck);
                checkCount = 0;

                loadCloseStatus();
                return;
            }

            handler.postDelayed(closeStatusCheck, 100000);
        }
    };


    /**
     * Fetches the history for the given code and date and hands it to the adapter. Every outcome
     * dismisses the progress HUD, which the false-status branch of loadCloseStatus left showing.
     */
    private void loadHistory(String stock, String date) {

        ApiClient.getApiService().getWon2DToday(stock,date).enqueue(new Callback<Won2DToday>() {
            @Override
            public void onFailure(Call<Won2DToday> call, Throwable t) {
                progressHud.dismiss();

                Toast.makeText(MainActivity.this, "No internet!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<Won2DToday> call, Response<Won2DToday> response) {
                if (!response.isSuccessful()) {
                    progressHud.dismiss();
                    Toast.makeText(MainActivity.this, "Error!", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (response.body() == null) {
                    progressHud.dismiss();
                    return;

                }

                if (!response.body().getStatus()) {
                    progressHud.dismiss();
                    Toast.makeText(MainActivity.this, "Something wrong!", Toast.LENGTH_SHORT).show();
                    return;
                }

                progressHud.dismiss();
                histories = response.body().getWon2DHistory();
                // With exactly four entries the first is dropped, so the list shows three. Any
                // other size is shown whole.
                if (histories.size() == 4){
                    histories.remove(0);
                }
                adapter.setData(histories);

            }


        });


    }

    /**
     * Failures and a false status are ignored, and stopTimers keeps its previous list.
     */
    private void loadStopTimes() {
        ApiClient.getApiService().getStopTimes().enqueue(new Callback<StopTimeModel>() {
            @Override
            public void onFailure(Call<StopTimeModel> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<StopTimeModel> call, Response<StopTimeModel> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus()) {
                    setStopTimers(response.body().getStopTimmer());


                }

            }
        });
    }

    private void setStopTimers(List<StopTimmer> stopTimmer) {
        this.stopTimers = stopTimmer;
    }

    /**
     * Stops polling and blinking; a pending closeStatusCheck is left to onDestroy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacks(reload);
        handler.removeCallbacks(blinkRunnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        rvMain = findViewById(R.id.rvMain);
        setSupportActionBar(toolbar);
        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        tvLive = findViewById(R.id.tvLive);
        tvLiveShadow = findViewById(R.id.tvLiveShadow);
        statusImage = findViewById(R.id.ivStatus);
        closeCard = findViewById(R.id.closeCard);
        closeDateText = findViewById(R.id.tvCloseDate);
        closeDayText = findViewById(R.id.tvCloseDay);
        setTitle("2D Live");

        setText = findViewById(R.id.tvLiveSet);
        valueText = findViewById(R.id.tvLiveValue);
        resultText = findViewById(R.id.tvLiveResult);
        timeText = findViewById(R.id.tvLiveTime);
        lastUpdateText = findViewById(R.id.tvLiveLastUpdate);


        // The adapter starts empty. Later responses replace histories and pass the new list in
        // through setData.
        histories = new ArrayList<>(0);
        adapter = new Won2DHistoryAdapter(histories,this);

        rvMain.setLayoutManager(new LinearLayoutManager(this));

        rvMain.setHasFixedSize(true);

        rvMain.setAdapter(adapter);


        // Created on the main thread in onCreate, so every posted runnable runs on the main thread
        // and may touch views.
        handler = new Handler();
        stopTimers = new ArrayList<>();



        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        currentDate = sdf.format(new Date());
        SimpleDateFormat stf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        currentTime = stf.format(new Date());

        Log.d("currDate::::", currentDate);
        Log.d("currTime::::", currentTime);


        // Entry point of the whole cycle; the rest of setup is driven by its response.
        loadCloseStatus();

    }

    /**
     * Decides between the closed display and the live polling path. Retrofit delivers these
     * callbacks on the main thread, so the views are updated directly.
     */
    private void loadCloseStatus() {

        // This method runs again after failures and from closeStatusCheck, so the HUD is only
        // shown when it is not already up.
        if (!progressHud.isShowing()){
            progressHud.show();
        }
        ApiClient.getApiService().getCloseStatus().enqueue(new Callback<CloseStatus>() {
            @Override
            public void onFailure(Call<CloseStatus> call, Throwable t) {
                // Retries the same request at once, with no delay, while the HUD stays shown.
                loadCloseStatus();
            }

            @Override
            public void onResponse(Call<CloseStatus> call, Response<CloseStatus> response) {
                if (!response.isSuccessful()) {
                    progressHud.dismiss();
                    Toast.makeText(MainActivity.this, "Error!", Toast.LENGTH_SHORT).show();
                    return;

                }

                if (response.body() == null) {
                    progressHud.dismiss();
                    return;
                }
                if (response.body().getStatus()) {
                    statusImage.setImageResource(R.drawable.ic_correct);
                    closeCard.setVisibility(View.VISIBLE);
                    // The reason is split on ':'; for a reason "A:B", closeDateText gets "A" and
                    // closeDayText gets "B".
                    String[] splitReason = response.body().getReason().split(":");

                    closeDateText.setText(splitReason[0]);
                    closeDayText.setText(splitReason[1]);

                    progressHud.dismiss();
                    histories = response.body().getHistory();
                   
                    // Fallback stamp from the launch date and time. The next block overwrites it
                    // with the first history entry's date and time when there is one.
                    lastUpdateText.setText(String.format("Updated: %s", currentDate + " " + currentTime));

                    if (histories.size() > 0) {
                        lastUpdateText.setText(String.format("Updated: %s", histories.get(0).getDate() + " " + histories.get(0).getTime()));
                        tvLive.setText(histories.get(0).getTwod());
                        tvLiveShadow.setText(histories.get(0).getTwod());
                        timeText.setText(histories.get(0).getTime());
                        setText.setText(histories.get(0).getSet());
                        valueText.setText(histories.get(0).getVal());
                        resultText.setText(histories.get(0).getTwod());
                        tvLive.setVisibility(View.VISIBLE);
                        tvLiveShadow.setVisibility(View.VISIBLE);
                        setText.setVisibility(View.VISIBLE);
                        valueText.setVisibility(View.VISIBLE);
                        // The newest entry now fills the live views, so it is removed and only the
                        // older entries reach the list.
                        histories.remove(0);
                    }


                    adapter.setData(histories);
                } else {
                    closeCard.setVisibility(View.GONE);
                    // These calls only enqueue requests or post runnables, so they return before
                    // any answer arrives.
                    loadStopTimes();
                            loadTwod();
                            scheduleRefresh();
                            // Here blinkStop still holds the last applied value, because the
                            // loadTwod answer is handled later on this same thread. On the first
                            // run it is false and blinking starts. On a re-check after a stop it
                            // is still true, so this call removes the reload just posted and arms
                            // closeStatusCheck again.
                            refreshDisplay(currentTime,currentDate);
                    // The history request also dismisses the HUD shown at the top of this method.
                    loadHistory("TH", currentDate);

                }
            }
        });


    }





    /**
     * One poll step: requests the live value, then arms the next step one second later without
     * waiting for the answer.
     */
    private void refreshAll() {
        loadTwod();
        scheduleRefresh();
    }


    /**
     * A failed request is retried at once, and a null body leaves the display as it was.
     */
    private void loadTwod() {
        ApiClient.getApiService().getTwod().enqueue(new Callback<Twod>() {
            @Override
            public void onFailure(Call<Twod> call, Throwable t) {
                loadTwod();
            }

            @Override
            public void onResponse(Call<Twod> call, Response<Twod> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().getStatus()) {
                    applyData(response.body().getData());
                } else {
                    resetDisplay();
                }

            }
        });
    }

    /**
     * Copies the live answer into the views. It also updates blinkStop, which only refreshDisplay
     * reads.
     */
    private void applyData(Data data) {
        last_twod_val = data.getTwod();
        tvLive.setText(last_twod_val);
        tvLiveShadow.setText(last_twod_val);
        setText.setText(data.getSet());
        valueText.setText(data.getValue());
        timeText.setText(data.getCurrentBreakTime());
        blinkStop = data.getBlinkStop();
        lastUpdateText.setText(String.format("Updated: %s", data.getD()));
    }
    /**
     * reload already runs on the main thread, so runOnUiThread executes refreshAll immediately
     * rather than queueing it.
     */
    private void postRefresh() {
        runOnUiThread(() -> refreshAll());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Removes all three runnables so none can fire against views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(reload);
        handler.removeCallbacks(blinkRunnable);
        handler.removeCallbacks(closeStatusCheck);
    }

    /**
     * Each menu item opens ForShowAc and passes the item's own id as the "id" extra. The base
     * class result is then returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.calendar:
                startActivity(new Intent(this, ForShowAc.class).putExtra("id", R.id.calendar));
                break;

            case R.id.threeD:
                startActivity(new Intent(this, ForShowAc.class).putExtra("id", R.id.threeD));
                break;

            case R.id.menu_holiday:
                startActivity(new Intent(this, ForShowAc.class).putExtra("id", R.id.menu_holiday));
                break;

            case R.id.menu_Privacy:
                startActivity(new Intent(this, ForShowAc.class).putExtra("id", R.id.menu_Privacy));

                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
