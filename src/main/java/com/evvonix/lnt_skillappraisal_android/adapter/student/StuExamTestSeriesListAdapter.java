/*
 * Draws an exam answer sheet as numbered circles, one per question, whose colour shows whether the
 * question is marked, answered or unanswered. setData supplies the list, the position of the
 * current question in tag, and nowPager, then redraws. Each bind renumbers every item and applies
 * the current-question highlight last, so that highlight wins over the status colours. Taps on a
 * row container report the row position to the listener set by setOnItemClickListener.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.bean.Student.ExamSheetDataInfoBean;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class StuExamTestSeriesListAdapter extends RecyclerView.Adapter<StuExamTestSeriesListAdapter.MyViewHolder> {
    private final Context context;

    private List<ExamSheetDataInfoBean.DataBean.AnswerSheetListBean> answerSheetList=new ArrayList<>();
    private OnRecyclerViewClickListener viewClickListener = null;
    /**
     * Position of the current question; it is also copied into each item's num field during
     * binding.
     */
    private int tag;
    private int nowPager;

    public StuExamTestSeriesListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ExamSheetDataInfoBean.DataBean.AnswerSheetListBean> answerSheetList,int tag,int nowPager){
        this.answerSheetList=answerSheetList;
        this.nowPager=nowPager;
        this.tag=tag;
        notifyDataSetChanged();
    }


    //RecyclerView 中没有item itemview的时候调用 ，用于创建ViewHoder
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载ViewHoder需要的布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.stu_exam_series_item, parent,false);
        return new MyViewHolder(view);
    }

    //在得到一个ViewHolder的时候使用
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        ExamSheetDataInfoBean.DataBean.AnswerSheetListBean bean= answerSheetList.get(position);

        // Runs over the whole list on every bind, writing each item's index into o and tag into
        // num, so the shown numbers follow list order.
        for (int i = 0; i < answerSheetList.size() ; i++) {
            answerSheetList.get(i).o=i;
            answerSheetList.get(i).num=tag;
        }

        // Integer addition happens before string concatenation, so an item with o equal to 4 shows
        // 5.
        viewHolder.txtName.setText(bean.o+1+"");


        LogUtil.i("getStatus","=="+answerSheetList.get(position).getStatus());
        LogUtil.i("getflags","=="+answerSheetList.get(position).getMark());

        // Mark is checked for null before the comparison so an absent mark does not fail on
        // unboxing. A mark of 1 takes priority over status, and a status other than 0 or 1 leaves
        // the previous style.
        if (answerSheetList.get(position).getMark()!=null && answerSheetList.get(position).getMark() == 1) {
            viewHolder.txtName.setBackgroundResource(R.drawable.stu_exam_mark_orange_circle);
            viewHolder.txtName.setTextColor(context.getResources().getColor(R.color.white));
        } else if (answerSheetList.get(position).getStatus() == 1) {
            viewHolder.txtName.setBackgroundResource(R.drawable.stu_exam_choose_blue_circle);
            viewHolder.txtName.setTextColor(context.getResources().getColor(R.color.white));
        } else if (answerSheetList.get(position).getStatus() == 0) {
            viewHolder.txtName.setBackgroundResource(R.drawable.stu_exam_series_list_circle);
            viewHolder.txtName.setTextColor(context.getResources().getColor(R.color.color_666666));
        }


        // Applied after the status styling, so the current question always shows the highlight
        // circle, even when it is marked or answered.
        if (tag==position){
            viewHolder.txtName.setTag(tag);
            viewHolder.txtName.setBackgroundResource(R.drawable.stu_exam_series_list_blue_circle);
            viewHolder.txtName.setTextColor(context.getResources().getColor(R.color.color_666666));

        }

        // The click handler reads the position back from this tag rather than from the bound
        // position.
        viewHolder.lineView.setTag(position);
        viewHolder.lineView.setOnClickListener(new View.OnClickListener() {//点击portion 事件
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.OnItemClick(v, (Integer) v.getTag());
                }
            }
        });

    }

    //RecyclerView 获取条目的总数的时候使用
    @Override
    public int getItemCount() {
        //需要显示条目的总数
        return answerSheetList == null ? 0 : answerSheetList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.lineView)
        LinearLayout lineView;
        public MyViewHolder(View inflate) {
            super(inflate);
            //ButterKnife.bind(this) 绑定数据源，在使用ButterKnife进行绑定注解的时候，就需要在布局view初始化的时候增加ButterKnife.bind(this)
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * 定义点击事件接口
     */
    public interface OnRecyclerViewClickListener {
        void OnItemClick(View view, int position);

    }

    /**
     * 提供set方法供Activity调用
     */
    public void setOnItemClickListener(OnRecyclerViewClickListener listener) {
        this.viewClickListener = listener;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as view type gives each row its own view type, so a holder is
        // reused only for the same position.
        return position;
    }


}
