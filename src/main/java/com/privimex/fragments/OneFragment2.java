/*
 * Collects point amounts for nine fixed codes from nine text fields, checks them when the proceed
 * text is tapped, and hands the result to the host DoublePanaActivity. initView wires the fields
 * and the click listener; validation either calls the activity's showToast or passes the list from
 * addData to sendData. The fragment must be attached to a DoublePanaActivity, because every step
 * casts requireActivity() to it and addData reads its open_close field.
 */
package com.privimex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privimex.Model.PointDataModel;
import com.privimex.R;
import com.privimex.adminactivity.DoublePanaActivity;

import java.util.ArrayList;

public class OneFragment2 extends Fragment {

    /**
     * edt1 to edt9 pair, in order, with the nine code strings in addData; an empty field means no
     * entry for that code.
     */
    EditText edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9;
    TextView textProceed;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after
     * process death or a configuration change.
     */
    public OneFragment2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_one_2, container, false);
        // The fields must be looked up here, before the view is returned, since the click listener
        // and validation read them later.
        initView(view);

        return view;
    }

    private void initView(View view) {

        edt1 = view.findViewById(R.id.edt1);
        edt2 = view.findViewById(R.id.edt2);
        edt3 = view.findViewById(R.id.edt3);
        edt4 = view.findViewById(R.id.edt4);
        edt5 = view.findViewById(R.id.edt5);
        edt6 = view.findViewById(R.id.edt6);
        edt7 = view.findViewById(R.id.edt7);
        edt8 = view.findViewById(R.id.edt8);
        edt9 = view.findViewById(R.id.edt9);

        textProceed = view.findViewById(R.id.textProceed);
        // Points too large for an int get the same toast as points below 5.
        textProceed.setOnClickListener(v -> {
            try {
                // Parsing inside validation is what can throw; text such as "1.5" or a lone "-" is
                // also rejected by Integer.parseInt and lands in the same catch.
                validation();
            } catch (NumberFormatException e) {
                ((DoublePanaActivity) requireActivity()).showToast();
            }
        });
    }

    /**
     * The checks run in field order and stop at the first failure, so at most one toast is shown
     * per tap. Example: edt1 empty, edt2 "3" gives a toast; edt1 "10", edt3 "7", the rest empty,
     * passes and sends two entries. A negative amount such as "-2" parses and is below 5, so it is
     * rejected too.
     */
    private void validation() {

        // Trimming first makes a field holding only spaces count as empty, both here and in
        // addData.
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() &&
                edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty() &&
                edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() &&
                edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() &&
                edt9.getText().toString().trim().isEmpty()) {
            ((DoublePanaActivity) requireActivity()).showToast();
        } else if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim()) < 5) {
            ((DoublePanaActivity) requireActivity()).showToast();
        } else if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim()) < 5) {
            ((DoublePanaActivity) requireActivity()).showToast();
        } else if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim()) < 5) {
            ((DoublePanaActivity) requireActivity()).showToast();
        } else if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim()) < 5) {
            ((DoublePanaActivity) requireActivity()).showToast();
        } else if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim()) < 5) {
            ((DoublePanaActivity) requireActivity()).showToast();
        } else if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim()) < 5) {
            ((DoublePanaActivity) requireActivity()).showToast();
        } else if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim()) < 5) {
            ((DoublePanaActivity) requireActivity()).showToast();
        } else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim()) < 5) {
            ((DoublePanaActivity) requireActivity()).showToast();
        } else if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim()) < 5) {
            ((DoublePanaActivity) requireActivity()).showToast();
        } else {
            ((DoublePanaActivity) requireActivity()).sendData(addData());
        }
    }

    /**
     * Re-reads and re-parses every field, so it reflects the text at the moment of the call rather
     * than what validation saw.
     */
    public ArrayList<PointDataModel> addData() {
        // A new list is built on each call, so no entries carry over between taps.
        ArrayList<PointDataModel> pointDataList = new ArrayList<>();
        // Empty fields are skipped, so the list size equals the number of filled fields, from 0 to
        // 9.
        if (!edt1.getText().toString().trim().isEmpty()) {
            // Each entry pairs a fixed code string with the parsed amount and the activity's
            // open_close value read at this moment.
            pointDataList.add(new PointDataModel("119", Integer.parseInt(edt1.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt2.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("227", Integer.parseInt(edt2.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt3.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("344", Integer.parseInt(edt3.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt4.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("588", Integer.parseInt(edt4.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt5.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("100", Integer.parseInt(edt5.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt6.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("155", Integer.parseInt(edt6.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt7.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("335", Integer.parseInt(edt7.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt8.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("399", Integer.parseInt(edt8.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt9.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("669", Integer.parseInt(edt9.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }

        // Entries appear in edt1 to edt9 order; for edt1 "10" and edt3 "7" the list is code "119"
        // with 10, then code "344" with 7.
        return pointDataList;
    }
}
