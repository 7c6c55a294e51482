/*
 * Lists the options of a multiple-choice exam question, each row showing a letter and the answer
 * text, and passes row taps to a listener. Selection state lives in a static map from row position
 * to flag, and init, which the constructor calls, fills it with false for every row. Binding
 * styles a row from that map and then forces the selected look onto chosen answers whose orderId
 * is 0 to 5. What a tap changes is left to the listener.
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

public class StuExamMultiChooseAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<ExamQuestionDetailBean.DataBean.AnswerListBean> answerListBeanList;
    /**
     * Static, so all instances of this class share one map, and building a new adapter resets it.
     * Keys are positions 0 to size-1 of the list given at construction. Every bound position needs
     * a key, or the Boolean unboxing in onBindViewHolder fails.
     */
    public static HashMap<Integer, Boolean> isSelected;

    public StuExamMultiChooseAdapter(Context context, List<ExamQuestionDetailBean.DataBean.AnswerListBean> answerListBeanList) {
        this.context = context;
        this.answerListBeanList = answerListBeanList;
        init();
    }

    /**
     * Marks every option unselected. A new map replaces the old one, so a list that later changes
     * size needs another call before rows are bound again.
     */
    public void init() {
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < answerListBeanList.size(); i++) {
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

            // Only literal <p> and </p> tags are removed, so <p>Paris</p> shows as Paris, while
            // any other markup stays in the text.
            String title = answerListBeanList.get(position).getContent().replace("<p>", "").replace("</p>", "");
            viewHolder.mTvName.setText(title);

            // orderId 0 to 5 maps to the letters A to F. Other values set no letter, leaving
            // whatever text the reused view already had.
            if (answerListBeanList.get(position).getOrderId() == 0) {
                viewHolder.txtA.setText("A");
            }else if (answerListBeanList.get(position).getOrderId() == 1) {
                viewHolder.txtA.setText("B");
            }else if (answerListBeanList.get(position).getOrderId() == 2) {
                viewHolder.txtA.setText("C");
            }else if (answerListBeanList.get(position).getOrderId() == 3) {
                viewHolder.txtA.setText("D");
            }else if (answerListBeanList.get(position).getOrderId() == 4) {
                viewHolder.txtA.setText("E");
            }else if (answerListBeanList.get(position).getOrderId() == 5) {
                viewHolder.txtA.setText("F");
            }

            // The map decides the first styling pass. A selected row gets the blue-circle
            // background and highlight colours, and any other row gets the plain circle and the
            // normal colours.
            if (isSelected.get(position)) {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.update_psw_bg));

            } else {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.color_666666));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.color_666666));

            }
            // The item view's selected state follows the map only, not the bean's chosen flag.
            viewHolder.itemView.setSelected(isSelected.get(position));

            // All six branches apply the same selected style. The net rule is that a chosen bean
            // with orderId 0 to 5 looks selected even when its map entry is false; for example,
            // position 1 with orderId 1, chosen true and map false shows the blue circle. A chosen
            // bean with any other orderId keeps the map-based style.
            if (answerListBeanList.get(position).getOrderId() == 0 && answerListBeanList.get(position).getChoosen()) {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.update_psw_bg));

            }else if (answerListBeanList.get(position).getOrderId() == 1 && answerListBeanList.get(position).getChoosen()) {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.update_psw_bg));

            }else if (answerListBeanList.get(position).getOrderId() == 2 && answerListBeanList.get(position).getChoosen()) {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.update_psw_bg));

            }else if (answerListBeanList.get(position).getOrderId() == 3 && answerListBeanList.get(position).getChoosen()) {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.update_psw_bg));

            }else if (answerListBeanList.get(position).getOrderId() == 4 && answerListBeanList.get(position).getChoosen()) {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.update_psw_bg));

            }else if (answerListBeanList.get(position).getOrderId() == 5 && answerListBeanList.get(position).getChoosen()) {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.update_psw_bg));

            }

            // 控制每一项的选中宽状态
            if (mOnItemClickLitener != null) {
                // The listener is checked at bind time, so rows bound before setOnItemClickLitener
                // get no click handler until they are bound again. The position passed on is read
                // at tap time.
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
        return answerListBeanList == null ? 0 : answerListBeanList.size();
    }

    class MultiViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.txtA)
        TextView txtA;

        public MultiViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills mTvName and txtA from the row view through the generated
            // binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
