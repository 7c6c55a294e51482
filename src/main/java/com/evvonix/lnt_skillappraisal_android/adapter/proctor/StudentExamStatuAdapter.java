/*
 * Lists students with their exam status, showing each name and a marker image that reflects one
 * chosen row. The caller supplies the list through setData and marks a row through setDefSelect,
 * and both redraw the whole list. Taps on the marker go to an optional listener along with the
 * row's current position. Choosing which row is marked is left to the caller.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.proctor;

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
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.ProtockExamStatuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生考试状态的适配器
 */

public class StudentExamStatuAdapter extends RecyclerView.Adapter<StudentExamStatuAdapter.MyViewHolder> {

    private List<ProtockExamStatuBean> examQuestionAnswers = new ArrayList<>();
    private StudentExamStatuAdapter.OnRecyclerViewClickListener mOnItemClickListener = null;
    private final Context context;
    /**
     * Index of the marked row. The value -1 means no row is marked, and binding then leaves the
     * marker background untouched.
     */
    int mPosition = -1;

    public StudentExamStatuAdapter(Context context) {

        this.context = context;
    }

    /**
     * Keeps the given list as it is. Passing null gives zero rows through getItemCount.
     */
    public void setData(List<ProtockExamStatuBean> examQuestionAnswers) {
        this.examQuestionAnswers = examQuestionAnswers;
        notifyDataSetChanged();
    }
    /**
     * For example, setDefSelect(2) gives row 2 the chosen drawable and every other bound row the
     * unselected one.
     */
    public void setDefSelect(int position) {
        mPosition=position;
        notifyDataSetChanged();
    }

    @Override
    public StudentExamStatuAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_exam_judge_list, parent, false);
        return new StudentExamStatuAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StudentExamStatuAdapter.MyViewHolder holder, final int position) {

        // Indexes the current list directly, so the list must not shrink unless a setData call
        // also refreshes the rows.
        ProtockExamStatuBean bean = examQuestionAnswers.get(position);
        holder.txtName.setText(bean.getName());
        if (mPosition!= -1) {
            if (mPosition == position) {
                holder.btnCorrect.setBackgroundResource(R.drawable.checkbox_choose_psw);
            } else { //否则就清空
                holder.btnCorrect.setBackgroundResource(R.drawable.checkbox_unseleter_psw);
            }
        }


        holder.btnCorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so the reported index follows any
                    // inserts or moves made after this row was bound.
                    mOnItemClickListener.onItemClick(v,holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return examQuestionAnswers==null?0:examQuestionAnswers.size();
    }


    public interface OnRecyclerViewClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(StudentExamStatuAdapter.OnRecyclerViewClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtName)
        TextView txtName;

        @BindView(R.id.btnCorrect)
        ImageView btnCorrect;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
