/*
 * Shows the exam rooms of one exam batch for a quality supervisor, followed by a single load-more
 * footer row. Room data comes in through setData. The exam id, batch code and batch name come from
 * the constructor and are shown on, or passed from, every row. Each content row hides two buttons
 * and uses the third to open the room-record screen, handing over the row's data bean, the batch
 * name and the exam id. The footer holder is captured when it is bound, and the three footer
 * methods act on it.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor.QualityExamRmDocumActivity;
import com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor.CheckExamRoomBean;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.widget.FootViewHolder;
import com.evvonix.lnt_skillappraisal_android.widget.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CheckExamRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Starts empty, so the list shows only the footer until setData is called.
     */
    private List<CheckExamRoomBean.DataBean> dataBeanList = new ArrayList<>();
    private final Context context;

    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;
    private @Nullable
    OnLoadMoreListener mOnLoadMoreListener;
    /**
     * 加载更多的footer
     */
    private FootViewHolder footViewHolder;
    private final String examId;
    //考试编号
    private final String codeNumber;
    //考试名称
    private final String batchName;

    public CheckExamRoomAdapter(Context context, String examId, String codeNumber,String batchName) {

        this.context = context;
        this.examId = examId;
        this.codeNumber = codeNumber;
        this.batchName = batchName;
    }
    /**
     * The list is kept as given. Passing null removes every row, footer included, since
     * getItemCount then returns 0.
     */
    public void setData(List<CheckExamRoomBean.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
        notifyDataSetChanged();
    }

    /**
     * 没有更多
     */
    public void setNoMore() {
        // Uses the footer holder saved in onBindViewHolder, so this method and the other two
        // footer methods may run only after the footer row has been bound. Before that the field
        // is null.
        footViewHolder.setNoMore();
    }

    /**
     * 隐藏加载更多
     */
    public void setHideLoadMore() {
        footViewHolder.setHideLoadMore();
    }

    /**
     * 显示加载更多
     */
    public void setShowLoadMore() {
        footViewHolder.setShowLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With three rooms the count is 4, so positions 0
        // to 2 are rooms and 3 is the footer; with an empty list the footer is at position 0.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CONTENT;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_CONTENT gets the footer layout.
        if (viewType == TYPE_CONTENT) {
            return new CheckExamRoomAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quality_checkexam_list, parent, false));
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.view_foot_load_more, parent, false);
            return new FootViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof  CheckExamRoomAdapter.MyViewHolder) {
            CheckExamRoomAdapter.MyViewHolder myViewHolder = (CheckExamRoomAdapter.MyViewHolder) holder;
            final CheckExamRoomBean.DataBean dataBean = dataBeanList.get(position);
            // The shared row layout has three buttons. This screen hides the first two and
            // relabels the third as the room-record entry.
            myViewHolder.btn_checkCard.setVisibility(View.GONE);
            myViewHolder.btn_scan.setVisibility(View.GONE);
            myViewHolder.btn_close_exam.setText("考场纪实");
            // A null room name, batch code, batch name or address shows only the label text. The
            // student count and period are appended as they are.
            if(dataBean.getName()!=null){
                myViewHolder.txtExamTimes.setText(dataBean.getName());
            }else{
                myViewHolder.txtExamTimes.setText("");
            }
            if(codeNumber!=null){
                myViewHolder.txtExamNumCode.setText("考试批次编号："+codeNumber);
            }else{
                myViewHolder.txtExamNumCode.setText("考试批次编号：");
            }
            if(batchName!=null){
                LogUtil.i("考试批次reusltname","==="+batchName);
                myViewHolder.txtType.setText("考试批次名称："+batchName);
            }else{
                myViewHolder.txtType.setText("考试批次名称："+ "");
            }
            myViewHolder.txtJobTypeGrade.setText("应到人数："+dataBean.getStudentNumber()+"人");
            // Without a start date the whole time range is left blank, even when an end date is
            // present.
            if(dataBean.getStartDate()!=null){
                // A missing end date shows as empty. Dashes become dots, so 2020-05-01 shows as
                // 2020.05.01.
                myViewHolder.txtExamTime.setText("考试时间："+dataBean.getStartDate().replace("-",".")+"-"+(dataBean.getEndDate()!=null?dataBean.getEndDate().replace("-","."):""));
            }else{
                myViewHolder.txtExamTime.setText("考试时间："+"");
            }
            if(dataBean.getAddress()!=null){
                myViewHolder.txtExamAddress.setText("考试地点："+dataBean.getAddress());
            }else{
                myViewHolder.txtExamAddress.setText("考试地点："+"");
            }
            myViewHolder.txtLongTime.setText("考试时长："+dataBean.getPeriod()+"分钟");
            //考场纪实
            myViewHolder.btn_close_exam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转考场纪实列表
                    CheckExamRoomBean.DataBean dataBean = dataBeanList.get(position);
                    // The bean is fetched again with the position captured at bind time. The
                    // activity is then started from the adapter's context, with the batch name,
                    // the bean and the exam id as extras.
                    Intent intent = new Intent();
                    intent.putExtra("batchName",batchName);
                    intent.putExtra("dataBean",dataBean);
                    intent.putExtra("examId",examId);
                    intent.setClass(context, QualityExamRmDocumActivity.class);
                    context.startActivity(intent);
                }
            });

        } else {
            // Saving the footer holder here is what gives setNoMore, setHideLoadMore and
            // setShowLoadMore something to act on.
            footViewHolder = (FootViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        // One more than the room count, to make room for the footer.
        return dataBeanList==null?0:dataBeanList.size()+1;
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position, so the ids change whenever rows shift.
        return position;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_checkCard)
        Button  btn_checkCard;
        @BindView(R.id.btn_scan)
        Button btn_scan;
        @BindView(R.id.btn_close_exam)
        Button btn_close_exam;
        @BindView(R.id.txtExamTimes) //考试批次
        TextView txtExamTimes;
        @BindView(R.id.txtExamNumCode)//考试批次编号
        TextView txtExamNumCode;
        @BindView(R.id.txtType)//考试批次名称
        TextView txtType;
        @BindView(R.id.txtJobTypeGrade)//应到人数
        TextView txtJobTypeGrade;
        @BindView(R.id.txtExamTime)//考试时间
        TextView txtExamTime;
        @BindView(R.id.txtExamAddress)//考试地点
        TextView txtExamAddress;
        @BindView(R.id.txtLongTime)//考试时长
        TextView txtLongTime;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
