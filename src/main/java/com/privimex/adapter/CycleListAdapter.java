package com.privimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privimex.R;

import java.util.ArrayList;

/**
 * Grid of a group's members, one cell per number.
 */
public class CycleListAdapter extends RecyclerView.Adapter<CycleListAdapter.ViewHolder> {
    private final Context context;
    /**
     * This list is held, not copied, so changes the caller makes show up after a notify call.
     */
    private final ArrayList<String> cycleList;

    public CycleListAdapter(Context context, ArrayList<String> cycleList) {
        this.context = context;
        this.cycleList = cycleList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each cell itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cycle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textNumber.setText(cycleList.get(position));
    }

    @Override
    public int getItemCount() {
        return cycleList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textNumber;

        ViewHolder(View itemView) {
            super(itemView);
            // The root view of item_cycle must be a TextView, or this cast throws
            // ClassCastException.
            textNumber = (TextView) itemView;
        }
    }
}
