/*
 * Shows a proctor's exam batches as a RecyclerView list, one row per DataBean, and turns button
 * taps into callbacks that carry the row position. setData swaps in a new list and redraws every
 * row. onBindViewHolder fills the labelled text fields and wires the check-card, scan and
 * close-exam buttons. Each of the three listeners is optional and is read at click time, so a
 * listener set after binding still receives taps, and a tap with no listener does nothing. Whether
 * the close button can be pressed depends on the bean's isDelete and countDown values.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.proctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.ProctorFirstExamListBean;

import java.util.ArrayList;
import java.util.List;

//自定义适配器
public class HomeProctorListAdapter extends RecyclerView.Adapter<HomeProctorListAdapter.MyViewHolder> {

    /**
     * Starts empty, so the list shows zero rows before setData is called; setData replaces this
     * reference with the given list rather than copying it.
     */
    private List<ProctorFirstExamListBean.DataBean> dataBeanList = new ArrayList<>();
    private final Context context;

    public HomeProctorListAdapter(Context context) {
        this.context = context;
    }

    // 设置数据的方法
    public void setData(List<ProctorFirstExamListBean.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
        // Redraws all rows, since the new list may differ in size and content from the old one.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView itself adds
        // the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_proctor_myexam_list, parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ProctorFirstExamListBean.DataBean dataBean = dataBeanList.get(position);
        holder.txtExamTimes.setText(dataBean.getName());
        holder.txtExamNumCode.setText("考试批次编号: "+dataBean.getCode());
        holder.txtType.setText("考场名称: "+dataBean.getExamRoomName());
        // For example, a student count of 30 is shown as 应到人数: 30人.
        holder.txtJobTypeGrade.setText("应到人数: "+dataBean.getStudentNumber()+"人");
        // Both dates must be non-null because replace is called on them; each hyphen becomes a
        // dot, and the two dates are joined with " - ".
        holder.txtExamTime.setText("考试时间: "+dataBean.getStartDate().replace("-",".")
                +" - "+dataBean.getEndDate().replace("-","."));
        holder.txtExamAddress.setText("考试地点: "+dataBean.getAddress());
        holder.txtLongTime.setText("考试时长: "+dataBean.getPeriod()+"分钟");

        // 设置View的tag为当前position
        holder.btn_checkCard.setTag(position);
        holder.btn_checkCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (codeClickListener != null) {
                    // Reports the position captured when the row was bound, not a position looked
                    // up at click time.
                    codeClickListener.onItemQRCodeClick(position);
                }
            }
        });

        // 设置View的tag为当前position
        holder.btn_scan.setTag(position);
        holder.btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });

        // isDelete为0时考场未关闭(倒计时未结束时不可关闭),为2时考场已关闭
        if (dataBean.getIsDelete() == 0) {
            // For example, countDown 5 disables the button with the closed-look background, while
            // countDown 0 or -1 enables it and attaches the close listener.
            if (dataBean.getCountDown()>0){
                holder.btn_close_exam.setEnabled(false);
                holder.btn_close_exam.setBackgroundResource(R.drawable.item_exam_have_close);
                holder.btn_close_exam.setText("关闭考场");
            }else {
                holder.btn_close_exam.setEnabled(true);
                holder.btn_close_exam.setBackgroundResource(R.drawable.item_myexam_entrance_bg_shape);
                holder.btn_close_exam.setText("关闭考场");
                holder.btn_close_exam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (examClickListener != null) {
                            examClickListener.ItemCloseExamClick(position);
                        }
                    }
                });
            }
        } else if (dataBean.getIsDelete() == 2) {
            // With isDelete 2 the button is disabled and relabelled. Values other than 0 and 2
            // reach neither branch, leaving the button as this recycled holder last had it.
            holder.btn_close_exam.setEnabled(false);
            holder.btn_close_exam.setBackgroundResource(R.drawable.item_exam_have_close);
            holder.btn_close_exam.setText("考场已关闭");
        }
    }

    @Override
    public int getItemCount() {
        // A null list from setData gives zero rows instead of a NullPointerException.
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    // 列表项的ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_checkCard)
        Button btn_checkCard;
        @BindView(R.id.btn_scan)
        Button btn_scan;
        @BindView(R.id.btn_close_exam)
        Button btn_close_exam;
        @BindView(R.id.txtExamTimes)
        TextView txtExamTimes;
        @BindView(R.id.txtExamNumCode)
        TextView txtExamNumCode;
        @BindView(R.id.txtType)
        TextView txtType;
        @BindView(R.id.txtJobTypeGrade)
        TextView txtJobTypeGrade;
        @BindView(R.id.txtExamTime)
        TextView txtExamTime;
        @BindView(R.id.txtExamAddress)
        TextView txtExamAddress;
        @BindView(R.id.txtLongTime)
        TextView txtLongTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    ////点击事件
    private OnItemClickListener clickListener = null;
    private OnItemQRCodeClickListener codeClickListener = null;

    // 自定义的Item的点击事件接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public interface OnItemQRCodeClickListener {
        void onItemQRCodeClick(int position);
    }
    // 公开set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Passing null turns scan taps into no-ops.
        this.clickListener = listener;
    }
    public void setOnItemQRCodeClickListener(OnItemQRCodeClickListener listener) {
        this.codeClickListener = listener;
    }

    ////关闭考试点击事件
    private OnItemCloseExamClickListener examClickListener = null;
    // 自定义的Item关闭考试点击的点击事件接口
    public interface OnItemCloseExamClickListener {
        void ItemCloseExamClick(int position);
    }
    // 公开set方法
    public void setOnItemCloseExamClickListener(OnItemCloseExamClickListener listener) {
        this.examClickListener = listener;
    }
}
