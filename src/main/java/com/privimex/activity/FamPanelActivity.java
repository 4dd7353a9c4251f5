/*
 * Lets a signed-in user bid on one family panel group of three-digit numbers for the game stored
 * in the "myKey" preferences. onCreate reads the game settings, polls the balance every second
 * through getBalance, and fills list from 35 comma-separated string resources. Typing a number in
 * edtNo runs getCycleList, which fills cycleList with that number's group and sets num1; setTotal
 * then shows group size times edtAmt. Submitting must pass validateField and the checkEditClick
 * throttle. alertDialog then shows the deduction from the latest polled balance, and Save calls
 * sendSavedData and restarts the activity.
 */
package com.privimex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privimex.Api.ApiServices;
import com.privimex.Model.BalanceModel;
import com.privimex.Model.SendDataModel;
import com.privimex.R;
import com.privimex.adapter.CycleListAdapter;
import com.privimex.adapter.SingleSpAdapter;
import com.privimex.adminactivity.MilanNightActivity;
import com.privimex.constants.Constants;
import com.privimex.constants.DataBaseHelper;
import com.privimex.modeladmin.GameModel;
import com.privimex.utils.UserSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity for the family panel bid form. It is also the listener of the session spinner, whose
 * onItemSelected near the end refreshes the two selection strings.
 */
