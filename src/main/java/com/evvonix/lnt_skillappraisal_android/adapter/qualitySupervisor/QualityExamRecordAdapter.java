/*
 * Lists exam batches as cards, with a load-more footer as the last row. setData replaces the list,
 * and getItemCount adds one to its size so the last position is always the footer, which
 * getItemViewType detects and onCreateViewHolder inflates as a FootViewHolder. Binding the footer
 * stores that holder, and setNoMore, setHideLoadMore and setShowLoadMore forward to it, so they
 * depend on the footer having been bound. Each content row fills its texts from a DataBean, and
 * its button opens CheckExamRoomActivity for that batch.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor.CheckExamRoomActivity;
import com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor.QualitySupervisorFirstPageListBean;
import com.evvonix.lnt_skillappraisal_android.widget.FootViewHolder;
import com.evvonix.lnt_skillappraisal_android.widget.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/** 考评记录的Adapter **/
public class QualityExamRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values returned by getItemViewType; onCreateViewHolder tests only for TYPE_CONTENT, so any
     * other value gets a footer.
     */
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;
    private final Context context;
    private List<QualitySupervisorFirstPageListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Assigned only in onBindViewHolder when the footer row is bound; it holds the last footer
     * holder bound.
     */
    private FootViewHolder footViewHolder;
    private OnLoadMoreListener mOnLoadMoreListener;


    public QualityExamRecordAdapter(Context context) {
        this.context = context;
    }
    /** 设置数据 **/
    public void setData(List<QualitySupervisorFirstPageListBean.DataBean> list) {
        // The caller's list is kept as is; with a null list getItemCount returns 0, so no footer
        // row is created either.
        dataBeanList = list;
        notifyDataSetChanged();
    }
    /**
     * Forwards to the footer holder stored during binding; footViewHolder stays null until the
     * footer row has been bound once.
     */
    public void setNoMore() {
        footViewHolder.setNoMore();
    }

    public void setHideLoadMore() {
        footViewHolder.setHideLoadMore();
    }

    public void setShowLoadMore() {
        footViewHolder.setShowLoadMore();
    }
    /** 加载更多的监听 **/
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    public int getItemViewType(int position) {
        // With two batches getItemCount is 3, so positions 0 and 1 are content and position 2 is
        // the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CONTENT;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTENT) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quality_supervisor_exam_reocrd, parent, false));
        } else {
            View roots = LayoutInflater.from(context).inflate(R.layout.view_foot_load_more, parent, false);
            return new FootViewHolder(roots);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            // position is below dataBeanList.size() here, because the only footer position equals
            // size and binds a FootViewHolder instead.
            final QualitySupervisorFirstPageListBean.DataBean dataBean = dataBeanList.get(position);
            //设置状态图标
            if (dataBean.getTimeStatus().equals("未开始")){
                holder1.imgViewStatus.setImageResource(R.mipmap.icon_time_unstart);
            }else if (dataBean.getTimeStatus().equals("进行中")){
                holder1.imgViewStatus.setImageResource(R.mipmap.icon_time_start);
            }else if (dataBean.getTimeStatus().equals("已结束")){
                holder1.imgViewStatus.setImageResource(R.mipmap.icon_time_finish);
            }
            // The name falls back to empty text so a reused row does not keep the previous batch's
            // name.
            if (dataBean.getName() != null) {
                holder1.txtExamTimes.setText(dataBean.getName());
            } else {
                holder1.txtExamTimes.setText("");
            }
            if (dataBean.getCode() != null) {
                holder1.txtExamNumCode.setText("考试批次编号：" + dataBean.getCode());
            }
            if (dataBean.getStartDate() != null) {
                // replace turns every hyphen in the date text into a dot.
                holder1.txtType.setText("批次开始时间：" + dataBean.getStartDate().replace("-", "."));
            }
            if (dataBean.getEndDate()!=null){
                holder1.txtJobTypeGrade.setText("批次结束时间："+dataBean.getEndDate().replace("-", "."));
            }

            // The student count is concatenated straight into the label, so a count of 30 shows as
            // 应考人数：30人.
            holder1.txtExamTime.setText("应考人数：" + dataBean.getStudentNumber()+"人");
            if (dataBean.getCreateByFullName() != null) {
                holder1.txtExamAddress.setText("创建人：" + dataBean.getCreateByFullName());
            } else {
                holder1.txtExamAddress.setText("创建人：");
            }
            if (dataBean.getCreateDate()!=null){
                holder1.txtLongTime.setText("创建时间：" + dataBean.getCreateDate().replace("-", "."));
            }

            //点击查看
            holder1.btn_checkCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("batchName", dataBeanList.get(position).getName());
                    intent.putExtra("code", dataBeanList.get(position).getCode());
                    intent.putExtra("examId", dataBeanList.get(position).getExamId());
                    intent.setClass(context, CheckExamRoomActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            this.footViewHolder = (FootViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: ten batches give a count of 11.
        return dataBeanList == null ? 0 : dataBeanList.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The item id equals the position, so ids move when rows are inserted or removed.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtExamTimes)
        TextView txtExamTimes;//批次名称
        @BindView(R.id.txtExamNumCode)
        TextView txtExamNumCode;//考试批次编号
        @BindView(R.id.txtType)
        TextView txtType;
        @BindView(R.id.txtJobTypeGrade)
        TextView txtJobTypeGrade;
        @BindView(R.id.txtExamTime)
        TextView txtExamTime;
        @BindView(R.id.txtExamAddress)
        TextView txtExamAddress;
        @BindView(R.id.imgViewStatus)
        ImageView imgViewStatus;
        @BindView(R.id.btn_checkCard)
        Button btn_checkCard;
        @BindView(R.id.txtLongTime)
        TextView txtLongTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
