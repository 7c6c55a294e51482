/*
 * Lists exam batches, each with a theory or practical badge, batch code, start time, expected
 * headcount and creator, followed by one load-more footer row. setData hands in the list and
 * redraws. getItemCount reports the size plus one, and getItemViewType marks the last position as
 * the footer. In each content row, btn_checkCard opens ElectSignNameListActivity, and btn_scan
 * opens the theory or practical monitoring screen chosen by the batch type; both pass the batch's
 * examId. The footer holder is captured on bind and then driven by setNoMore, setHideLoadMore and
 * setShowLoadMore.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor.ElectSignNameListActivity;
import com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor.ProcessMonitorPracticalOperaActivity;
import com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor.ProcessMonitorTheoryActivity;
import com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor.QualitySupervisorFirstPageListBean;
import com.evvonix.lnt_skillappraisal_android.widget.FootViewHolder;
import com.evvonix.lnt_skillappraisal_android.widget.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ProcessMonitorChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Kept by reference from setData. Positions 0 to size minus 1 index it directly, and the
     * footer occupies position size.
     */
    private List<QualitySupervisorFirstPageListBean.DataBean> dataBeanList = new ArrayList<>();
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Assigned only when the footer row is bound, so the three footer setters need that bind to
     * have happened first.
     */
    private FootViewHolder footViewHolder;// 声明常量，标识item类型
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;

    public ProcessMonitorChildAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, and null means zero rows with no footer.
     */
    public void setData(List<QualitySupervisorFirstPageListBean.DataBean> list) {
        dataBeanList = list;
        notifyDataSetChanged();
    }

    /**
     * All three footer methods act on whichever footer holder was bound most recently.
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

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // For 5 batches the count is 6, so position 5 is TYPE_FOOTER. An empty list yields a count
        // of 1, which is the footer alone.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_CONTENT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_CONTENT gets a footer, which matches the two values
        // getItemViewType can return.
        if (viewType == TYPE_CONTENT) {
            // 创建子项的ViewHolder对象
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_process_monitor_list, parent, false));
        } else {
            // 创建Footer的ViewHolder对象
            View view = LayoutInflater.from(context).inflate(R.layout.view_foot_load_more, parent, false);
            return new FootViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            QualitySupervisorFirstPageListBean.DataBean dataBean = dataBeanList.get(position);
            // Both captions are set in code on every bind, so any text the layout gives these
            // buttons is overwritten.
            viewHolder.btn_checkCard.setText("电子签名");
            viewHolder.btn_scan.setText("流程监控");
            // Each null field falls back to an empty value or the bare label, so a recycled row
            // does not keep text from its earlier batch.
            if (dataBean.getName() != null) {
                viewHolder.txtExamTimes.setText(dataBean.getName());
            } else {
                viewHolder.txtExamTimes.setText("");
            }
            if (dataBean.getCode() != null) {
                viewHolder.txtExamNumCode.setText("考试批次编号：" + dataBean.getCode());
            } else {
                viewHolder.txtExamNumCode.setText("考试批次编号：");
            }

            if (dataBean.getStartDate() != null) {
                // replace swaps every hyphen for a dot, so a value written as a-b-c shows as
                // a.b.c.
                viewHolder.txtType.setText("批次开始时间：" + dataBean.getStartDate().replace("-", "."));
            } else {
                viewHolder.txtType.setText("批次开始时间：");
            }
            viewHolder.txtExamTime.setText("应考人数：" + dataBean.getStudentNumber() + "人");
            if (dataBean.getCreateByFullName() != null) {
                viewHolder.txtExamAddress.setText("创建人：" + dataBean.getCreateByFullName());
            } else {
                viewHolder.txtExamAddress.setText("创建人：");
            }


            // Type 0 selects the theory badge style and routes btn_scan to
            // ProcessMonitorTheoryActivity. Type 1 selects the practical style and
            // ProcessMonitorPracticalOperaActivity. Any other value leaves the badge and
            // btn_scan's listener as they were before this bind.
            if (dataBean.getType() == 0) {
                viewHolder.txtExamType.setBackgroundResource(R.drawable.stu_therory_bg_shape);
                viewHolder.txtExamType.setText("理论");
                viewHolder.txtExamType.setTextColor(context.getResources().getColor(R.color.color_0581FF));

                viewHolder.btn_scan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The entry is read from dataBeanList again at tap time, using the
                        // position captured when the row was bound. The extra is therefore the
                        // examId of whatever entry is at that index when the button is clicked.
                        intent.putExtra("examId", dataBeanList.get(position).getExamId());
                        intent.setClass(context, ProcessMonitorTheoryActivity.class);
                        context.startActivity(intent);
                    }
                });
            } else if (dataBean.getType() == 1) {
                viewHolder.txtExamType.setBackgroundResource(R.drawable.stu_operate_bg_shape);
                viewHolder.txtExamType.setText("实操");
                viewHolder.txtExamType.setTextColor(context.getResources().getColor(R.color.color_FF5705));

                viewHolder.btn_scan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("examId", dataBeanList.get(position).getExamId());
                        intent.setClass(context, ProcessMonitorPracticalOperaActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
            // Set for every type, so each content row's btn_checkCard opens the signature list for
            // its batch.
            viewHolder.btn_checkCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("examId", dataBeanList.get(position).getExamId());
                    intent.setClass(context, ElectSignNameListActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            // Each footer bind overwrites the stored holder; the list has only one footer row.
            footViewHolder = (FootViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList == null ? 0 : dataBeanList.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes whenever rows shift.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtExamType)
        TextView txtExamType;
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
        @BindView(R.id.btn_checkCard)
        Button btn_checkCard;
        @BindView(R.id.btn_scan)
        Button btn_scan;
        @BindView(R.id.txtLongTime)
        TextView txtLongTime;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
