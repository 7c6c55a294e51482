/*
 * Shows an ordered list of theory-flow steps, each row holding a name, a status icon and a
 * connecting line to the next row. Callers hand a whole list to setData, which replaces the
 * current one and redraws every row. onBindViewHolder reads name and statusVal from the item at
 * each position, and the line is hidden on the final row so the chain ends there.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor.TheoryFlowListBean;

import java.util.ArrayList;
import java.util.List;

public class ProcessMonitorTheoryAdapter extends RecyclerView.Adapter<ProcessMonitorTheoryAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Starts as an empty list so the adapter shows zero rows before setData; setData(null) also
     * gives zero rows through getItemCount.
     */
    private List<TheoryFlowListBean> list=new ArrayList<>();
    public ProcessMonitorTheoryAdapter(Context context) {
        this.context=context;
    }
    /**
     * Keeps the caller's list reference as is, so later edits to that list appear only after
     * another notify call.
     */
    public void setData(List<TheoryFlowListBean> l) {
        list=l;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_theory_flow_list,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String nameValue=list.get(position).name;

        holder.txtName.setText(nameValue);

        // statusVal 0 selects the not-started icon; 1 and 2 select the two icons marked below, and
        // any other value leaves the image unchanged.
        if (list.get(position).statusVal==0){
            holder.imgStatus.setImageResource(R.mipmap.undo_icon);
        }else if (list.get(position).statusVal==1){// 进行中
            holder.imgStatus.setImageResource(R.mipmap.doing_icon);
        }else if (list.get(position).statusVal==2){// 已完成
            holder.imgStatus.setImageResource(R.mipmap.have_finish_icon);
        }
        // With three items, positions 0 and 1 show the line and position 2 hides it; the else
        // branch restores visibility because holders are reused across positions.
        if (position==list.size()-1){
            holder.stroke_line.setVisibility(View.GONE);
        }else {
            holder.stroke_line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return list==null ? 0 : list.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgStatus)
        ImageView imgStatus;
        @BindView(R.id.stroke_line)
        View stroke_line;
        @BindView(R.id.txtName)
        TextView txtName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
