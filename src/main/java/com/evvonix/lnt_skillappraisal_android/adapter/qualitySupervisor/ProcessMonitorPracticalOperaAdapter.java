/*
 * Shows a sequence of flow steps, each with a name, a status icon and a divider view below it.
 * setData replaces the list and redraws everything. There is no footer, so the row count equals
 * the list size. The last row hides its divider to close the sequence.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor.TheoryFlowListBean;

import java.util.ArrayList;
import java.util.List;

public class ProcessMonitorPracticalOperaAdapter extends RecyclerView.Adapter<ProcessMonitorPracticalOperaAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Kept by reference from setData. A null list gives zero rows, so onBindViewHolder is never
     * called against it.
     */
    private List<TheoryFlowListBean> list = new ArrayList<>();

    public ProcessMonitorPracticalOperaAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TheoryFlowListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_theory_flow_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final String name = list.get(position).name;
        holder.txtName.setText(name);
        // statusVal 0, 1 and 2 pick the undo, doing and finished icons. Any other value leaves
        // whatever image the recycled holder last showed.
        if (list.get(position).statusVal == 0) {
            holder.imgStatus.setImageResource(R.mipmap.undo_icon);
        } else if (list.get(position).statusVal == 1) {
            holder.imgStatus.setImageResource(R.mipmap.doing_icon);
        } else if (list.get(position).statusVal == 2) {
            holder.imgStatus.setImageResource(R.mipmap.have_finish_icon);
        }
        // With four steps, only position 3 hides stroke_line. Visibility is set in both branches
        // because holders are recycled between positions.
        if (position == list.size() - 1) {
            holder.stroke_line.setVisibility(View.GONE);
        } else {
            holder.stroke_line.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgStatus)
        ImageView imgStatus;
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.stroke_line)
        View stroke_line;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
