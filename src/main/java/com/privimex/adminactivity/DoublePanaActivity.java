package com.privimex.adminactivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.privimex.Api.ApiServices;
import com.privimex.Model.PointDataModel;
import com.privimex.Model.SendDataModel;
import com.privimex.R;
import com.privimex.constants.Constants;
import com.privimex.fragments.OneFragment2;
import com.privimex.utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Double pana bids of ank 1: hosts OneFragment2 and posts its entries, one call each.
 */
public class DoublePanaActivity extends AppCompatActivity {
    public String open_close;
    private String GameId, user_ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_pana);
        // The game and session come from the "myKey" preferences written before this screen opens.
        // Missing keys read as empty strings.
        SharedPreferences prefs = getSharedPreferences("myKey", MODE_PRIVATE);
        GameId = prefs.getString("gameId", "");
        open_close = prefs.getString("open_close", "");
        // This is null when no user id is stored, because the session returns null rather than an
        // empty string.
        user_ids = new UserSessionManager(getBaseContext()).getUserDetails().get("userid");
        // Adds OneFragment2 only on first creation, so a restore does not stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new OneFragment2()).commit();
        }
    }

    /**
     * The alert toast for points that are missing or below 5.
     */
    public void showToast() {
        showAlert(R.layout.success_alert_layout, "Bidding point must be greater than 5");
    }

    /**
     * An empty list sends nothing. Otherwise all calls are queued at once, so replies arrive in
     * any order and each shows its own toast.
     */
    public void sendData(ArrayList<PointDataModel> pointDataList) {
        // The client is built on each send, so it reads Constants.BASE_URL as it is now. The tests
        // and the start command overwrite that value.
        ApiServices api = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiServices.class);
        for (PointDataModel point : pointDataList) {
            api.sendDoublePanaData(user_ids, GameId, point.getNumber(), point.getPoints(), point.getOpenClose())
                    .enqueue(new Callback<SendDataModel>() {
                        @Override
                        public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                            // Only HTTP 200 is read as a reply. Every other code gets the generic
                            // error toast.
                            if (response.code() == 200) {
                                String message = response.body().getMesg();
                                // Success needs both status "1" and this exact message text. Any
                                // other reply uses the other layout but still shows the server's
                                // message.
                                boolean success = response.body().getStatus().equals("1") && message.equals("Bid Play Sucessfully");
                                showAlert(success ? R.layout.rightsuccess_alert_layout : R.layout.success_alert_layout, message);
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
    }

    /**
     * Shows a long, centred toast with a custom view. The layout must contain
     * textSuccessAlertHeading.
     */
    private void showAlert(int layoutResourceId, String message) {
        View layout = getLayoutInflater().inflate(layoutResourceId, null);
        ((TextView) layout.findViewById(R.id.textSuccessAlertHeading)).setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
}
