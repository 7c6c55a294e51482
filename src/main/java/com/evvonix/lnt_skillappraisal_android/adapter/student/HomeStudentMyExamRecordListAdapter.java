/*
 * Feeds a RecyclerView with a student's exam records plus one trailing footer row that reports the
 * paging state. getItemCount adds one slot to the list size and getItemViewType turns the last
 * slot into the footer, so every other position indexes dataList directly. onBindViewHolder fills
 * a record row's texts, score and action buttons from the DataBean at that position, while the
 * footer reflects loadState, which the caller changes through setLoadState as pages load. Clicks
 * go to two optional listeners the caller registers, and the card button opens
 * StuCheckCardActivity itself.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuCheckCardActivity;
import com.evvonix.lnt_skillappraisal_android.bean.Student.StuFirstPageMyTestBean;

import java.util.ArrayList;
import java.util.List;

public class HomeStudentMyExamRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Replaced wholesale by setData; starts empty so the adapter shows only the footer until data
     * arrives.
     */
    private List<StuFirstPageMyTestBean.DataBean> dataList = new ArrayList<>();
    private OnItemClickListener clickListener = null;
    private OnItemApplyExamClickListener applyExamclickListener = null;
    private final int TYPE_ITEM = 1;  //普通布局
    private final int TYPE_FOOTER = 2;  //脚布局
    private int loadState = 2;// 上拉加载状态（默认为2；1是正在加载--，2是加载完成--，3是加载到底--）
    /**
     * Scratch values rewritten on every record bind and read only in the same call to build the
     * exam time line; they carry nothing from one row to the next.
     */
    private String startDate;
    private String endDate;

    //上拉加载状态
    public final int LOADING = 1;//正在加载
    /**
     * These are constant variables, which is what lets them serve as case labels in the footer
     * switch; loadState starts at LOADING_COMPLETE.
     */
    public final int LOADING_COMPLETE = 2;//加载完成
    public final int LOADING_END = 3;//加载到底
    public HomeStudentMyExamRecordListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself, not a copy, and rebinds everything; passing null makes
     * getItemCount return 0, which also removes the footer.
     */
    public void setData(List<StuFirstPageMyTestBean.DataBean> data){
        this.dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With three records getItemCount is 4, so only position 3 becomes the footer and
        // positions 0 to 2 stay normal rows.
        if (position + 1 == getItemCount()) {//最后一个item设置为FootView
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_student_myexam_list, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder recyclerViewHolder = (MyViewHolder) holder;

            // Each text falls back to an empty value, or to its label with nothing after it, when
            // the bean's field is null, so a recycled row never keeps the previous record's text.
            if(dataList.get(position).getName() != null){
                recyclerViewHolder.txtExamTimes.setText(dataList.get(position).getName());
            }else {
                recyclerViewHolder.txtExamTimes.setText("");
            }

            if(dataList.get(position).getCode() !=null){
                recyclerViewHolder.txtExamNumCode.setText("考试批次编号："+dataList.get(position).getCode());
            }else {
                recyclerViewHolder.txtExamNumCode.setText("考试批次编号："+"");
            }

            if(dataList.get(position).getWorkType() !=null){
                recyclerViewHolder.txtType.setText("申报工种："+dataList.get(position).getWorkType());
            }else {
                recyclerViewHolder.txtType.setText("申报工种："+"");
            }

            if(dataList.get(position).getWorkTypeLevel() !=null){
                recyclerViewHolder.txtJobTypeGrade.setText("申报工种等级："+dataList.get(position).getWorkTypeLevel());
            }else {
                recyclerViewHolder.txtJobTypeGrade.setText("申报工种等级："+"");
            }

            if(dataList.get(position).getStartDate() != null){
                 // Dashes become dots, so a value shaped like yyyy-MM-dd is shown as yyyy.MM.dd.
                 startDate = dataList.get(position).getStartDate().replace("-", ".");
            }else {
                startDate = "";
            }

            if(dataList.get(position).getEndDate() != null){
                endDate = dataList.get(position).getEndDate().replace("-", ".");
            }else {
                endDate = "";
            }

            recyclerViewHolder.txtExamTime.setText("考试时间："+startDate+" - "+endDate);

            if(dataList.get(position).getAddress() != null){
                recyclerViewHolder.txtExamAddress.setText("考试地点："+dataList.get(position).getAddress());
            }else{
                recyclerViewHolder.txtExamAddress.setText("考试地点："+"");
            }

            if(dataList.get(position).getPeriod() != null){
                recyclerViewHolder.txtLongTime.setText("考试时长："+dataList.get(position).getPeriod()+"分钟");
            }else {
                recyclerViewHolder.txtLongTime.setText("考试时长："+"");
            }

            // showScore 0 hides the score and shows the no-score button, 1 does the reverse; any
            // other value leaves both views as the holder last had them.
            if (dataList.get(position).getShowScore() == 0) {
                recyclerViewHolder.btn_noshowScore.setVisibility(View.VISIBLE);
                recyclerViewHolder.txtNumScore.setVisibility(View.GONE);
            } else if (dataList.get(position).getShowScore() == 1) {
                recyclerViewHolder.txtNumScore.setVisibility(View.VISIBLE);
                String s1 = "分数："+dataList.get(position).getScore()+" 分";
                SpannableString s2 = new SpannableString(s1);
                // The enlarged span starts after the three-character label and stops before the
                // trailing space and unit; for a score of 85 the string is 分数：85 分, length 7, so
                // the span covers indexes 3 to 5, the digits.
                s2.setSpan(new RelativeSizeSpan(1.6f), 3, s2.length()-2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                recyclerViewHolder.txtNumScore.setText(s2);
                recyclerViewHolder.btn_noshowScore.setVisibility(View.GONE);
            }

            // The stopped-viewing stamp shows only on a status 4 row; the branches below set the
            // button's text, background and enabled state only where they show it.
            recyclerViewHolder.imgViewStatus.setVisibility(View.GONE);
            // Type 0 marks a theory exam; every other type value takes the practical branch, where
            // the scan button is always hidden.
            if (dataList.get(position).getType() == 0) {//理论考试
                recyclerViewHolder.btn_scan.setVisibility(View.VISIBLE);
                recyclerViewHolder.txtExamType.setBackgroundResource(R.drawable.stu_therory_bg_shape);
                recyclerViewHolder.txtExamType.setText("理论");
                recyclerViewHolder.txtExamType.setTextColor(context.getResources().getColor(R.color.color_0581FF));

                // The null check must come first because getViewStatus is compared by unboxing to
                // int, which would throw on null.
                if (null == dataList.get(position).getViewStatus()) {
                    recyclerViewHolder.btn_scan.setVisibility(View.GONE);
                } else if (dataList.get(position).getViewStatus() == 4) {//停止查看
                    recyclerViewHolder.imgViewStatus.setVisibility(View.VISIBLE);
                    recyclerViewHolder.btn_scan.setVisibility(View.GONE);
                    recyclerViewHolder.btn_scan.setTag(position);
                } else if (dataList.get(position).getViewStatus() == 0) {//可查看
                    recyclerViewHolder.btn_scan.setTag(position);
                    recyclerViewHolder.imgViewStatus.setVisibility(View.GONE);
                    recyclerViewHolder.btn_scan.setVisibility(View.VISIBLE);
                    recyclerViewHolder.btn_scan.setText("扫码入场");
                    // Statuses 1 and 3 disable the button, so a recycled holder needs this to
                    // become clickable again.
                    recyclerViewHolder.btn_scan.setEnabled(true);
                    recyclerViewHolder.btn_scan.setBackgroundResource(R.drawable.item_myexam_entrance_bg_shape);
                    recyclerViewHolder.btn_scan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != clickListener) {
                                clickListener.onItemClick(recyclerViewHolder.getAdapterPosition());
                            }
                        }
                    });
                } else if (dataList.get(position).getViewStatus() == 1) {//停止查看
                    recyclerViewHolder.imgViewStatus.setVisibility(View.GONE);
                    recyclerViewHolder.btn_scan.setVisibility(View.GONE);
                    recyclerViewHolder.btn_scan.setTag(position);
                    recyclerViewHolder.btn_scan.setEnabled(false);
                } else if (dataList.get(position).getViewStatus()==2) {//学生申请进入考场
                    recyclerViewHolder.btn_scan.setTag(position);
                    recyclerViewHolder.imgViewStatus.setVisibility(View.GONE);
                    recyclerViewHolder.btn_scan.setVisibility(View.GONE);
                    recyclerViewHolder.btn_scan.setText("申请进入考场");
                    recyclerViewHolder.btn_scan.setBackgroundResource(R.drawable.item_myexam_entrance_bg_shape);
                    recyclerViewHolder.btn_scan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != applyExamclickListener){
                                applyExamclickListener.onItemApplyExamClick((Integer) view.getTag());
                            }
                        }
                    });
                } else if (dataList.get(position).getViewStatus() == 3) {//已申请进入考场
                    recyclerViewHolder.imgViewStatus.setVisibility(View.GONE);
                    recyclerViewHolder.btn_scan.setVisibility(View.GONE);
                    recyclerViewHolder.btn_scan.setText("已申请进入考场");
                    recyclerViewHolder.btn_scan.setEnabled(false);
                    recyclerViewHolder.btn_scan.setBackgroundResource(R.drawable.item_myexam_entrance_bg_gray_shape);

                }
            } else {
                recyclerViewHolder.txtExamType.setBackgroundResource(R.drawable.stu_operate_bg_shape);
                recyclerViewHolder.txtExamType.setText("实操");
                recyclerViewHolder.txtExamType.setTextColor(context.getResources().getColor(R.color.color_FF5705));
                recyclerViewHolder.btn_scan.setVisibility(View.GONE);
                // Statuses 0 and 4 are the only values acted on here; other non-null statuses
                // change nothing beyond what the lines above already reset.
                if (null == dataList.get(position).getViewStatus()) {
                    recyclerViewHolder.btn_scan.setVisibility(View.GONE);
                } else if (dataList.get(position).getViewStatus() == 0) {//可查看
                    recyclerViewHolder.imgViewStatus.setVisibility(View.GONE);
                    recyclerViewHolder.btn_scan.setVisibility(View.GONE);
                } else if (dataList.get(position).getViewStatus() == 4) {//停止查看
                    recyclerViewHolder.imgViewStatus.setVisibility(View.VISIBLE);
                    recyclerViewHolder.btn_scan.setVisibility(View.GONE);
                }
            }

            // The click reads dataList with the position captured at this bind, not the current
            // adapter position, and passes the whole bean to the next screen under the dataBean
            // key.
            recyclerViewHolder.btn_checkCard.setTag(position);
            recyclerViewHolder.btn_checkCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StuFirstPageMyTestBean.DataBean dataBean = dataList.get(position);
                    Intent intent = new Intent();
                    // putExtra takes the bean directly, so DataBean must be Serializable or
                    // Parcelable for this to compile.
                    intent.putExtra("dataBean", dataBean);
                    intent.setClass(context, StuCheckCardActivity.class);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof HomeStudentMyExamRecordListAdapter.FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;

            // LOADING shows the spinner and text, LOADING_COMPLETE makes them INVISIBLE so the
            // footer keeps its height, and LOADING_END swaps them for the end view; an unknown
            // state leaves the footer as it was.
            switch (loadState) {
                case LOADING: // 正在加载
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_COMPLETE: // 加载完成
                    footViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_END: // 加载到底
                    footViewHolder.pbLoading.setVisibility(View.GONE);
                    footViewHolder.tvLoading.setVisibility(View.GONE);
                    footViewHolder.llEnd.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Looks up its three views directly by id instead of through ButterKnife.
     */
    private class FootViewHolder extends RecyclerView.ViewHolder {

        ProgressBar pbLoading;
        TextView tvLoading;
        LinearLayout llEnd;

        FootViewHolder(View view) {
            super(view);

            pbLoading = view.findViewById(R.id.pb_loading);
            tvLoading = view.findViewById(R.id.tv_loading);
            llEnd = view.findViewById(R.id.ll_end);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is always reserved for the footer, so an empty list still yields one row,
        // the footer alone.
        return dataList == null?0:dataList.size()+1;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }

    /**
     * Fields are package-private so the generated binding class in the same package can assign and
     * clear them; ButterKnife.bind in the constructor fills them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_checkCard)
        Button btn_checkCard;
        @BindView(R.id.btn_scan)
        Button btn_scan;
        @BindView(R.id.txtExamTimes)
        TextView txtExamTimes;
        @BindView(R.id.txtExamNumCode)
        TextView txtExamNumCode;
        @BindView(R.id.txtType)
        TextView txtType;//申报工种
        @BindView(R.id.txtJobTypeGrade)
        TextView txtJobTypeGrade;//申报工种等级
        @BindView(R.id.txtExamTime)
        TextView txtExamTime;
        @BindView(R.id.txtExamAddress)
        TextView txtExamAddress;
        @BindView(R.id.txtLongTime)
        TextView txtLongTime;
        @BindView(R.id.txtExamType)
        TextView txtExamType;
        @BindView(R.id.imgViewStatus)
        ImageView imgViewStatus;
        @BindView(R.id.txtNumScore)
        TextView txtNumScore;//分数
        @BindView(R.id.btn_noshowScore)
        Button btn_noshowScore;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row, not only the footer, to show the new state.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    /**
     * The listener may stay null; the scan click checks for that and then does nothing.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the adapter position of the row whose scan button was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemApplyExamClickListener(OnItemApplyExamClickListener applyExamclickListener) {
        this.applyExamclickListener = applyExamclickListener;
    }

    /**
     * Receives the position stored in the button's tag when the row was bound.
     */
    public interface OnItemApplyExamClickListener {
        void onItemApplyExamClick(int position);
    }

}
