/*
 * Runs a bidding screen for a family of two-digit numbers. The user picks a family from a spinner
 * or types a member number, and enters points; the screen shows the family's members in a grid and
 * a running total. It reads the game id and name from shared preferences and asks the server
 * whether the game time is "off", leaving the screen if so. While the screen is visible, a handler
 * polls the server for the balance every second and stores it in a field and in preferences.
 * Submitting validates the input, opens a confirmation dialog built from that balance, and on save
 * sends the bid and restarts the screen.
 */
package com.privimex.activity;

import android.content.Context;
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

public class FamilyJodiActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    EditText edtNo, edtAmt;
    private EditText editTextPoints;
    TextView txtTotal, txtError, txtSubmit;
    Button buttonSubmit;
    RecyclerView recycleView;
    CycleListAdapter cycleListAdapter;
    ListView show_list;
    /**
     * balance holds the latest server balance as text and stays null until the first reply; num1
     * holds the comma-separated family string that is sent with the bid; spinnerGetNumber is
     * overwritten with the typed number just before sending.
     */
    private String num1, GameId, spinnerGetNumber, spinnerGetText, user_ids, balance, GameName, time, openTimeGameStatus, open_close, total_Game_number, total_Amount, updatedBalance, successMessage;
    private TextView textDate,textGame,textGameName, textFamilyJodiBalance,textProceed, textNumbers, textAlertHeading, textViewTotalGames, textViewTotalAmount, textViewBalanceBeforeDeduction, textViewBalanceAfterDeduction;
    private Spinner spinnerNumber;
    /**
     * Balance minus the dialog's total; it is computed for display only and can be negative, since
     * no check here stops that.
     */
    int  afterBal;
    private ProgressBar progressBar;
    private ImageView back_imageview,menuHome,menuRefresh;
    private LinearLayout lay2;
    Button dialogSaveBtn, dialogCancelBtn;
    AlertDialog dialog;
    private UserSessionManager sessionManager;
    private DataBaseHelper dataBaseHelper;
    SQLiteDatabase msqliteDatabase;
    ArrayList registrationDataModelArrayList = new ArrayList<>();
    /**
     * Created on the main thread during construction, so the balance poll, the delayed dialog and
     * their UI updates all run on the main thread.
     */
    Handler handler = new Handler();
    Runnable balancePoll;
    /**
     * Elapsed-realtime stamp of the last accepted submit tap; 0 lets the first tap through.
     */
    private long mLastClickEditTime = 0;
    ArrayAdapter<String> adpter;
    /**
     * Every member of all ten families, in resource order; it backs the spinner and decides which
     * typed numbers are accepted.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Members of the family for the typed number; its size times the points gives txtTotal, and it
     * is replaced, not cleared, on each edit.
     */
    ArrayList<String> cycleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_jodi);
        back_imageview = findViewById(R.id.back_imageview);
        menuHome = findViewById(R.id.menuHome);
        menuRefresh = findViewById(R.id.menuRefresh);
        // This button and the two below start a new activity but do not finish this one, so the
        // poll keeps running until onStop fires.
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FamilyJodiActivity.this, MilanNightActivity.class);
                startActivity(intent);
            }
        });
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FamilyJodiActivity.this, NavigationDrawerActivity.class);
                startActivity(intent);
            }
        });
        menuRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh copy of this screen on top of the current one, which rebuilds the
                // lists and the date and restarts the game-time check.
                Intent intent = new Intent(FamilyJodiActivity.this, FamilyJodiActivity.class);
                startActivity(intent);
            }
        });

        // Missing keys come back as empty strings, so a missing game id is still sent to the
        // server as an empty value.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        open_close = sharedPreferences.getString("open_close", "");
        openTimeGameStatus = sharedPreferences.getString("opentime_status", "");
        textDate = findViewById(R.id.textDate);
        // Only the date is shown, in day-month-year order, taken from the device clock.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateandTime = sdf.format(new Date());
        textDate.setText(currentDateandTime);
        // If the server reports the game time as "off", the callback navigates to the main screen
        // and finishes this one.
        checkgametimestatus(GameId);
        textFamilyJodiBalance = findViewById(R.id.textFamilyJodiBalance);
        // balance is still null here, and TextView shows null as empty text; the first poll reply
        // fills it in.
        textFamilyJodiBalance.setText(balance);
        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);
        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");
        // Refresh the balance every second
        handler.postDelayed(balancePoll = new Runnable() {
            @Override
            public void run() {
                getBalance(user_ids);
                // The runnable re-posts itself while the screen is shown; onStop removes it and
                // onRestart posts it again.
                handler.postDelayed(this, 1000);
            }
        }, 1000);
        // initView must run before the spinner setup below, because spinnerNumber is found there
        // and is used by setAdapter.
        dataBaseHelper = new DataBaseHelper(this);
        msqliteDatabase = dataBaseHelper.clearData();
        initView();
        lay2 = findViewById(R.id.lay2);
        lay2.setVisibility(View.GONE);
        textNumbers = findViewById(R.id.textNumbers);
        textNumbers.setVisibility(View.INVISIBLE);
        textProceed = findViewById(R.id.textProceed);
        textProceed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The balance request is queued before validation, so even a rejected tap
                // refreshes the balance.
                getBalance(user_ids);
                if (validateField() && !checkEditClick()) {
                    // The dialog opens one second after getBalance is queued, so the balance it
                    // shows will usually reflect that request. As on txtSubmit, repeated taps
                    // within 1.5 seconds are ignored.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog();
                        }
                    }, 1000);

                }
            }
        });


        // The spinner and the validation both use this list. The resource order here must match
        // the family numbers in the spinner listener below. The first entry cannot be selected.
        Collections.addAll(list, getString(R.string.numFamjodi12).split(","));
        Collections.addAll(list, getString(R.string.numFamjodi13).split(","));
        Collections.addAll(list, getString(R.string.numFamjodi14).split(","));
        Collections.addAll(list, getString(R.string.numFamjodi15).split(","));
        Collections.addAll(list, getString(R.string.numFamjodi23).split(","));
        Collections.addAll(list, getString(R.string.numFamjodi24).split(","));
        Collections.addAll(list, getString(R.string.numFamjodi25).split(","));
        Collections.addAll(list, getString(R.string.numFamjodi34).split(","));
        Collections.addAll(list, getString(R.string.numFamjodi35).split(","));
        Collections.addAll(list, getString(R.string.numFamjodi45).split(","));

        // Position 0 is disabled, so the first member of the first family can't be picked from the
        // spinner, though it can still be typed.
        ArrayAdapter<String> adpternum = new ArrayAdapter<String>(this, R.layout.spinner_list, list){
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    return false;
                }
                else
                {
                    return true;
                }
            }};
        spinnerNumber.setAdapter(adpternum);
        spinnerNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This is the member text at the raw position; it is later overwritten by the
                // typed number before sending.
                spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
                // split(",") adds one item per member, so a picked position becomes its group's
                // place: the number of group heads (first members) up to that position.
                if (position > 0) {
                    int group = 0;
                    // Example: if each family's string lists its head first and has eight members,
                    // raw position 10 is the third member of family two; the sublist 0..10 holds
                    // two heads, so position becomes 2. Every entry must hit a branch in
                    // getCycleList, or get(0) on its empty result throws. Each call also
                    // overwrites num1, which the blocks below set again.
                    for (String number : list.subList(0, position + 1)) {
                        if (getCycleList(number).get(0).equals(number)) group++;
                    }
                    position = group;
                }

                // Each family from 1 to 10 matches the order of the resource strings added above.
                // Adding or reordering a family means changing both places together.
                if (position == 0) {
                    lay2.setVisibility(View.INVISIBLE);
                    textNumbers.setVisibility(View.INVISIBLE);
                    // With nothing chosen, num1 takes whatever text the hidden textNumbers still
                    // holds, which is empty at start.
                    num1 = textNumbers.getText().toString();

                }
                if (position == 1) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi12);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 2) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi13);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 3) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi14);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 4) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi15);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 5) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi23);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 6) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi24);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 7) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi25);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 8) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi34);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 9) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi35);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 10) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi45);
                    num1 = textNumbers.getText().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Reads the initial selection right after the adapter is set, so spinnerGetNumber is the
        // first list entry until the user picks one.
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
        editTextPoints = findViewById(R.id.editTextPoints);


    }

    /**
     * Builds a new Retrofit client for each call. Only a 200 reply is acted on, and only the exact
     * text "off" leaves the screen; any other value, a non-200 code or a failure keeps the user
     * here.
     */
    private void checkgametimestatus(String game_id) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<GameModel> call = api.checkgametimestatus(game_id);

        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {

                if (response != null) {
                    if (response.code() == 200) {
                        GameModel gameModel = response.body();
                        time = gameModel.getTime();
                        if (time.equals("off")) {
                            Intent intent = new Intent(FamilyJodiActivity.this, NavigationDrawerActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {
                // A network failure is ignored without a message, so the screen stays usable when
                // the status is unknown.
                call.cancel();
            }
        });
    }


    /**
     * Every reply code other than 200 is ignored silently. On 200 the callback updates the balance
     * field, the on-screen text and the stored copy under "updatedBalance". Replies can arrive out
     * of order, so the last one to land wins.
     */
    private void getBalance(String user_ids) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = api.getBalance(user_ids);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {

                if (response != null) {
                    if (response.code() == 200) {
                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();
                        textFamilyJodiBalance.setText(balance);
                        // updatedBalance always equals balance after a reply; the dialog shows it
                        // as the balance before deduction.
                        updatedBalance = balance;
                        SharedPreferences sharedPref = getSharedPreferences("myKeyAmountupdatedBalance",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("updatedBalance", updatedBalance);
                        editor.apply();

                    }
                } else {
                    Toast.makeText(FamilyJodiActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Needs validateField to have passed, so edtAmt parses as an int of 5 or more. The dialog
     * reads balance at the moment it opens, and the extra request below refreshes the field but
     * not the texts already set.
     */
    public void alertDialog() {
        // Until the first balance reply arrives there is nothing to deduct from.
        if (balance == null) {
            showToast("Server error,Please try again");
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.submit_alert_layout, null);
        dialogBuilder.setView(dialogView);
        getBalance(user_ids);
        dialogSaveBtn = dialogView.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = dialogView.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = dialogView.findViewById(R.id.textAlertHeading);
        textViewTotalGames = dialogView.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = dialogView.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = dialogView.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = dialogView.findViewById(R.id.textViewBalanceAfterDeduction);
        // Example: balance "500" and 10 points give total 10 × 8 = 80, and 500 − 80 = 420 after
        // deduction. The dialog multiplies by a fixed 8, while txtTotal uses the family's member
        // count.
        String point = edtAmt.getText().toString();
        int ibal = Integer.parseInt(balance);
        int intpoint = Integer.parseInt(point);
        int inttotalAmount = intpoint * 8;
        afterBal = ibal - inttotalAmount;
        textAlertHeading.setText(GameName);
        // The game count is a fixed "1": the whole family counts as one bid.
        textViewTotalGames.setText("1");
        textViewTotalAmount.setText(String.valueOf(inttotalAmount));
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));
        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only refreshes the balance and closes; the inputs stay as they were.
                getBalance(user_ids);
                dialog.dismiss();
            }
        });


        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The typed number, not the spinner choice, is sent as the bid number, together
                // with the points and num1.
                String point = edtAmt.getText().toString();
                spinnerGetNumber = edtNo.getText().toString();
                sendSavedData(user_ids, GameId, spinnerGetNumber, point, num1);
                // The bid is queued before this screen finishes and restarts without animation.
                // The reply then arrives in the finished instance's callback, which shows its
                // toast through the application context.
                Intent i = new Intent(FamilyJodiActivity.this, FamilyJodiActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
                dialog.dismiss();
            }
        });
        // The buttons above refer to the dialog field, which is assigned here before any click can
        // fire.
        dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Builds a new Retrofit client and posts the bid. Success is judged by the reply body, not
     * only by the HTTP code: both the status and the message text must match.
     */
    private void sendSavedData(String user_ids, String gameId, String spinnerGetNumber, String point, String num1) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<SendDataModel> call = api.sendSavedFamilyJodiData(user_ids, gameId, spinnerGetNumber, point, num1);

        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {

                // isSuccessful covers any 2xx code, but only exactly 200 is handled; other 2xx
                // replies show nothing.
                if (response.isSuccessful()) {
                    if (response.code() == 200) {

                        String status = response.body().getStatus();
                        successMessage = response.body().getMesg();
                        // Both must match exactly, including the message spelling; any other 200
                        // reply shows its own message in the other toast layout.
                        if (status.equals("1") && successMessage.equals("Bid Play Sucessfully")) {
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.rightsuccess_alert_layout,
                                    findViewById(R.id.toast_layout_root));
                            TextView toastTextView = layout.findViewById(R.id.textSuccessAlertHeading);
                            toastTextView.setText(successMessage);
                            final Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            // The success toast has no duration set and is cancelled after 2
                            // seconds by a separate handler.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    toast.cancel();
                                }
                            }, 2000);
                            toast.setView(layout);
                            toast.show();
                        } else {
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
                    // Non-2xx replies show a generic message; the body is not read.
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
     * The activity's own listener methods are empty; the spinner uses the anonymous listener set
     * in onCreate.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posts the poll again after a return from the background; onStop removed it, so only one
        // copy runs.
        handler.postDelayed(balancePoll, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the balance poll while the screen is hidden; a request already queued still
        // finishes and updates the views.
        handler.removeCallbacks(balancePoll);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, then a new MilanNightActivity is started.
        super.onBackPressed();
        Intent intent = new Intent(this, MilanNightActivity.class);
        startActivity(intent);

    }

    /**
     * Finds the input views and wires the two text watchers and the submit button. Changes to
     * either input recompute the total through setTotal.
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
                // Fewer than two characters empties the grid and shows txtError with whatever text
                // it last held.
                if (s.length() < 2) {
                    txtError.setVisibility(View.VISIBLE);
                    cycleList = new ArrayList<>();
                    cycleListAdapter = new CycleListAdapter(FamilyJodiActivity.this, cycleList);
                    recycleView.setLayoutManager(new GridLayoutManager(FamilyJodiActivity.this, 4));
                    recycleView.setAdapter(cycleListAdapter);
                } else if (list.contains(edtNo.getText().toString())) {
                    txtError.setVisibility(View.GONE);
                    cycleList = getCycleList(edtNo.getText().toString());
                    cycleListAdapter = new CycleListAdapter(FamilyJodiActivity.this, cycleList);
                    recycleView.setLayoutManager(new GridLayoutManager(FamilyJodiActivity.this, 4));
                    recycleView.setAdapter(cycleListAdapter);
                } else {
                    // A number of two or more characters that isn't in any family clears the grid
                    // and explains why.
                    cycleList = new ArrayList<>();
                    cycleListAdapter = new CycleListAdapter(FamilyJodiActivity.this, cycleList);
                    recycleView.setLayoutManager(new GridLayoutManager(FamilyJodiActivity.this, 4));
                    recycleView.setAdapter(cycleListAdapter);
                    txtError.setText("Input don't have any cycles");
                    txtError.setVisibility(View.VISIBLE);
                }
                // Recomputes after every edit, so an emptied grid gives a total of 0 whenever the
                // points parse.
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
                // An empty points field clears the total instead of letting setTotal fail to
                // parse.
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
        // Shows the dialog at once, unlike textProceed, so it may read a balance from before this
        // tap's request returns.
        txtSubmit.setOnClickListener(view -> {
            getBalance(user_ids);
            if (validateField() && !checkEditClick()) {
                alertDialog();
            }
        });

    }
    // Returns the family of numbers the given jodi belongs to and stores it in num1
    private ArrayList<String> getCycleList(String s) {        ArrayList<String> list = new ArrayList<>();
        // Each branch lists eight two-digit codes and fills the list from the matching resource
        // string. No match returns an empty list and leaves num1 unchanged. These codes must agree
        // with the resource strings, or a listed number would show a different family from the one
        // it belongs to.
        if (s.equals("12") || s.equals("17") || s.equals("21") || s.equals("26") || s.equals("62") || s.equals("67") || s.equals("71") || s.equals("76")) {
            Collections.addAll(list, getString(R.string.numFamjodi12).split(","));
            num1 = getString(R.string.numFamjodi12);
        } else if (s.equals("13") || s.equals("18") || s.equals("31") || s.equals("36") || s.equals("63") || s.equals("68") || s.equals("81") || s.equals("86")) {
            Collections.addAll(list, getString(R.string.numFamjodi13).split(","));
           num1 = getString(R.string.numFamjodi13);
        } else if (s.equals("14") || s.equals("19") || s.equals("41") || s.equals("46") || s.equals("64") || s.equals("69") || s.equals("91") || s.equals("96")) {
            Collections.addAll(list, getString(R.string.numFamjodi14).split(","));
            num1 = getString(R.string.numFamjodi14);
        } else if (s.equals("15") || s.equals("01") || s.equals("06") || s.equals("10") || s.equals("51") || s.equals("56") || s.equals("60") || s.equals("65")) {
            Collections.addAll(list, getString(R.string.numFamjodi15).split(","));
            num1 = getString(R.string.numFamjodi15);
        } else if (s.equals("23") || s.equals("28") || s.equals("32") || s.equals("37") || s.equals("73") || s.equals("78") || s.equals("82") || s.equals("87")) {
            Collections.addAll(list, getString(R.string.numFamjodi23).split(","));
            num1 = getString(R.string.numFamjodi23);
        } else if (s.equals("24") || s.equals("29") || s.equals("42") || s.equals("47") || s.equals("74") || s.equals("79") || s.equals("92") || s.equals("97")) {
            Collections.addAll(list, getString(R.string.numFamjodi24).split(","));
            num1 = getString(R.string.numFamjodi24);
        } else if (s.equals("25") || s.equals("02") || s.equals("07") || s.equals("20") || s.equals("52") || s.equals("57") || s.equals("70") || s.equals("75")) {
            Collections.addAll(list, getString(R.string.numFamjodi25).split(","));
            num1 = getString(R.string.numFamjodi25);
        } else if (s.equals("34") || s.equals("39") || s.equals("43") || s.equals("48") || s.equals("84") || s.equals("89") || s.equals("93") || s.equals("98")) {
            Collections.addAll(list, getString(R.string.numFamjodi34).split(","));
            num1 = getString(R.string.numFamjodi34);
        } else if (s.equals("35") || s.equals("03") || s.equals("08") || s.equals("30") || s.equals("53") || s.equals("58") || s.equals("80") || s.equals("85")) {
            Collections.addAll(list, getString(R.string.numFamjodi35).split(","));
            num1 = getString(R.string.numFamjodi35);
        } else if (s.equals("45") || s.equals("04") || s.equals("09") || s.equals("40") || s.equals("54") || s.equals("59") || s.equals("90") || s.equals("95")) {
            Collections.addAll(list, getString(R.string.numFamjodi45).split(","));
            num1 = getString(R.string.numFamjodi45);
        }
        return list;
    }

    /**
     * Total = family members × points. For example, eight members and 10 points show 80. A
     * non-numeric or too-large value throws, the exception is printed, and the previous total
     * stays on screen.
     */
    private void setTotal() {
        try {
            int intpoint = Integer.parseInt(edtAmt.getText().toString());
            int tot = (cycleList.size() * intpoint);
            txtTotal.setText(String.valueOf(tot));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Ignores repeated submit taps within 1.5 seconds
    private boolean checkEditClick() {
        // Returns true (blocked) for taps within 1500 ms of the last accepted one; a blocked tap
        // does not reset the stamp.
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) {
            return true;
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return false;
    }

    private boolean validateField() {
        // Set to 1 by any failed check through showToast's return value; only one message shows
        // per call.
        int flg = 0;
        try {
            if (edtNo.getText().toString().trim().isEmpty()) {
                flg = showToast("Bidding number can't be empty");
            } else if (edtNo.getText().toString().length() >= 2 && list.contains(edtNo.getText().toString())) {
                // Only values below 5 are rejected, so exactly 5 passes. A non-numeric or too
                // large value makes parseInt throw, and the catch below refuses it.
                if (edtAmt.getText().toString().trim().isEmpty() || Integer.parseInt(edtAmt.getText().toString()) < 5) {
                    flg = showToast("Bidding point must be greater than 5");
                }
            } else {
                flg = showToast("Bidding point not valid");
            }
        } catch (NumberFormatException e) {
            flg = showToast("Bidding point not valid");
        }
        // True only when no check failed; the number and the points have been checked together.
        return flg <= 0;
    }

    /**
     * Shows the message in the custom centered toast layout for a long duration, and always
     * returns 1 so callers can mark a failed check in one step.
     */
    private int showToast(String s) {
         LayoutInflater inflater=getLayoutInflater();
        View layout=inflater.inflate(R.layout.success_alert_layout,findViewById(R.id.toast_layout_root));
        TextView toastTextView=layout.findViewById(R.id.textSuccessAlertHeading);
        toastTextView.setText(s);
        Toast toast=new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
        return 1;
    }

}
