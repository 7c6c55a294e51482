/*
 * Shows the answer options of one exam question as lettered rows, each with its option text
 * stripped of HTML. setData replaces the option list, and the caller may also pin one row as
 * selected with setDefSelect; both redraw every row. During binding a row is first styled from its
 * option's own chosen flag. If a row is pinned, that pin then overrides the styling of every row.
 * Taps are only reported to the listener registered with setOnItemClickListener, which decides
 * what to do with the position.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.bean.Student.ExamQuestionDetailBean;

import java.util.ArrayList;
import java.util.List;

public class StuExamSingleTestChildAdapter  extends RecyclerView.Adapter<StuExamSingleTestChildAdapter.MyViewHolder>{
    private final Context context;

    /**
     * Holds the caller's list itself after setData; getItemCount treats null as empty.
     */
    private List<ExamQuestionDetailBean.DataBean.AnswerListBean> examQuestionAnswers =new ArrayList<>();
    private OnRecyclerViewClickListener mOnItemClickListener = null;
    /**
     * Pinned selected row from setDefSelect; -1 means none, which leaves each row styled by its
     * own chosen flag.
     */
    int mPosition = -1;
    public StuExamSingleTestChildAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ExamQuestionDetailBean.DataBean.AnswerListBean> examQuestionAnswers){
        this.examQuestionAnswers=examQuestionAnswers;
        notifyDataSetChanged();
    }

    //RecyclerView 中没有item itemview的时候调用 ，用于创建ViewHoder
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载ViewHoder需要的布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.item_test_list, parent,false);
        return new MyViewHolder(view);
    }

    //在得到一个ViewHolder的时候使用
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder,  int position) {
        // Html.fromHtml turns the option markup into plain text, and removing newlines keeps line
        // breaks from the markup out of the single row text.
        String strs = Html.fromHtml(examQuestionAnswers.get(position).getContent()).toString().replaceAll("\n","");
        viewHolder.txtChildContent.setText(strs);
        // Maps order ids 0 to 5 to letters A to F, so order id 2 shows C; any other id sets no
        // letter, and the view keeps whatever text it had.
        if (examQuestionAnswers.get(position).getOrderId()==0){
            viewHolder.txtA.setText("A");
        }else if (examQuestionAnswers.get(position).getOrderId()==1){
            viewHolder.txtA.setText("B");
        }else if (examQuestionAnswers.get(position).getOrderId()==2){
            viewHolder.txtA.setText("C");
        }else if (examQuestionAnswers.get(position).getOrderId()==3){
            viewHolder.txtA.setText("D");
        }else if (examQuestionAnswers.get(position).getOrderId()==4){
            viewHolder.txtA.setText("E");
        }else if (examQuestionAnswers.get(position).getOrderId()==5){
            viewHolder.txtA.setText("F");
        }

        if (examQuestionAnswers.get(position).getChoosen()){
            viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
            viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.txtChildContent.setTextColor(context.getResources().getColor(R.color.update_psw_bg));
        }else {
            viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_circle);
            viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.txtChildContent.setTextColor(context.getResources().getColor(R.color.color_666666));
        }


        // When a row is pinned, this block overrides the chosen-flag styling above for every row:
        // with mPosition 1, row 1 turns blue and row 0 turns grey even if its option is marked
        // chosen.
        if (mPosition != -1){
            if (mPosition == position){
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.txtChildContent.setTextColor(context.getResources().getColor(R.color.update_psw_bg));
            }else {
                viewHolder.txtA.setBackgroundResource(R.drawable.stu_exam_choose_circle);
                viewHolder.txtA.setTextColor(context.getResources().getColor(R.color.color_666666));
                viewHolder.txtChildContent.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {//点击portion 事件
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reads the holder's current adapter position at tap time instead of capturing
                    // the bound position.
                    mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    //RecyclerView 获取条目的总数的时候使用
    @Override
    public int getItemCount() {
        //需要显示条目的总数
        return examQuestionAnswers == null ? 0 : examQuestionAnswers.size();
    }

    /**
     * Pins a row as selected and redraws all rows; passing -1 returns to styling from each
     * option's chosen flag.
     */
    public void setDefSelect(int position){
        mPosition=position;
        //页面刷新
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtA)
        TextView txtA;
        @BindView(R.id.txtChildContent)
        TextView txtChildContent;

        public MyViewHolder(View inflate) {
            super(inflate);
            //ButterKnife.bind(this) 绑定数据源，在使用ButterKnife进行绑定注解的时候，就需要在布局view初始化的时候增加ButterKnife.bind(this)
            ButterKnife.bind(this, inflate);
        }
    }

    /*
     * 定义点击事件接口
     */
    public interface OnRecyclerViewClickListener
    {
        /**
         * Receives the tapped row view and its adapter position.
         */
        void  onItemClick(View view, int position);
    }

    /*
     * 提供set方法供Activity调用
     */
    public void setOnItemClickListener(OnRecyclerViewClickListener listener)
    {
        // Replaces any earlier listener; with null, taps do nothing.
        this.mOnItemClickListener = listener;
    }

}
