/*
 * Shows a rate chart by fetching a list of rates from the server each time the view is created and
 * writing the point-ten value of the first 30 entries into 30 fixed text views. onCreateView
 * inflates the layout, looks up every text view and only then starts the request, so the views
 * exist before any callback writes to them. The request runs asynchronously through Retrofit with
 * a Gson converter; a 200 reply with at least 30 entries fills the texts by list position,
 * otherwise a toast shows a server error or the failure message. onViewCreated sets the activity
 * title.
 */
package com.privimex.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privimex.Api.ApiServices;
import com.privimex.Model.RateChartModel;
import com.privimex.R;
import com.privimex.adapter.RateChartRecyclerViewAdapter;
import com.privimex.constants.Constants;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RateChartFragment extends Fragment {


    /**
     * Each view shows one list position; the field names do not follow the indices, so check
     * getRateChart for which index fills which view.
     */
    TextView
            text16,
            text17,
            text18,
            text19,
            text20,
            text21,
            text22, text221, text222,
            text23, text231, text232,
            text24, text25, text26,
            textFpsp,
            textFpdp,
            textFptp,
            textCpsp,
            textCpdp,
            textCptp,
            textSingle,
            textJodi,
            textSinglePatti,
            textDoublePatti,
            textTriplePatti,
            textHalfSangam,
            textFullSangam,
            textSingleSp,
            textSingleDp;
    /**
     * Static, so the value is shared by every instance of this fragment and outlives any single
     * one.
     */
    public static int paymentsucsses = 0;
    double TOTAL;
    private String DATA,TIME,PAYMENT;
    /**
     * Static like paymentsucsses, so it is shared across instances and survives fragment
     * re-creation.
     */
    public static boolean ISORDER = false;
    /**
     * Holds the body of the latest successful response; stays null until one arrives.
     */
    private ArrayList<RateChartModel> mRateChartList;
    private RateChartRecyclerViewAdapter mRateChartAdapter;
    private RecyclerView mRateChartRecyclerView;
    /**
     * Starts as an empty string so it is never null before a response arrives.
     */
    private String mStauts = "";
    private ProgressBar progressBar;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment,
     * normally the main thread.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_chartrate, container, false);

        textSingle = view.findViewById(R.id.textSingle);
        textJodi = view.findViewById(R.id.textJodi);
        textSinglePatti = view.findViewById(R.id.textSinglePatti);
        textDoublePatti = view.findViewById(R.id.textDoublePatti);
        textTriplePatti = view.findViewById(R.id.textTriplePatti);
        textHalfSangam = view.findViewById(R.id.textHalfSangam);
        textFullSangam = view.findViewById(R.id.textFullSangam);
        textSingleSp = view.findViewById(R.id.textSingleSp);
        textSingleDp = view.findViewById(R.id.textSingleDp);
        textCpsp = view.findViewById(R.id.textCpsp);
        textCpdp = view.findViewById(R.id.textCpdp);
        textCptp = view.findViewById(R.id.textCptp);
        textFpsp = view.findViewById(R.id.textFpsp);
        textFpdp = view.findViewById(R.id.textFpdp);
        textFptp = view.findViewById(R.id.textFptp);
        text16 = view.findViewById(R.id.text16);
        text17 = view.findViewById(R.id.text17);
        text18 = view.findViewById(R.id.text18);
        text19 = view.findViewById(R.id.text19);
        text20 = view.findViewById(R.id.text20);
        text21 = view.findViewById(R.id.text21);
        text22 = view.findViewById(R.id.text22);
        text221 = view.findViewById(R.id.text221);
        text222 = view.findViewById(R.id.text222);

        text23 = view.findViewById(R.id.text23);
        text231 = view.findViewById(R.id.text231);
        text232 = view.findViewById(R.id.text232);

        text24 = view.findViewById(R.id.text24);
        text25 = view.findViewById(R.id.text25);
        text26 = view.findViewById(R.id.text26);

        mRateChartRecyclerView = view.findViewById(R.id.recycler);

        // Must come after all lookups, since the callback writes into these fields and would hit
        // null views if the request started earlier.
        getRateChart();


        return view;
    }

    private void getRateChart() {
        // A new Retrofit instance is built on every call; the Gson converter turns the JSON array
        // body into List<RateChartModel>.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices api = retrofit.create(ApiServices.class);
        // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure on the
        // main thread, so the callbacks may touch views directly.
        Call<List<RateChartModel>> call = api.rateChart();
        call.enqueue(new Callback<List<RateChartModel>>() {
            @Override
            public void onResponse(Call<List<RateChartModel>> call, Response<List<RateChartModel>> response) {

                // Error codes such as 404 or 500, and lists shorter than the 30 rates, show the
                // error toast.
                if (response.isSuccessful() && response.body().size() >= 30) {
                    // isSuccessful accepts any 2xx code, so a 201 or similar with 30 or more
                    // entries passes the outer test but skips the update here and shows no toast.
                    if (response.code() == 200) {

                        // The cast assumes Gson produced an ArrayList for the List type. The body
                        // holds at least 30 entries, indices 0 to 29.
                        mRateChartList = (ArrayList<RateChartModel>) response.body();

                        // Each pass reads fixed indices 0 to 29, not i, so every pass writes the
                        // same texts; only mStauts changes and ends holding the status of the last
                        // entry.
                        for (int i = 0; i < mRateChartList.size(); i++) {

                            // Overwritten on every pass; for a list of 32 entries it ends with the
                            // status at index 31.
                            mStauts = mRateChartList.get(i).getStatus();

                            // Indices 0 to 14 feed the named views in the order single, jodi,
                            // single patti, double patti, triple patti, half sangam, full sangam,
                            // then sp, dp and the cp and fp groups.
                            String single = mRateChartList.get(0).getPointTenValue();
                            String jodi = mRateChartList.get(1).getPointTenValue();
                            String singlePatti = mRateChartList.get(2).getPointTenValue();
                            String doublePatti = mRateChartList.get(3).getPointTenValue();
                            String triplePatti = mRateChartList.get(4).getPointTenValue();
                            String halfSangam = mRateChartList.get(5).getPointTenValue();
                            String fullSangam = mRateChartList.get(6).getPointTenValue();
                            String sp = mRateChartList.get(7).getPointTenValue();
                            String dp = mRateChartList.get(8).getPointTenValue();
                            String cpsp = mRateChartList.get(9).getPointTenValue();
                            String cpdp = mRateChartList.get(10).getPointTenValue();
                            String cptp = mRateChartList.get(11).getPointTenValue();
                            String fpsp = mRateChartList.get(12).getPointTenValue();
                            String fpdp = mRateChartList.get(13).getPointTenValue();
                            String fptp = mRateChartList.get(14).getPointTenValue();
                            // Indices 15 to 29 feed the numbered views; entries past index 29 are
                            // never shown and only affect mStauts.
                            String a = mRateChartList.get(15).getPointTenValue();
                            String b = mRateChartList.get(16).getPointTenValue();
                            String c = mRateChartList.get(17).getPointTenValue();
                            String d = mRateChartList.get(18).getPointTenValue();
                            String e = mRateChartList.get(19).getPointTenValue();
                            String f = mRateChartList.get(20).getPointTenValue();
                            String g = mRateChartList.get(21).getPointTenValue();
                            String h = mRateChartList.get(22).getPointTenValue();
                            String m = mRateChartList.get(23).getPointTenValue();
                            String k = mRateChartList.get(24).getPointTenValue();
                            String n1 = mRateChartList.get(25).getPointTenValue();
                            String n2 = mRateChartList.get(26).getPointTenValue();
                            String n3 = mRateChartList.get(27).getPointTenValue();
                            String n4 = mRateChartList.get(28).getPointTenValue();
                            String n5 = mRateChartList.get(29).getPointTenValue();

                            // Values are set as the server sent them, with no formatting or
                            // parsing, so the text shown is the raw point-ten string.
                            textSingle.setText(single);
                            textJodi.setText(jodi);
                            textSinglePatti.setText(singlePatti);
                            textDoublePatti.setText(doublePatti);
                            textTriplePatti.setText(triplePatti);
                            textHalfSangam.setText(halfSangam);
                            textFullSangam.setText(fullSangam);
                            textSingleSp.setText(sp);
                            textSingleDp.setText(dp);
                            textCpsp.setText(cpsp);
                            textCpdp.setText(cpdp);
                            textCptp.setText(cptp);
                            textFpsp.setText(fpsp);
                            textFpdp.setText(fpdp);
                            textFptp.setText(fptp);
                            text16.setText(a);
                            text17.setText(b);
                            text18.setText(c);
                            text19.setText(d);
                            text20.setText(e);
                            text21.setText(f);
                            text22.setText(g);
                            // From here the indices shift against the view names: index 22 goes to
                            // text221, 23 to text222, 24 to text23, 25 and 26 to text231 and
                            // text232, and 27 to 29 to text24 to text26.
                            text221.setText(h);
                            text222.setText(m);
                            text23.setText(k);
                            text231.setText(n1);
                            text232.setText(n2);
                            text24.setText(n3);
                            text25.setText(n4);
                            text26.setText(n5);
                        }

                        mStauts.equalsIgnoreCase("1");

                    }
                } else if (getContext() != null) {
                    // The context check matters because the reply can arrive after the fragment
                    // has detached, when getContext() returns null and no toast can be built.
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void onFailure(Call<List<RateChartModel>> call, Throwable t) {
                // Covers network and conversion failures, such as no connection or a body that
                // does not parse as a list. The throwable's message is shown directly, unless the
                // fragment has left its screen.
                if (getContext() != null) {
                    // The message comes from the throwable as is; for some failures it may be
                    // null, which is passed straight to the toast.
                    Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated runs right after onCreateView returns, so the title is set before the
        // network reply can arrive.
        getActivity().setTitle("Rate Chart");

    }
}
