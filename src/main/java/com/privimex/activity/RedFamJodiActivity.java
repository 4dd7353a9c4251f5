/*
 * Lets a logged-in user place a red-family jodi bid on one game. The user types a two-digit
 * number, which is looked up among five groups held in string resources, and a points value, and
 * the screen shows that group's members and a running total. On create it reads the game name and
 * id from shared preferences, asks the server whether the game is still open, and starts a
 * once-a-second balance poll whose replies fill balance and updatedBalance. Submitting runs
 * validateField and the shared tap throttle, then alertDialog shows the deduction; its save button
 * calls sendSavedData with the typed number, the points and num1, then restarts the screen. num1
 * is written by the spinner listener and as a side effect of every getCycleList call, so it holds
 * the group string looked up last.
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
import android.util.Log;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RedFamJodiActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

  /**
   * Set in alertDialog to balance minus the dialog's total and shown as it is, negative values
   * included.
   */
  int afterBal;
  SQLiteDatabase msqliteDatabase;
    private DataBaseHelper dataBaseHelper;
    /**
     * spinnerGetNumber ends up holding the typed bidding number, because the save button
     * overwrites it with edtNo's text before sending; updatedBalance mirrors balance and is also
     * written to shared preferences.
     */
    private  String spinnerGetNumber,total_Game_number,total_Amount,updatedBalance;
    private  String num1,successMessage,time;
    private LinearLayout lay2;
    private TextView textNumbers,textGame,textRedFamBalance;
    private EditText editTextPoints;
    private Spinner spinnerNumber;
    /**
     * Text of the last successful balance reply; it stays null until one arrives, which
     * alertDialog checks before parsing it.
     */
    private String balance;
    private UserSessionManager sessionManager;
    private String user_ids, GameName,GameId,openTimeGameStatus,open_close;
    private TextView textGameName ,textProceed,textDate,textViewTotalGames,textViewTotalAmount,textAlertHeading,textViewBalanceBeforeDeduction,textViewBalanceAfterDeduction;
    Button dialogSaveBtn,dialogCancelBtn;
    AlertDialog dialog;
    EditText edtAmt,edtNo;
    int ibal,intpoint,inttotalAmount;
    private ImageView back_imageview;
    private ImageView menuHome,menuRefresh;
    CycleListAdapter cycleListAdapter;
    TextView txtError, txtSubmit, txtTotal;
    SingleSpAdapter singleSpAdapter;
    RecyclerView recycleView;
    ListView show_list;
    ArrayAdapter<String> adpter;
    ArrayList registrationDataModelArrayList=new ArrayList();
    Handler handler=new Handler();
    Runnable balancePoll;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_fam_jodi);

        back_imageview = findViewById(R.id.back_imageview);
        menuHome = findViewById(R.id.menuHome);
        menuRefresh = findViewById(R.id.menuRefresh);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the game screen on top without finishing this one, so this screen stays in
                // the back stack.
                Intent intent = new Intent(RedFamJodiActivity.this, MilanNightActivity.class);
                startActivity(intent);
            }
        });

        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RedFamJodiActivity.this, NavigationDrawerActivity.class);
                startActivity(intent);
            }
        });
        menuRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh copy of this screen on top, which runs onCreate again with its
                // own game-status check and balance poll; the current copy's poll stops in its
                // onStop.
                Intent intent = new Intent(RedFamJodiActivity.this, RedFamJodiActivity.class);
                startActivity(intent);
            }
        });

        // Any key missing from the myKey preferences file yields an empty string, and an empty
        // GameId is still sent to the status check.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId","" );
        open_close = sharedPreferences.getString("open_close","" );
        openTimeGameStatus = sharedPreferences.getString("opentime_status","" );

      textDate = findViewById(R.id.textDate);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateandTime = sdf.format(new Date());
        textDate.setText(currentDateandTime);

        // The status request is asynchronous, so the screen keeps building; if the reply later
        // says the game is off, the screen is replaced.
        checkgametimestatus(GameId);
        textRedFamBalance = findViewById(R.id.textRedFamBalance);
        textRedFamBalance.setText(balance);
        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);

        //Read the logged-in user's id from the session
        sessionManager = new UserSessionManager(getBaseContext());
        user_ids = sessionManager.getUserDetails().get("userid");

        // Refresh the balance every second
        // The runnable posts itself again each time, so the balance is fetched and shown once a
        // second while the screen is shown; onStop removes it and onRestart posts it again.
        handler.postDelayed(balancePoll = new Runnable() {
            @Override
            public void run() {
                getBalance(user_ids);
                handler.postDelayed(this, 1000);
            }
        }, 1000);

        dataBaseHelper = new DataBaseHelper(this);
        msqliteDatabase=dataBaseHelper.clearData();

        // initView has to run before the spinner setup below, because it assigns spinnerNumber,
        // edtNo, edtAmt and the other views the listeners use.
        initView();

        lay2 = findViewById(R.id.lay2);
        lay2.setVisibility(View.GONE);

        textNumbers = findViewById(R.id.textNumbers);
        textNumbers.setVisibility(View.INVISIBLE);

        textProceed = findViewById(R.id.textProceed);
        textProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a fresh balance; the reply arrives asynchronously and is not awaited
                // here.
                getBalance(user_ids);
                // As on txtSubmit, repeated taps within 1.5 seconds are ignored.
                if (validateField() && !checkEditClick()) {
                    // The dialog opens one second later, so the reply to the getBalance call above
                    // may already have refreshed balance by then; txtSubmit opens it with no
                    // delay.
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog();
                                }
                            }, 1000
                    );
                }
            }
        });