public class FamPanelActivity extends AppCompatActivity  implements AdapterView.OnItemSelectedListener {
    /**
     * Single-item adapters for the session spinner. Only one of them is attached, chosen by the
     * open_close preference, so the user never sees the other session.
     */
    String[] spinnerTextOpen = {"open"};
    String[] spinnerTextClose = {"close"};
    private EditText editTextPoints;
    private Spinner spinner, spinnerNumber;
    ArrayAdapter<String> adpter;
    private LinearLayout lay2;
    private TextView textNumbers, textProceed, textGameName, textDate, textFamPanelBalance;
    /**
     * balance stays null until the first getBalance reply, and alertDialog refuses to open while
     * it is null. num1 holds the whole group string that is sent with the bid.
     */
    private String GameName, GameId, balance, user_ids, num1, successMessage,time;
    private String spinnerGetNumber, spinnerGetText;
    public String open_close, saveApi, timeSlot;
    /**
     * edtNo holds the three-digit number the user types, and edtAmt holds the points staked on
     * each member of its group.
     */
    EditText edtNo, edtAmt;
    ArrayList registrationDataModelArrayList = new ArrayList();
    Button buttonAdd;
    private ImageView back_imageview;
    Button buttonSubmit;
    private ProgressBar progressBar;
    SingleSpAdapter singleSpAdapter;
    TextView txtTotal, txtError, txtSubmit;
    RecyclerView recycleView;
    int numcount;
    int afterBal;
    CycleListAdapter cycleListAdapter;
    ListView show_list;
    /**
     * Main-thread handler shared by the balance poll and the delayed dialog in textProceed. onStop
     * removes only balancePoll, so a pending delayed dialog can still fire.
     */
    Handler handler = new Handler();
    Runnable balancePoll;
    /**
     * Kept as a field so the listeners of the dialog buttons can dismiss it. alertDialog replaces
     * it each time it opens.
     */
    AlertDialog dialog;
    SQLiteDatabase msqliteDatabase;
    private DataBaseHelper dataBaseHelper;
    private TextView textViewTotalGames, textViewTotalAmount, textAlertHeading, textViewBalanceBeforeDeduction, textViewBalanceAfterDeduction;
    Button dialogSaveBtn, dialogCancelBtn;
    private String total_Amount, total_Game_number, updatedBalance;
    private UserSessionManager sessionManager;
    /**
     * Time of the last accepted submit, in SystemClock.elapsedRealtime milliseconds. It starts at
     * 0, so the first click after boot is accepted unless the device booted under 1.5 s ago.
     */
    private long mLastClickEditTime;
    private String openTimeGameStatus;
    /**
     * Every valid number, in resource order. edtNo text counts only if it is one of these, and the
     * positions here feed spinnerNumber and the group count in its listener.
     */
    ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fam_panel);
        // Every game setting comes from the "myKey" preferences and defaults to an empty string. A
        // missing key therefore means not "close" (the open session) and not "saveStar" (a normal
        // game).
        SharedPreferences prefs = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = prefs.getString("gameName", "");
        GameId = prefs.getString("gameId", "");
        open_close = prefs.getString("open_close", "");
        saveApi = prefs.getString("saveApi", "");
        timeSlot = prefs.getString("timeSlot", "");
        openTimeGameStatus = prefs.getString("openTimeGameStatus", "");
        spinner = findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);

        // Any value other than "close", the empty string included, gives the open list.
        if (open_close.equals("close")) {
            adpter = new ArrayAdapter<>(this, R.layout.spinner_list, spinnerTextClose);
            spinner.setAdapter(adpter);
        } else {
            adpter = new ArrayAdapter<>(this, R.layout.spinner_list, spinnerTextOpen);
            spinner.setAdapter(adpter);
        }


        // The session is fixed by the preference, and disabling the spinner keeps the user from
        // changing it.
        spinner.setEnabled(false);

        textDate = findViewById(R.id.textDate);
        // Today's date in the device's default time zone, formatted as day-month-year with dashes.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateandTime = sdf.format(new Date());
        textDate.setText(currentDateandTime);

        // Star games skip the open-time check. Other games ask the server and leave this screen if
        // betting is off.
        if(!saveApi.equals("saveStar")){
            checkgametimestatus(GameId);
        }
        textFamPanelBalance = findViewById(R.id.textFamPanelBalance);
        // balance is still null at this point, so the field starts empty until the first poll
        // reply fills it.
        textFamPanelBalance.setText(balance);
        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);


        sessionManager = new UserSessionManager(getBaseContext());
        // get user data from session
        HashMap<String, String> user = sessionManager.getUserDetails();

        // user_ids is read before the poll is posted, because every getBalance call and the bid
        // use it.
        user_ids = user.get("userid");
        // Polls the balance every second while the screen is shown: onStop removes the Runnable
        // and onRestart posts it again. Each tick builds a new Retrofit client.
        handler.postDelayed(balancePoll = new Runnable() {
            @Override
            public void run() {
                getBalance(user_ids);
                handler.postDelayed(this, 1000);
            }
        }, 1000);

        // Holds "open" or "close", which is sent as the session argument in sendSavedData.
        spinnerGetText = spinner.getSelectedItem().toString();


        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opnBackPage();
            }
        });


        dataBaseHelper = new DataBaseHelper(this);

        msqliteDatabase = dataBaseHelper.clearData();

        // initView must run before the spinnerNumber setup below, because it is what finds
        // spinnerNumber, edtNo, edtAmt and the other form views.
        initView();
        lay2 = findViewById(R.id.lay2);
        // The group preview row stays hidden until spinnerNumber selects a group.
        lay2.setVisibility(View.GONE);
        textNumbers = findViewById(R.id.textNumbers);
        textNumbers.setVisibility(View.INVISIBLE);
        textProceed = findViewById(R.id.textProceed);
        textProceed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Starts a fresh balance request, but the dialog below reads whatever balance is
                // stored when it runs. The 1 s delay gives the reply time to arrive. Like txtSubmit,
                // it opens the dialog at most once per 1500 ms.
                getBalance(user_ids);
                if (validateField() && !checkEditClick()) {

                    handler.postDelayed(new Runnable() {
                        public void run() {
                            alertDialog();
                        }
                    }, 1000);
                }
            }
        });


        // Resource order must match the group checks in the spinnerNumber listener (group 1 is
        // numFamPanel111 ... group 35 is numFamPanel555).
        Collections.addAll(list, getString(R.string.numFamPanel111).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel112).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel113).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel114).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel115).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel122).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel123).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel124).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel125).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel133).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel134).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel135).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel144).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel145).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel155).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel222).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel223).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel224).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel225).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel233).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel234).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel235).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel244).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel245).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel255).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel333).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel334).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel335).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel344).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel345).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel355).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel444).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel445).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel455).split(","));
        Collections.addAll(list, getString(R.string.numFamPanel555).split(","));
        // Position 0 is the first entry of list itself, so that number cannot be picked from the
        // spinner. Every other entry can be picked.
        ArrayAdapter<String> adpternum = new ArrayAdapter<String>(this, R.layout.spinner_list, list) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
        };
        spinnerNumber.setAdapter(adpternum);
        spinnerNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
                // split(",") adds one item per member, so a picked position becomes its group's
                // place: the number of group heads (first members) up to that position.
                if (position > 0) {
                    int group = 0;
                    // For example, if group 1 takes positions 0 to 3, then position 3 counts one
                    // head (position 0) and gives 1. Position 4 is the next head, counts two and
                    // gives 2. Each getCycleList call in this loop also overwrites num1, which the
                    // matching branch below sets again.
                    for (String number : list.subList(0, position + 1)) {
                        if (getCycleList(number).get(0).equals(number)) group++;
                    }
                    position = group;
                }

                // Each group shows its resource and sets numcount to its size. The four-member
                // groups are 1, 16, 26, 32 and 35, and the rest have six or eight. num1 is later
                // sent with the bid, but typing in edtNo overwrites it through getCycleList().
                if (position == 0) {
                    // The initial selection at position 0, made when the adapter is attached,
                    // hides the preview and clears num1.
                    lay2.setVisibility(View.INVISIBLE);
                    textNumbers.setVisibility(View.INVISIBLE);
                    num1="";
                }
                if (position == 1) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel111);
                    numcount = 4;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 2) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel112);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 3) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel113);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 4) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel114);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 5) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel115);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 6) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel122);
                    numcount = 8;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 7) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel123);
                    numcount = 8;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 8) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel124);
                    numcount = 8;
                    num1 = textNumbers.getText().toString();

                }
                if (position == 9) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel125);
                    numcount = 8;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 10) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel133);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 11) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel134);
                    numcount = 8;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 12) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel135);
                    numcount = 8;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 13) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel144);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 14) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel145);
                    numcount = 8;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 15) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel155);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 16) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel222);
                    numcount = 4;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 17) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel223);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 18) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel224);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 19) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel225);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 20) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel233);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 21) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel234);
                    numcount = 8;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 22) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel235);
                    numcount = 8;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 23) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel244);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 24) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel245);
                    numcount = 8;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 25) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel255);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 26) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel333);
                    numcount = 4;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 27) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel334);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 28) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel335);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 29) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel344);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 30) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel345);
                    numcount = 8;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 31) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel355);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 32) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel444);
                    numcount = 4;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 33) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel445);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 34) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel455);
                    numcount = 6;
                    num1 = textNumbers.getText().toString();
                }
                if (position == 35) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel555);
                    numcount = 4;
                    num1 = textNumbers.getText().toString();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Both selections are read once at startup. When the bid is saved, spinnerGetNumber is
        // replaced by the edtNo text.
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
        spinnerGetText = spinner.getSelectedItem().toString();

        editTextPoints = findViewById(R.id.editTextPoints);
    }




    /**
     * Asks the server whether betting is open for this game. A 200 reply whose time is "off" opens
     * NavigationDrawerActivity and finishes this screen. Other codes do nothing, and a transport
     * failure is ignored.
     */
    private void checkgametimestatus(String game_id) {

        // A new Retrofit client is built for each call, in the same way as in getBalance and
        // sendSavedData.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<GameModel> call = api.checkgametimestatus(game_id);
        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                // Codes other than 200 are ignored here. Only a null response shows the toast.
                if (response != null) {
                    if (response.code() == 200) {
                        GameModel gameModel = response.body();
                        // getTime() must not be null or equals throws; an empty body also throws,
                        // on gameModel.
                        time = gameModel.getTime();
                        // Any value other than "off" leaves the user on this screen.
                        if (time.equals("off")) {
                            Intent intent = new Intent(FamPanelActivity.this, NavigationDrawerActivity.class);
                            startActivity(intent);
                            // finish removes this screen, so Back from NavigationDrawerActivity
                            // does not return to a closed game.
                            finish();
                        }
                    }

                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Fetches the user's balance asynchronously. A 200 reply updates balance, the on-screen
     * figure, updatedBalance and the "updatedBalance" key of the "myKeyAmountupdatedBalance"
     * preferences; other codes and failures leave all of them unchanged. The one-second poll and
     * every dialog step call this method, so several requests can be in flight at once and the
     * last reply to arrive wins.
     */
    private void getBalance(String user_ids) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = api.getBalance(user_ids);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();
                        textFamPanelBalance.setText(balance);
                        // updatedBalance mirrors balance. alertDialog shows it as the
                        // before-deduction figure while it computes from balance, so the two
                        // agree.
                        updatedBalance = balance;
                        SharedPreferences mysharePref = getSharedPreferences("myKeyAmountupdatedBalance", MODE_PRIVATE);
                        SharedPreferences.Editor myEditor = mysharePref.edit();
                        myEditor.putString("updatedBalance", updatedBalance);
                        // apply writes asynchronously, so the stored value can briefly lag behind
                        // the field.
                        myEditor.apply();
                    }
                } else {
                    Toast.makeText(FamPanelActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back opens MilanNightActivity instead of the previous entry in the task, the same as the
        // back icon.
        opnBackPage();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onCreate posts the first tick itself, so only a return from the stopped state needs
        // this. Posting from onStart would double-post on the first launch, since onStart also
        // follows onCreate.
        handler.postDelayed(balancePoll, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the poll while the screen is hidden, so no balance requests run in the background.
        handler.removeCallbacks(balancePoll);
    }

    private void opnBackPage() {
        // Opens MilanNightActivity and finishes this activity, so the form and its entries are
        // dropped.
        Intent intent = new Intent(this, MilanNightActivity.class);
        startActivity(intent);
        finish();
    }



    /**
     * Builds and shows the confirmation dialog from the stored balance and the form. It computes
     * the stake as group size times points and the balance left after it, and wires Save to
     * sendSavedData. txtSubmit calls it directly and textProceed after a 1 s delay; both callers
     * have passed validateField first.
     */
    public void alertDialog() {
        // Until the first balance reply arrives there is nothing to deduct from.
        if (balance == null) {
            showToast("Server error,Please try again");
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.submit_alert_layout, null);
        dialogBuilder.setView(dialogView);
        // Requests a fresh balance for later use. Because the reply arrives asynchronously, the
        // figures below still use the value already stored.
        getBalance(user_ids);

        dialogSaveBtn = dialogView.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = dialogView.findViewById(R.id.dialogCancelBtn);

        textAlertHeading = dialogView.findViewById(R.id.textAlertHeading);
        textViewTotalGames = dialogView.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = dialogView.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = dialogView.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = dialogView.findViewById(R.id.textViewBalanceAfterDeduction);

        String point = edtAmt.getText().toString();
        // Throws NumberFormatException if balance is not an integer. validateField() has already
        // made sure edtAmt is an integer of at least 5.
        int ibal = Integer.parseInt(balance);
        int intpoint = Integer.parseInt(point);
        // Example: a balance of "500", 10 points and an 8-member group give an inttotalAmount of
        // 80 and an afterBal of 420.
        int inttotalAmount = cycleList.size() * intpoint;
        afterBal = ibal - inttotalAmount;

        textAlertHeading.setText(GameName);
        // Each dialog covers a single group, so the game count shown here is fixed at 1.
        textViewTotalGames.setText("1");
        textViewTotalAmount.setText(String.valueOf(inttotalAmount));
        // getBalance sets updatedBalance together with balance, so the before-deduction figure
        // matches ibal.
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel refreshes the balance and closes the dialog, leaving the form filled so
                // the user can edit it.
                getBalance(user_ids);
                dialog.dismiss();

            }
        });
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String point = edtAmt.getText().toString();
                // The number saved is the typed edtNo text, not the spinner selection. num1 is the
                // group string last set by getCycleList or by the spinner listener.
                spinnerGetNumber = edtNo.getText().toString();
                sendSavedData(user_ids, GameId, spinnerGetNumber, point, spinnerGetText, num1);

                // Recreates this screen so the next bid starts from an empty form. finish comes
                // before startActivity, and each is followed by overridePendingTransition(0, 0) to
                // suppress both transition animations.
                Intent i = new Intent(FamPanelActivity.this, FamPanelActivity.class);

                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
                dialog.dismiss();

            }
        });
        // The dialog is created only after both listeners are set, so the dialog field is assigned
        // before either button can be clicked.
        dialog = dialogBuilder.create();
        dialog.show();

    }

    /**
     * Posts the bid. Star games also send timeSlot through the seven-argument overload. Success is
     * only status "1" plus the exact message text "Bid Play Sucessfully" (spelled as written). Any
     * other 200 reply shows the server message in the error-style toast. Error codes and transport
     * failures show "Server error,Please try again".
     */
    private void sendSavedData(String user_ids, String gameId, String spinnerGetNumber, String point, String spinnerGetText, String num1) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<SendDataModel> call;
        if(saveApi.equals("saveStar")){
            // Both calls pass the same arguments, and star games add timeSlot from the
            // preferences.
            call = api.sendSavedFamilyPanelData(user_ids, gameId, spinnerGetNumber, point, spinnerGetText, num1,timeSlot);
        }else{
            call = api.sendSavedFamilyPanelData(user_ids, gameId, spinnerGetNumber, point, spinnerGetText, num1);
        }

        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                // isSuccessful accepts every 2xx code, but only 200 is handled, so any other 2xx
                // reply shows nothing.
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        String status = response.body().getStatus();
                        successMessage = response.body().getMesg();
                        if (status.equals("1") && successMessage.equals("Bid Play Sucessfully")) {

                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.rightsuccess_alert_layout,
                                    findViewById(R.id.toast_layout_root));

                            TextView toastTextView = layout.findViewById(R.id.textSuccessAlertHeading);
                            toastTextView.setText(successMessage);

                            final Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            // A local handler cancels the success toast after 2000 ms. Inside this
                            // block it hides the activity's handler field.
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toast.cancel();
                                }
                            }, 2000);

                            toast.setView(layout);
                            toast.show();


                        } else {


                            // Any other 200 reply reuses the error-style layout that showToast
                            // uses, shown for LENGTH_LONG.
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.success_alert_layout,
                                    findViewById(R.id.toast_layout_root));

                            TextView toastTextView = layout.findViewById(R.id.textSuccessAlertHeading);
                            toastTextView.setText(successMessage);

                            final Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(layout);
                            toast.show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Finds the form views and attaches the listeners that keep cycleList, the grid and txtTotal
     * in step with edtNo and edtAmt, plus the txtSubmit handler. It must run before any code in
     * onCreate that uses spinnerNumber.
     */
    private void initView() {
        editTextPoints = findViewById(R.id.editTextPoints);
        spinnerNumber = findViewById(R.id.spinnerNumber);
        edtNo = findViewById(R.id.edtNo);
        edtAmt = findViewById(R.id.edtAmt);
        txtTotal = findViewById(R.id.txtTotal);
        txtError = findViewById(R.id.txtError);
        txtSubmit = findViewById(R.id.txtSubmit);
        recycleView = findViewById(R.id.recycleView);
        edtNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Under three characters there is no full number yet, so the grid is emptied and
                // txtError is shown with whatever text it currently holds.
                if (s.length() < 3) {
                    txtError.setVisibility(View.VISIBLE);
                    cycleList = new ArrayList<>();
                    cycleListAdapter = new CycleListAdapter(FamPanelActivity.this, cycleList);
                    recycleView.setLayoutManager(new GridLayoutManager(FamPanelActivity.this, 4));
                    recycleView.setAdapter(cycleListAdapter);
                } else {
                    // A number not in list, such as "121", gives an empty grid, so both the total
                    // and the stake become 0.
                    if (list.contains(edtNo.getText().toString())) {
                        txtError.setVisibility(View.GONE);
                        // For example, if "123" is in list, getCycleList returns the
                        // numFamPanel123 group and sets num1 to it. The grid then shows that group
                        // four per row.
                        cycleList = getCycleList(edtNo.getText().toString());
                        cycleListAdapter = new CycleListAdapter(FamPanelActivity.this, cycleList);
                        recycleView.setLayoutManager(new GridLayoutManager(FamPanelActivity.this, 4));
                        recycleView.setAdapter(cycleListAdapter);
                    } else {
                        cycleList = new ArrayList<>();
                        cycleListAdapter = new CycleListAdapter(FamPanelActivity.this, cycleList);
                        recycleView.setLayoutManager(new GridLayoutManager(FamPanelActivity.this, 4));
                        recycleView.setAdapter(cycleListAdapter);
                        txtError.setText("Input don't have any cycles");
                        txtError.setVisibility(View.VISIBLE);
                    }

                }

                // Recomputes the total after every edit, even when cycleList is empty, so a
                // cleared number shows 0 once points are entered.
                setTotal();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field clears the total instead of calling setTotal, whose parse would
                // fail on the empty text.
                if (s.length() > 0) {
                    setTotal();
                } else {
                    txtTotal.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txtSubmit.setOnClickListener(view -> {
            getBalance(user_ids);
            if (validateField()) {
                // Opens the dialog at most once per 1500 ms, so a double tap does not stack
                // dialogs.
                if (!checkEditClick()) {
                    alertDialog();
                }
            }
        });
    }

    /**
     * Members of the group for the current edtNo text. The edtNo watcher replaces this list rather
     * than editing it. Its size times points gives both txtTotal and the stake in the dialog.
     */
    ArrayList<String> cycleList = new ArrayList<>();

    // Returns the family panel group containing the given number and stores it in num1
    private ArrayList<String> getCycleList(String s) {

        // A local list hides the field list of all numbers here, and each call builds a new list
        // from the matching resource.
        ArrayList<String> list = new ArrayList<>();
        // Branches are tried in order and the first match wins, each naming the numbers mapped to
        // one resource. Input that matches no branch returns an empty list and leaves num1
        // unchanged.
        if (s.equals("111") || s.equals("116") || s.equals("166") || s.equals("666")) {
            Collections.addAll(list, getString(R.string.numFamPanel111).split(","));
            num1 = getString(R.string.numFamPanel111);
        } else if (s.equals("112") || s.equals("117") || s.equals("126") || s.equals("167") || s.equals("266") || s.equals("667")) {
            Collections.addAll(list, getString(R.string.numFamPanel112).split(","));
            num1 = getString(R.string.numFamPanel112);
        } else if (s.equals("113") || s.equals("118") || s.equals("136") || s.equals("168") || s.equals("366") || s.equals("668")) {
            Collections.addAll(list, getString(R.string.numFamPanel113).split(","));
            num1 = getString(R.string.numFamPanel113);
        } else if (s.equals("114") || s.equals("119") || s.equals("146") || s.equals("169") || s.equals("466") || s.equals("669")) {
            Collections.addAll(list, getString(R.string.numFamPanel114).split(","));
            num1 = getString(R.string.numFamPanel114);
        } else if (s.equals("115") || s.equals("110") || s.equals("156") || s.equals("160") || s.equals("566") || s.equals("660")) {
            Collections.addAll(list, getString(R.string.numFamPanel115).split(","));
            num1 = getString(R.string.numFamPanel115);
        } else if (s.equals("122") || s.equals("127") || s.equals("177") || s.equals("226") || s.equals("267") || s.equals("677")) {
            Collections.addAll(list, getString(R.string.numFamPanel122).split(","));
            num1 = getString(R.string.numFamPanel122);
        } else if (s.equals("123") || s.equals("128") || s.equals("137") || s.equals("178") || s.equals("236") || s.equals("268") || s.equals("367") || s.equals("678")) {
            Collections.addAll(list, getString(R.string.numFamPanel123).split(","));
            num1 = getString(R.string.numFamPanel123);
        } else if (s.equals("124") || s.equals("129") || s.equals("147") || s.equals("179") || s.equals("246") || s.equals("269") || s.equals("467") || s.equals("679")) {
            Collections.addAll(list, getString(R.string.numFamPanel124).split(","));
            num1 = getString(R.string.numFamPanel124);
        } else if (s.equals("125") || s.equals("120") || s.equals("157") || s.equals("170") || s.equals("256") || s.equals("260") || s.equals("567") || s.equals("670")) {
            Collections.addAll(list, getString(R.string.numFamPanel125).split(","));
            num1 = getString(R.string.numFamPanel125);
        } else if (s.equals("133") || s.equals("138") || s.equals("188") || s.equals("336") || s.equals("368") || s.equals("688")) {
            Collections.addAll(list, getString(R.string.numFamPanel133).split(","));
            num1 = getString(R.string.numFamPanel133);
        } else if (s.equals("134") || s.equals("139") || s.equals("148") || s.equals("189") || s.equals("346") || s.equals("369") || s.equals("468") || s.equals("689")) {
            Collections.addAll(list, getString(R.string.numFamPanel134).split(","));
            num1 = getString(R.string.numFamPanel134);
        } else if (s.equals("135") || s.equals("130") || s.equals("158") || s.equals("180") || s.equals("356") || s.equals("360") || s.equals("568") || s.equals("680")) {
            Collections.addAll(list, getString(R.string.numFamPanel135).split(","));
            num1 = getString(R.string.numFamPanel135);
        } else if (s.equals("144") || s.equals("149") || s.equals("199") || s.equals("446") || s.equals("469") || s.equals("699")) {
            Collections.addAll(list, getString(R.string.numFamPanel144).split(","));
            num1 = getString(R.string.numFamPanel144);
        } else if (s.equals("145") || s.equals("140") || s.equals("159") || s.equals("190") || s.equals("456") || s.equals("460") || s.equals("569") || s.equals("690")) {
            Collections.addAll(list, getString(R.string.numFamPanel145).split(","));
            num1 = getString(R.string.numFamPanel145);
        } else if (s.equals("155") || s.equals("100") || s.equals("150") || s.equals("556") || s.equals("560") || s.equals("600")) {
            Collections.addAll(list, getString(R.string.numFamPanel155).split(","));
            num1 = getString(R.string.numFamPanel155);
        } else if (s.equals("222") || s.equals("227") || s.equals("277") || s.equals("777")) {
            Collections.addAll(list, getString(R.string.numFamPanel222).split(","));
            num1 = getString(R.string.numFamPanel222);
        } else if (s.equals("223") || s.equals("228") || s.equals("237") || s.equals("278") || s.equals("377") || s.equals("778")) {
            Collections.addAll(list, getString(R.string.numFamPanel223).split(","));
            num1 = getString(R.string.numFamPanel223);
        } else if (s.equals("224") || s.equals("229") || s.equals("247") || s.equals("279") || s.equals("477") || s.equals("779")) {
            Collections.addAll(list, getString(R.string.numFamPanel224).split(","));
            num1 = getString(R.string.numFamPanel224);
        } else if (s.equals("225") || s.equals("220") || s.equals("257") || s.equals("270") || s.equals("577") || s.equals("770")) {
            Collections.addAll(list, getString(R.string.numFamPanel225).split(","));
            num1 = getString(R.string.numFamPanel225);
        } else if (s.equals("233") || s.equals("238") || s.equals("288") || s.equals("337") || s.equals("378") || s.equals("788")) {
            Collections.addAll(list, getString(R.string.numFamPanel233).split(","));
            num1 = getString(R.string.numFamPanel233);
        } else if (s.equals("234") || s.equals("239") || s.equals("248") || s.equals("289") || s.equals("347") || s.equals("379") || s.equals("478") || s.equals("789")) {
            Collections.addAll(list, getString(R.string.numFamPanel234).split(","));
            num1 = getString(R.string.numFamPanel234);
        } else if (s.equals("235") || s.equals("230") || s.equals("258") || s.equals("280") || s.equals("357") || s.equals("370") || s.equals("578") || s.equals("780")) {
            Collections.addAll(list, getString(R.string.numFamPanel235).split(","));
            num1 = getString(R.string.numFamPanel235);
        } else if (s.equals("244") || s.equals("249") || s.equals("299") || s.equals("447") || s.equals("479") || s.equals("799")) {
            Collections.addAll(list, getString(R.string.numFamPanel244).split(","));
            num1 = getString(R.string.numFamPanel244);
        } else if (s.equals("245") || s.equals("240") || s.equals("259") || s.equals("290") || s.equals("457") || s.equals("470") || s.equals("579") || s.equals("790")) {
            Collections.addAll(list, getString(R.string.numFamPanel245).split(","));
            num1 = getString(R.string.numFamPanel245);
        } else if (s.equals("255") || s.equals("200") || s.equals("250") || s.equals("557") || s.equals("570") || s.equals("700")) {
            Collections.addAll(list, getString(R.string.numFamPanel255).split(","));
            num1 = getString(R.string.numFamPanel255);
        } else if (s.equals("333") || s.equals("338") || s.equals("388") || s.equals("888")) {
            Collections.addAll(list, getString(R.string.numFamPanel333).split(","));
            num1 = getString(R.string.numFamPanel333);
        } else if (s.equals("334") || s.equals("339") || s.equals("348") || s.equals("389") || s.equals("488") || s.equals("889")) {
            Collections.addAll(list, getString(R.string.numFamPanel334).split(","));
            num1 = getString(R.string.numFamPanel334);
        } else if (s.equals("335") || s.equals("330") || s.equals("358") || s.equals("380") || s.equals("588") || s.equals("880")) {
            Collections.addAll(list, getString(R.string.numFamPanel335).split(","));
            num1 = getString(R.string.numFamPanel335);
        } else if (s.equals("344") || s.equals("349") || s.equals("399") || s.equals("448") || s.equals("489") || s.equals("899")) {
            Collections.addAll(list, getString(R.string.numFamPanel344).split(","));
            num1 = getString(R.string.numFamPanel344);
        } else if (s.equals("345") || s.equals("340") || s.equals("359") || s.equals("390") || s.equals("458") || s.equals("480") || s.equals("589") || s.equals("890")) {
            Collections.addAll(list, getString(R.string.numFamPanel345).split(","));
            num1 = getString(R.string.numFamPanel345);
        } else if (s.equals("355") || s.equals("300") || s.equals("350") || s.equals("558") || s.equals("580") || s.equals("800")) {
            Collections.addAll(list, getString(R.string.numFamPanel355).split(","));
            num1 = getString(R.string.numFamPanel355);
        } else if (s.equals("444") || s.equals("449") || s.equals("499") || s.equals("999")) {
            Collections.addAll(list, getString(R.string.numFamPanel444).split(","));
            num1 = getString(R.string.numFamPanel444);
        } else if (s.equals("445") || s.equals("440") || s.equals("459") || s.equals("490") || s.equals("599") || s.equals("990")) {
            Collections.addAll(list, getString(R.string.numFamPanel445).split(","));
            num1 = getString(R.string.numFamPanel445);
        } else if (s.equals("455") || s.equals("400") || s.equals("450") || s.equals("559") || s.equals("590") || s.equals("900")) {
            Collections.addAll(list, getString(R.string.numFamPanel455).split(","));
            num1 = getString(R.string.numFamPanel455);
        } else if (s.equals("555") || s.equals("000") || s.equals("500") || s.equals("550")) {
            Collections.addAll(list, getString(R.string.numFamPanel555).split(","));
            num1 = getString(R.string.numFamPanel555);
        }
        return list;

    }

    /**
     * Shows cycleList size times edtAmt in txtTotal; for example, 6 members at 10 points shows 60.
     * A parse failure, such as empty or non-numeric points or a value beyond int range, is caught
     * and leaves the previous total showing.
     */
    private void setTotal() {

        try {
            int point = Integer.parseInt(edtAmt.getText().toString());
            int tot = cycleList.size() * point;
            txtTotal.setText(String.valueOf(tot));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for a click that comes within 1500 ms of the last accepted one, and only
     * accepted clicks move the timestamp. Example: after a click accepted at 10000 ms, a click at
     * 11000 is rejected, and one at 11600 is accepted because the window still counts from 10000.
     */
    private boolean checkEditClick() {
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) {
            return true;
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Checks run in order and stop at the first failure. The number must be non-empty and be a
     * member of list. Points must be an integer of at least 5, despite the message. Points that
     * are not digits or overflow int are not valid.
     */
    private boolean validateField() {
        // flg becomes 1 through showToast on the first failing check, so 0 means every check
        // passed.
        int flg = 0;

        try {
            if (edtNo.getText().toString().trim().isEmpty()) {
                flg = showToast("Bidding number can't be empty");
            } else if (edtNo.getText().toString().length() < 2 || !list.contains(edtNo.getText().toString())) {
                flg = showToast("Bidding point not valid");
            } else if (edtAmt.getText().toString().trim().isEmpty() || Integer.parseInt(edtAmt.getText().toString()) < 5) {
                flg = showToast("Bidding point must be greater than 5");
            }
        } catch (NumberFormatException e) {
            flg = showToast("Bidding point not valid");
        }
        return flg <= 0;
    }

    /**
     * Shows s as a centred custom toast using the alert layout and returns 1, so validateField can
     * record a failure in the same statement.
     */
    private int showToast(String s) {

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.success_alert_layout,
                findViewById(R.id.toast_layout_root));

        TextView toastTextView = layout.findViewById(R.id.textSuccessAlertHeading);
        toastTextView.setText(s);

        final Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
        return 1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Runs for the session spinner and refreshes both selection strings; saving later replaces
        // spinnerGetNumber with the edtNo text.
        spinnerGetText = spinner.getSelectedItem().toString();
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
