/*
 * Shows the answer options of an exam question as rows with a letter and the answer text, and
 * hands row taps to a listener. A static position-to-flag map holds selection, and the constructor
 * runs init to set every row's flag to false. Each bind styles the row from the map, then gives
 * the selected look to chosen answers with orderId 0 to 5. Changing the map on a tap is up to the
 * listener, not this class.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.bean.Student.ExamQuestionDetailBean;

import java.util.HashMap;
import java.util.List;

public class StuExamMultiUndefineAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<ExamQuestionDetailBean.DataBean.AnswerListBean> examQuestionAnswers;
    /**
     * Static per class: all instances of this adapter share it, separately from the map in
     * StuExamMultiChooseAdapter, and each new instance replaces it with fresh entries. Keys run
     * from 0 to size-1 of the list passed in, and a bound position without a key fails when its
     * Boolean is unboxed.
     */
    public static HashMap<Integer, Boolean> isSelected;

    public StuExamMultiUndefineAdapter(Context context, List<ExamQuestionDetailBean.DataBean.AnswerListBean> examQuestionAnswers) {
        this.context = context;
        this.examQuestionAnswers = examQuestionAnswers;
        init();
    }

    /**
     * Resets every option to unselected by building a new map. If the list changes size later,
     * this must run again before rebinding, so that each position has an entry.
     */
    public void init() {
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < examQuestionAnswers.size(); i++) {
            isSelected.put(i, false);
        }
    }

    //define interface
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);

        return new MultiViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MultiViewHolder) {
            MultiViewHolder viewHolder = (MultiViewHolder) holder;

            // Strips only the literal <p> and </p> tags; <p>42</p> shows as 42, and any other tag
            // stays in the text.
            String title = examQuestionAnswers.get(position).getContent().replace("<p>","").replace("</p>","");
            viewHolder.mTvName.setText(title);

            // Letters come from orderId: 0 gives A, and so on up to 5, which gives F. Any other
            // orderId sets nothing, so a reused view keeps its old letter.
            if (examQuestionAnswers.get(position).getOrderId() == 0) {
                viewHolder.txtA.setText("A");
            }else if (examQuestionAnswers.get(position).getOrderId() == 1) {
                viewHolder.txtA.setText("B");
            }else if (examQuestionAnswers.get(position).getOrderId() == 2) {
                viewHolder.txtA.setText("C");
            }else if (examQuestionAnswers.get(position).getOrderId() == 3) {
                viewHolder.txtA.setText("D");
            }else if (examQuestionAnswers.get(position).getOrderId() == 4) {
                viewHolder.txtA.setText("E");
            }else if (examQuestionAnswers.get(position).getOrderId() == 5) {
                viewHolder.txtA.setText("F");
            }

            // The first pass uses the map alone. Selected rows get the blue circle, a white letter
            // and the highlight text colour. Unselected rows get the plain circle and the normal
            // colour on both views.
            if (isSelected.get(position)) {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.update_psw_bg));
            } else {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.color_666666));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.color_666666));

            }
            // The selected state reflects only the map entry; the bean's chosen flag does not
            // affect it.
            viewHolder.itemView.setSelected(isSelected.get(position));

            // Each branch applies the identical selected style, so in effect any chosen bean with
            // orderId 0 to 5 looks selected regardless of the map. For example, position 3 with
            // orderId 3, chosen true and map false is drawn with the blue circle. A chosen bean
            // with an orderId outside 0 to 5 keeps its map-based style.
            if (examQuestionAnswers.get(position).getOrderId() == 0 && examQuestionAnswers.get(position).getChoosen()) {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.update_psw_bg));
            }else if (examQuestionAnswers.get(position).getOrderId() == 1 && examQuestionAnswers.get(position).getChoosen()) {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.update_psw_bg));
            }else if (examQuestionAnswers.get(position).getOrderId() == 2 && examQuestionAnswers.get(position).getChoosen()) {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.update_psw_bg));
            }else if (examQuestionAnswers.get(position).getOrderId() == 3 && examQuestionAnswers.get(position).getChoosen()) {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.update_psw_bg));
            }else if (examQuestionAnswers.get(position).getOrderId() == 4 && examQuestionAnswers.get(position).getChoosen()) {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.update_psw_bg));
            }else if (examQuestionAnswers.get(position).getOrderId() == 5 && examQuestionAnswers.get(position).getChoosen()) {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.update_psw_bg));
            }

            // 控制每一项的选中宽状态
            if (mOnItemClickLitener != null) {
                // The handler is attached only if a listener was set before this bind. It passes
                // the item view and the position at tap time.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition());

                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return examQuestionAnswers == null ? 0 : examQuestionAnswers.size();
    }

    class MultiViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.txtA)
        TextView txtA;

        public MultiViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind assigns mTvName and txtA from the row view using the generated
            // binding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
