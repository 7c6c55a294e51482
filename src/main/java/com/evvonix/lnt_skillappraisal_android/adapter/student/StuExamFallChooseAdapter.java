/*
 * Shows one button per answer option in a RecyclerView list and reports taps to a listener.
 * setData supplies the answer beans, and setDefSelect picks a row whose background overrides the
 * beans' chosen flag; both refresh all rows. Each bind strips markup from the answer text, styles
 * the button from the bean's chosen flag, and then applies the override if one is set.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.bean.Student.ExamQuestionDetailBean;

import java.util.ArrayList;
import java.util.List;

public class StuExamFallChooseAdapter extends RecyclerView.Adapter<StuExamFallChooseAdapter.MyViewHolder> {

    private final Context context;
    private List<ExamQuestionDetailBean.DataBean.AnswerListBean> examQuestionAnswers = new ArrayList<>();

    /**
     * Row index from setDefSelect; -1 means no override, so backgrounds follow each bean's chosen
     * flag alone.
     */
    int mPosition = -1;

    /**
     * 设置数据
     */
    public void setData(List<ExamQuestionDetailBean.DataBean.AnswerListBean> examQuestionAnswers) {
        // Keeps the caller's list itself rather than a copy; a null list gives an item count of
        // zero.
        this.examQuestionAnswers = examQuestionAnswers;
        notifyDataSetChanged();
    }

    /**
     * 设置默认选中
     */
    public void setDefSelect(int index) {
        this.mPosition = index;
        notifyDataSetChanged();
    }

    public StuExamFallChooseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public StuExamFallChooseAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_judge_list, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(StuExamFallChooseAdapter.MyViewHolder holder, int position) {
        // Html.fromHtml turns markup into plain text and paragraph tags into line breaks, which
        // replaceAll then drops, so <p>True</p> becomes True.
        String title = Html.fromHtml(examQuestionAnswers.get(position).getContent()).toString().replaceAll("\n", "");
        holder.btnCorrect.setText(title);

        if (examQuestionAnswers.get(position).getChoosen()) {
            holder.btnCorrect.setBackgroundResource(R.drawable.exam_judge_press_shape);
            // Both branches set the text colour, so a recycled button that was pressed before
            // gets the layout's normal colour back when it is bound to an unchosen row.
            holder.btnCorrect.setTextColor(context.getResources().getColor(R.color.color_0090FF));
        } else {
            holder.btnCorrect.setBackgroundResource(R.drawable.exam_judge_normal_shape);
            holder.btnCorrect.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        // The override changes only the background, and text colour still follows the chosen flag.
        // After setDefSelect(2), row 2 looks pressed, but if its bean is unchosen it keeps the
        // normal text colour.
        if (mPosition != -1) {
            if (mPosition == position) {
                holder.btnCorrect.setBackgroundResource(R.drawable.exam_judge_press_shape);
            } else {
                holder.btnCorrect.setBackgroundResource(R.drawable.exam_judge_normal_shape);
            }
        }

        holder.btnCorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time, so it follows rows that moved after
                    // binding. The listener field is also read then, so a listener set after
                    // binding still receives taps.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return examQuestionAnswers == null ? 0 : examQuestionAnswers.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnCorrect)
        Button btnCorrect;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnRecyclerViewClickListener mOnItemClickListener = null;

    //define interface
    public interface OnRecyclerViewClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
