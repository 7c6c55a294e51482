/*
 * Feeds a RecyclerView with one row per exam entry plus a trailing load-more footer row. setData
 * replaces the list and refreshes it, while getItemCount and getItemViewType reserve the last
 * position for the footer. Exam rows show name, batch code, work type and level, a dotted date
 * range, address and duration, then set the action button from the entry's type and viewStatus.
 * Button clicks go to the registered listeners, and the card button opens StuCheckCardActivity
 * with the entry. The bound footer holder is kept so the load-more state methods can reach it.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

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
import com.evvonix.lnt_skillappraisal_android.activity.student.StuCheckCardActivity;
import com.evvonix.lnt_skillappraisal_android.bean.Student.StuFirstPageMyTestBean;
import com.evvonix.lnt_skillappraisal_android.widget.FootViewHolder;
import com.evvonix.lnt_skillappraisal_android.widget.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表适配器
 */
public class HomeStudentMyExamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View-type codes; TYPE_FOOTER is returned only for the last adapter position.
     */
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;
    private final Context context;
    /**
     * Scratch values, rewritten on every content bind just before being joined into the exam-time
     * text; nothing carries over between rows.
     */
    private String startDate;
    private String endDate;

    /**
     * Starts empty so counts work before setData is called. If setData passes null, getItemCount
     * turns that into zero rows, with no footer either.
     */
    private List<StuFirstPageMyTestBean.DataBean> dataList = new ArrayList<>();
    private OnItemClickListener clickListener = null;
    private OnItemApplyExamClickListener applyExamclickListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Assigned only when the footer row is bound in onBindViewHolder, and null until then.
     */
    private FootViewHolder footViewHolder;

    /**
     * The context is used to inflate rows, resolve text colours and start the check-card activity.
     */
    public HomeStudentMyExamListAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemApplyExamClickListener{
        void onItemApplyExamClick(int position);
    }

        // 在RecyclerView已经没有更多数据的时候调用
    public void setNoMore() {
        // Requires the footer to have been bound at least once, since footViewHolder is assigned
        // only there; the two methods below have the same precondition.
        footViewHolder.setNoMore();
    }
    //设置不能加载
    public void setHideLoadMore(){
        footViewHolder.setHideLoadMore();

    }
    //设置可以加载
    public void setShowLoadMore(){
        footViewHolder.setShowLoadMore();
    }
    //上拉加载更多监听
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener){
        this.mOnLoadMoreListener=mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) { // 为最后一个tag类型为底部加载更多
        // The footer sits at index dataList.size(). For example, with 3 entries getItemCount is 4
        // and position 3 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CONTENT;
    }

    public void setData(List<StuFirstPageMyTestBean.DataBean> dataList){
        // Keeps the caller's list by reference, so the adapter reads later changes to that list on
        // its next bind.
        this.dataList = dataList;
        // Full refresh: every row, footer included, is rebound.
        notifyDataSetChanged();
    }

    /**
     * This listener receives the bind-time position when a status 2 row's apply button is clicked.
     */
    public void setOnItemApplyExamClickListener(OnItemApplyExamClickListener applyExamClickListener){
        this.applyExamclickListener = applyExamClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       if (viewType == TYPE_CONTENT) {//非底部footer，去加载相应的布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_student_myexam_list, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.view_foot_load_more, parent, false);
            return new FootViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Footer holders skip all row binding; binding one only updates the stored footer
        // reference.
        if (holder instanceof MyViewHolder) {
            final MyViewHolder recyclerViewHolder = (MyViewHolder) holder;

            // Null fields become empty text or a bare label, so a recycled holder never keeps the
            // previous row's value.
            if (dataList.get(position).getName() != null){
                recyclerViewHolder.txtExamTimes.setText(dataList.get(position).getName());
            }else {
                recyclerViewHolder.txtExamTimes.setText("");
            }

            if (dataList.get(position).getCode() != null){
                recyclerViewHolder.txtExamNumCode.setText("考试批次编号："+ dataList.get(position).getCode());
            }else {
                recyclerViewHolder.txtExamNumCode.setText("考试批次编号：");
            }

            if (dataList.get(position).getWorkType() != null){
                recyclerViewHolder.txtType.setText("申报工种："+ dataList.get(position).getWorkType());
            }else {
                recyclerViewHolder.txtType.setText("申报工种：");
            }

            if (dataList.get(position).getWorkTypeLevel() != null){
                recyclerViewHolder.txtJobTypeGrade.setText("申报工种等级："+ dataList.get(position).getWorkTypeLevel());
            }else {
                recyclerViewHolder.txtJobTypeGrade.setText("申报工种等级：");
            }

            if (dataList.get(position).getStartDate() != null){
                // Each hyphen becomes a dot, e.g. "x-y" shows as "x.y"; the two values are then
                // printed as start - end.
                startDate = dataList.get(position).getStartDate().replace("-", ".");
            }else {
                startDate = "";
            }

            if (dataList.get(position).getEndDate() != null){
                endDate = dataList.get(position).getEndDate().replace("-", ".");
            }else {
                endDate = "";
            }
            //考试时间
            recyclerViewHolder.txtExamTime.setText("考试时间："+ startDate + " - " + endDate);

            if (dataList.get(position).getAddress() != null){
               recyclerViewHolder.txtExamAddress.setText("考试地点："+ dataList.get(position).getAddress());
            }else {
                recyclerViewHolder.txtExamAddress.setText("考试地点：");
            }

            if (dataList.get(position).getPeriod() != null){
                // The period is followed by 分钟 (minutes), e.g. 90 is shown as 考试时长：90分钟.
                recyclerViewHolder.txtLongTime.setText("考试时长："+ dataList.get(position).getPeriod() + "分钟");
            }else {
                recyclerViewHolder.txtLongTime.setText("考试时长：");
            }

            // The expired stamp shows only on a status 4 row.
            recyclerViewHolder.imgViewStatus.setVisibility(View.GONE);
            // Type 0 rows get the blue theory tag and a button driven by viewStatus. Every other
            // type gets the orange practical tag and keeps the button hidden.
            if (dataList.get(position).getType() == 0){
                recyclerViewHolder.btn_scan.setVisibility(View.VISIBLE);
                recyclerViewHolder.txtExamType.setBackgroundResource(R.drawable.stu_therory_bg_shape);
                recyclerViewHolder.txtExamType.setText("理论");
                recyclerViewHolder.txtExamType.setTextColor(context.getResources().getColor(R.color.color_0581FF));

                // Holders are recycled, so each branch that shows the button sets its text,
                // background and enabled state itself.
                if (dataList.get(position).getViewStatus() == null){
                    recyclerViewHolder.btn_scan.setVisibility(View.GONE);
                }else if (dataList.get(position).getViewStatus() == 4){
                    recyclerViewHolder.imgViewStatus.setVisibility(View.VISIBLE);
                    recyclerViewHolder.btn_scan.setVisibility(View.GONE);
                    recyclerViewHolder.btn_scan.setTag(position);

                }else if (dataList.get(position).getViewStatus() == 0){//未开始
                    // Statuses 0 and 1 share the scan label and report the holder's adapter
                    // position at click time, so the index stays right if rows shift after
                    // binding.
                    recyclerViewHolder.btn_scan.setTag(position);
                    recyclerViewHolder.imgViewStatus.setVisibility(View.GONE);
                    recyclerViewHolder.btn_scan.setVisibility(View.VISIBLE);
                    recyclerViewHolder.btn_scan.setText("扫码入场");
                    recyclerViewHolder.btn_scan.setEnabled(true);
                    recyclerViewHolder.btn_scan.setBackgroundResource(R.drawable.item_myexam_entrance_bg_shape);
                    recyclerViewHolder.btn_scan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null){
                                clickListener.onItemClick(recyclerViewHolder.getAdapterPosition());
                            }
                        }
                    });
                }else if (dataList.get(position).getViewStatus() == 1){//待扫码
                    recyclerViewHolder.imgViewStatus.setVisibility(View.GONE);
                    recyclerViewHolder.btn_scan.setVisibility(View.VISIBLE);
                    recyclerViewHolder.btn_scan.setTag(position);
                    recyclerViewHolder.btn_scan.setText("扫码入场");
                    recyclerViewHolder.btn_scan.setEnabled(true);
                    recyclerViewHolder.btn_scan.setBackgroundResource(R.drawable.item_myexam_entrance_bg_shape);
                    recyclerViewHolder.btn_scan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null){
                                clickListener.onItemClick(recyclerViewHolder.getAdapterPosition());
                            }
                        }
                    });
                }else if (dataList.get(position).getViewStatus() == 2){//待申请
                    // Status 2 stores the bind-time position in the tag, and its click handler
                    // reports that stored value instead.
                    recyclerViewHolder.btn_scan.setTag(position);
                    recyclerViewHolder.imgViewStatus.setVisibility(View.GONE);
                    recyclerViewHolder.btn_scan.setVisibility(View.VISIBLE);
                    recyclerViewHolder.btn_scan.setText("申请进入考场");
                    recyclerViewHolder.btn_scan.setEnabled(true);
                    recyclerViewHolder.btn_scan.setBackgroundResource(R.drawable.item_myexam_entrance_bg_shape);
                    recyclerViewHolder.btn_scan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (applyExamclickListener != null){
                                // Unboxes the Integer stored by setTag during this bind.
                                applyExamclickListener.onItemApplyExamClick((int)v.getTag());
                            }
                        }
                    });
                }else if (dataList.get(position).getViewStatus() == 3){//已申请
                    // Status 3 sets neither a listener nor a tag. The button is disabled, so a
                    // listener left over from an earlier bind of this holder cannot fire.
                    recyclerViewHolder.imgViewStatus.setVisibility(View.GONE);
                    recyclerViewHolder.btn_scan.setVisibility(View.VISIBLE);
                    recyclerViewHolder.btn_scan.setText("已申请进入考场");
                    recyclerViewHolder.btn_scan.setEnabled(false);
                    recyclerViewHolder.btn_scan.setBackgroundResource(R.drawable.item_myexam_entrance_bg_gray_shape);
                }
            }else {
                recyclerViewHolder.txtExamType.setBackgroundResource(R.drawable.stu_operate_bg_shape);
                recyclerViewHolder.txtExamType.setText("实操");
                recyclerViewHolder.txtExamType.setTextColor(context.getResources().getColor(R.color.color_FF5705));
                //实操的页面去掉
                recyclerViewHolder.btn_scan.setVisibility(View.GONE);
                //实操不显示 去扫码按钮
                if (dataList.get(position).getViewStatus() == null){
                    // The button was already hidden just above, so the branches here in effect
                    // differ only in whether the stamp is shown.
                    recyclerViewHolder.btn_scan.setVisibility(View.GONE);
                }else if (dataList.get(position).getViewStatus() == 0){//未开始
                    recyclerViewHolder.imgViewStatus.setVisibility(View.GONE);
                    recyclerViewHolder.btn_scan.setVisibility(View.GONE);
                }else if (dataList.get(position).getViewStatus() == 4){//已过期
                    recyclerViewHolder.imgViewStatus.setVisibility(View.VISIBLE);
                    recyclerViewHolder.btn_scan.setVisibility(View.GONE);
                }
            }

           // The tag is set here, but the click handler below reads the position captured when
           // this row was bound, not the tag.
           recyclerViewHolder.btn_checkCard.setTag(position);
           recyclerViewHolder.btn_checkCard.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   // Reads the entry at the bind-time position, then starts StuCheckCardActivity
                   // through the adapter's context with that entry as an extra.
                   StuFirstPageMyTestBean.DataBean dataBean = dataList.get(position);
                   Intent intent = new Intent();
                   //传递数据
                   intent.putExtra("dataBean", dataBean);
                   intent.setClass(context, StuCheckCardActivity.class);
                   context.startActivity(intent);
               }
           });

        } else {//底部刷新提示控件的初始化
            footViewHolder=(FootViewHolder)holder;
        }

    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer, so 5 entries give 6 rows; a null list yields 0 rows and no
        // footer.
        return dataList == null? 0 : dataList.size() + 1;
    }


    /**
     * Holds one exam row's widgets. The fields are package-visible so the binding class can assign
     * and clear them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.btn_scan)
        Button btn_scan;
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
        @BindView(R.id.imgViewStatus)
        ImageView imgViewStatus;
        @BindView(R.id.txtExamType)
        TextView txtExamType;
        @BindView(R.id.btn_checkCard)
        Button btn_checkCard;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; a missing or wrongly typed view throws
            // here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点击事件
     * @param clickListener
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        // This listener receives the click-time adapter position when a status 0 or 1 row's scan
        // button is clicked.
        this.clickListener = clickListener;
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal their positions, so an entry's id changes whenever rows shift.
        return position;
    }
}
