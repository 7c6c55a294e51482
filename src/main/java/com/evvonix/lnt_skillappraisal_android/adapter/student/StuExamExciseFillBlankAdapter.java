/*
 * Shows one editable row per blank of an exam question and reports what the student types. setData
 * supplies the answer beans; each bind labels the row by its 1-based position, loads the bean's
 * current content into the field and installs a focus listener that attaches a text watcher only
 * while the field is focused. The watcher passes the row's layout position and full text to the
 * registered onTextChangeListener, leaving it to the caller to store the answer.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.bean.Student.ExamQuestionDetailBean;

import java.util.ArrayList;
import java.util.List;

public class StuExamExciseFillBlankAdapter extends RecyclerView.Adapter<StuExamExciseFillBlankAdapter.MyViewHolder> {

    private final Context context;
    private final Fragment fragment;
    private List<ExamQuestionDetailBean.DataBean.AnswerListBean> examQuestionAnswers = new ArrayList<>();
    private onTextChangeListener mTextListener;
    /**
     * Overwritten by every bind, so it holds the last bound position, not that of any particular
     * row.
     */
    private int positon;
    public StuExamExciseFillBlankAdapter(Context context, Fragment fragment){
        this.context = context;
        this.fragment = fragment;
    }
    public void setData(List<ExamQuestionDetailBean.DataBean.AnswerListBean> data){
        this.examQuestionAnswers = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(R.layout.item_stu_exam_fill_blank_list,parent,false);
        return new StuExamExciseFillBlankAdapter.MyViewHolder(view);
    }

    @Override
    public void   onBindViewHolder(final @NonNull MyViewHolder holder, final int positon) {
        this.positon = positon;
        // Position 0 is labelled 填空题1:, position 1 填空题2:, and so on.
        holder.txtFillName.setText("填空题"+(positon+1)+":");
        holder.edit_answer.setTag(this.positon);
        holder.edit_answer.setTextColor(context.getResources().getColor(R.color.color_ff333333));

        if(holder instanceof MyViewHolder){
            if (holder.edit_answer.getTag() instanceof TextWatcher) {
                holder.edit_answer.removeTextChangedListener((TextWatcher) holder.edit_answer.getTag());
            }
            // Loading the text here emits nothing to the listener because the watcher is attached
            // only once the field gains focus.
            holder.edit_answer.setText(examQuestionAnswers.get(positon).getContent());
            final TextWatcher watcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (holder.edit_answer.hasFocus()) {
                        // mTextListener is called without a null check, so setOnTextChangeListener
                        // must run before the student can type in a field.
                        mTextListener.onTextChanged(holder.getLayoutPosition() , holder.edit_answer.getText().toString());
                    }
                }
            };
            // 只在获得焦点时监听输入，避免复用时误触发
            holder.edit_answer.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        holder.edit_answer.addTextChangedListener(watcher);
                    } else {
                        holder.edit_answer.removeTextChangedListener(watcher);
                    }
                }
            });

        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txtFillName)
        TextView txtFillName;
        @BindView(R.id.edit_answer)
        EditText edit_answer;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never hands a holder built for one
        // blank to another, and every row keeps its own EditText.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return examQuestionAnswers ==null?0: examQuestionAnswers.size();
    }

    public interface onTextChangeListener {
        void onTextChanged(int position, String text);
    }

    /**
     * Replaces any previous listener; only one is kept.
     */
    public void setOnTextChangeListener(onTextChangeListener listener) {
        this.mTextListener = listener;
    }

}