//        Array List for Spinner
        Collections.addAll(list,getString(R.string.redFamjodi00).split(","));
        Collections.addAll(list,getString(R.string.redFamjodi11).split(","));
        Collections.addAll(list,getString(R.string.redFamjodi22).split(","));
        Collections.addAll(list,getString(R.string.redFamjodi33).split(","));
        Collections.addAll(list,getString(R.string.redFamjodi44).split(","));

        // Entry 0 reports itself as disabled, so its row can't be picked from the drop-down, but
        // it is still the initial selection, which the listener treats as no group.
        ArrayAdapter<String> adpternum = new ArrayAdapter<String>(this, R.layout.spinner_list, list) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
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
                // This listener also fires once for the initial selection at position 0, not only
                // for user picks.
                spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
                // split(",") adds one item per member, so a picked position becomes its group's
                // place: the number of group heads (first members) up to that position.
                if (position > 0) {
                    int group = 0;
                    for (String number : list.subList(0, position + 1)) {
                        // Example: if each group string held four numbers, position 5 would be the
                        // first member of the second chunk; entries 0 and 4 are heads, so position
                        // becomes 2. Every list entry must be one of the numbers getCycleList
                        // matches, or get(0) on its empty result throws. Each call also overwrites
                        // num1, and the branches below set it again.
                        if (getCycleList(number).get(0).equals(number)) group++;
                    }
                    position = group;
                }

                // After the mapping above, any picked position is at least 1, because entry 0 is
                // always counted as a head; so 0 means only the initial selection, which hides the
                // panel and clears num1.
                if(position==0){
                    lay2.setVisibility(View.INVISIBLE);
                    textNumbers.setVisibility(View.INVISIBLE);
                    num1="";
                }

                // Groups 1 to 5 each show one whole group string and copy it into num1.
                if (position == 1) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.redFamjodi00);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 2) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.redFamjodi11);
                    num1=textNumbers.getText().toString();
                }
                if (position ==3) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.redFamjodi22);
                    num1=textNumbers.getText().toString();
                }
                if (position == 4) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.redFamjodi33);
                    num1=textNumbers.getText().toString();
                }
                if (position == 5) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.redFamjodi44);
                    num1=textNumbers.getText().toString();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Reads the initial selection, entry 0; the save button later replaces this value with
        // edtNo's text.
        spinnerGetNumber =spinnerNumber.getSelectedItem().toString();
        editTextPoints = findViewById(R.id.editTextPoints);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop removed balancePoll, so posting it here restarts the once-a-second loop;
        // onRestart is not called on the first start, so the post in onCreate is not doubled.
        handler.postDelayed(balancePoll, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(balancePoll);
    }

    /**
     * Asks the server for the game's time status; a 200 reply whose time is "off" sends the user
     * to NavigationDrawerActivity and finishes this screen. Other codes are ignored, and a failure
     * only cancels the call.
     */
    private void checkgametimestatus(final String GameId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<GameModel> modelCall = api.checkgametimestatus(GameId);
        modelCall.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        GameModel gameModel = response.body();
                        time = gameModel.getTime();
                        if(time.equals("off")){
                            Intent i = new Intent(RedFamJodiActivity.this,NavigationDrawerActivity.class);
                            startActivity(i);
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
     * On a 200 reply, stores the balance in balance and updatedBalance, shows it in
     * textRedFamBalance and saves it under updatedBalance in the myKeyAmountupdatedBalance
     * preferences. A new Retrofit client is built on every call: once a second from the poll and
     * again on each submit tap. A failure only cancels the call, so balance keeps its previous
     * value.
     */
    private void getBalance(final String user_ids)
    {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<BalanceModel> modelCall = api.getBalance(user_ids);
        modelCall.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();
                        textRedFamBalance.setText(balance);
                        updatedBalance = balance;
                        SharedPreferences sharedPref = getSharedPreferences("myKeyAmountupdatedBalance", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("updatedBalance", updatedBalance);
                        editor.apply();
                    }
                } else {
                    Toast.makeText(RedFamJodiActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Builds the confirmation dialog from the current edtAmt text and the balance already held;
     * both callers run validateField first. Example: balance "500" and points "10" give a total of
     * 40 and afterBal 460. The dialog always shows one game, whatever the size of the cycle shown
     * in the grid.
     */
    public void alertDialog()
    {
        // Until the first balance reply arrives there is nothing to deduct from.
        if (balance == null) {
            showToast("Server error,Please try again");
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.submit_alert_layout, null);
        dialogBuilder.setView(dialogView);

        //getbalance function call for get updated balance
        getBalance(user_ids);

        // The reply to the getBalance call above arrives later, so every figure in this dialog
        // comes from the balance already held.
        dialogSaveBtn = dialogView.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = dialogView.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = dialogView.findViewById(R.id.textAlertHeading);
        textViewTotalGames = dialogView.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = dialogView.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = dialogView.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = dialogView.findViewById(R.id.textViewBalanceAfterDeduction);

        String point = edtAmt.getText().toString();
        Log.d("pointredfam",point+ " point ");
        // balance holds the text from the last successful balance response; Integer.parseInt
        // throws if it is not a whole number.
        int ibal = Integer.parseInt(balance);
        int intpoint = Integer.parseInt(point);
        //total amount is the entered points times four
        int inttotalAmount = intpoint*4;
        afterBal = ibal - inttotalAmount;
        textAlertHeading.setText(GameName);
        textViewTotalGames.setText("1");
        textViewTotalAmount.setText(String.valueOf(inttotalAmount));
        // updatedBalance is set in the same reply as balance, so this before-deduction figure
        // matches ibal.
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBalance(user_ids);
                dialog.dismiss();
            }
        });

        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The number sent is edtNo's typed text, not the spinner pick; num1 carries the
                // group string last set by the spinner listener or by getCycleList.
                String point = edtAmt.getText().toString();
                spinnerGetNumber = edtNo.getText().toString();
                sendSavedData(user_ids,GameId,spinnerGetNumber,point,num1);

                // The bid request is already queued before the screen finishes and restarts with
                // no animation; its reply is shown through toasts built with the application
                // context, which outlives this screen.
                Intent i = new Intent(RedFamJodiActivity.this, RedFamJodiActivity.class);
                finish();
                overridePendingTransition(0,0);
                startActivity(i);
                overridePendingTransition(0, 0);
                dialog.dismiss();
            }
        });

        dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Posts the bid with the user id, game id, number, points and group string. A 2xx reply other
     * than 200 shows nothing. On 200, status "1" together with the exact message "Bid Play
     * Sucessfully" shows the success layout; any other pair shows the server's message in the
     * alert layout for the long duration.
     */
    private void sendSavedData(String user_ids, String gameId, String spinnerGetNumber, String point,String num1) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<SendDataModel> call = api.sendSavedredfamilyData(user_ids,gameId,spinnerGetNumber,point,num1);
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {

                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        String status = response.body().getStatus();
                        successMessage = response.body().getMesg();
                        if(status.equals("1") && successMessage.equals("Bid Play Sucessfully"))
                        {
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.rightsuccess_alert_layout,  findViewById(R.id.toast_layout_root));
                            TextView toastTextView = layout.findViewById(R.id.textSuccessAlertHeading);
                            toastTextView.setText(successMessage);
                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            // Hide the success toast after two seconds
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toast.cancel();
                                }

                            }, 2000);
                            toast.setView(layout);
                            toast.show();
                        }
                        else
                        {
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.success_alert_layout,  findViewById(R.id.toast_layout_root));
                            TextView toastTextView = layout.findViewById(R.id.textSuccessAlertHeading);
                            toastTextView.setText(successMessage);
                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(layout);
                            toast.show();
                        }
                    }

                } else {
                    // Error codes such as 404 or 500 tell the user that the bid was not placed.
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {
                // Network errors and failures to convert the reply body end up here and get the
                // same server-error toast.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Finds the bidding views and wires their listeners. onCreate calls it before it reads
     * spinnerNumber and installs the spinner adapter.
     */
    private void initView(){
        editTextPoints=findViewById(R.id.editTextPoints);
        spinnerNumber=findViewById(R.id.spinnerNumber);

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

                // With fewer than two characters the grid is emptied and txtError is shown with
                // whatever text it already holds; the no-cycles message is set only in the branch
                // below.
                if(s.length() < 2) {
                    txtError.setVisibility(View.VISIBLE);
                    cycleList = new ArrayList<>();
                    cycleListAdapter = new CycleListAdapter(RedFamJodiActivity.this, cycleList);
                    recycleView.setLayoutManager(new GridLayoutManager(RedFamJodiActivity.this, 4));
                    recycleView.setAdapter(cycleListAdapter);
                } else {
                    // Only numbers present in list, the members of the five groups, build a grid,
                    // and getCycleList also sets num1 here. Example: a typed "61", if it is in
                    // list, shows the redFamjodi11 members four to a row.
                    if (list.contains(edtNo.getText().toString())) {
                        txtError.setVisibility(View.GONE);
                        cycleList = getCycleList(edtNo.getText().toString());
                        cycleListAdapter = new CycleListAdapter(RedFamJodiActivity.this, cycleList);
                        recycleView.setLayoutManager(new GridLayoutManager(RedFamJodiActivity.this, 4));
                        recycleView.setAdapter(cycleListAdapter);
                    } else {
                        cycleList = new ArrayList<>();
                        cycleListAdapter = new CycleListAdapter(RedFamJodiActivity.this, cycleList);
                        recycleView.setLayoutManager(new GridLayoutManager(RedFamJodiActivity.this, 4));
                        recycleView.setAdapter(cycleListAdapter);
                        txtError.setText("Input don't have any cycles");
                        txtError.setVisibility(View.VISIBLE);
                    }
                }
                // Runs after every edit, so txtTotal follows the new cycle size, including zero
                // for an empty grid.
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

                // Clearing the points blanks the total; any other text makes setTotal recompute
                // it.
                if(s.length() > 0) {
                    setTotal();
                } else {
                    txtTotal.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Unlike textProceed, this opens the dialog at once. validateField runs first, so a failed
        // validation does not reset the tap throttle.
        txtSubmit.setOnClickListener(view -> {
            getBalance(user_ids);
            if(validateField()) {
                if(!checkEditClick()) {
                    alertDialog();
                }
            }
        });
    }


    /**
     * list holds the members of all five groups in resource order and backs both the spinner and
     * the typed-number check. cycleList is the group shown in the grid, and its size feeds the
     * total.
     */
    ArrayList<String> list=new ArrayList<>();
    ArrayList<String> cycleList = new ArrayList<>();

    /**
     * Returns the members of the group that contains number, matching four fixed numbers per
     * group, and sets num1 to that group's whole string. Any other input returns an empty list and
     * leaves num1 unchanged. The local list hides the field of the same name.
     */
    private ArrayList<String> getCycleList(String number) {
        ArrayList<String> list = new ArrayList<>();

        if(number.equals("00")|| number.equals("55") || number.equals("05") || number.equals("50") ){
            Collections.addAll(list,getString(R.string.redFamjodi00).split(","));
            num1=getString(R.string.redFamjodi00);

        } else if(number.equals("11") || number.equals("66") || number.equals("16") || number.equals("61")) {
            Collections.addAll(list,getString(R.string.redFamjodi11).split(","));
            num1=getString(R.string.redFamjodi11);
        } else if(number.equals("22") || number.equals("77") || number.equals("27") || number.equals("72") ){
            Collections.addAll(list,getString(R.string.redFamjodi22).split(","));
            num1=getString(R.string.redFamjodi22);
        } else if(number.equals("33") || number.equals("88") || number.equals("38") || number.equals("83") ){
            Collections.addAll(list,getString(R.string.redFamjodi33).split(","));
            num1=getString(R.string.redFamjodi33);
        } else if(number.equals("44") || number.equals("99") || number.equals("49") || number.equals("94") ){
            Collections.addAll(list,getString(R.string.redFamjodi44).split(","));
            num1=getString(R.string.redFamjodi44);
        }

        return list;
    }

    /**
     * The total is the cycle size times the points; for example, four members at 10 points give
     * 40. Non-numeric points, or points out of int range, throw NumberFormatException, which is
     * caught, leaving txtTotal as it was.
     */
    private void setTotal() {
        try {
            int intpoint = Integer.parseInt(edtAmt.getText().toString());
            int tot = cycleList.size()*intpoint;
            txtTotal.setText(String.valueOf(tot));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long mLastClickEditTime = 0;
    /**
     * Returns true for a tap within 1500 ms of the last accepted one, and updates the time only
     * when a tap is accepted, so a burst of taps is timed from its first tap. textProceed and
     * txtSubmit share this one timestamp.
     */
    private boolean checkEditClick() {
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) {
            return true;
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Checks in order: an empty number, then a number shorter than two characters or not in list,
     * then points that are empty or below 5. The first failure shows its toast and skips the rest.
     * Points of exactly 5 pass. A points value that isn't an int, such as "abc" or one past the
     * int range, lands in the catch and gets the not-valid toast.
     */
    private boolean validateField() {
        int flg = 0;
        try {
            if(edtNo.getText().toString().trim().isEmpty()){
                flg = showToast("Bidding number can't be empty");
            } else if(edtNo.getText().toString().length()<2 || !list.contains(edtNo.getText().toString())) {
                flg = showToast("Bidding point not valid");
            } else if(edtAmt.getText().toString().trim().isEmpty() || Integer.parseInt(edtAmt.getText().toString())<5){
                flg = showToast("Bidding point must be greater than 5");
            }
        } catch (NumberFormatException e) {
            flg = showToast("Bidding point not valid");
        }
        return flg<=0;
    }

    /**
     * Shows the message in the custom alert layout, centred and long; the constant 1 it returns
     * lets validateField record a failure in the same statement.
     */
    private int showToast(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.success_alert_layout, findViewById(R.id.toast_layout_root));
        TextView toastTextView = layout.findViewById(R.id.textSuccessAlertHeading);
        toastTextView.setText(message);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);

        toast.setView(layout);
        toast.show();
        return 1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
