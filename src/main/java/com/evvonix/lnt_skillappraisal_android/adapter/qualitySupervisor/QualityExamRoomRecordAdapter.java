/*
 * Lists the candidates of an exam room as numbered rows, with a load-more footer as the last row.
 * setData replaces the list and stores a status value, getItemCount adds one row for the footer,
 * and binding the footer keeps its holder so the three load-more methods can forward to it.
 * Tapping a row's check text reports that row's position to the registered OnItemClickListener, if
 * one is set.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.ExamRoomRecordBean;
import com.evvonix.lnt_skillappraisal_android.widget.FootViewHolder;
import com.evvonix.lnt_skillappraisal_android.widget.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/** 考场记录Adapter **/
public class QualityExamRoomRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ExamRoomRecordBean.DataBean> dataBeanList = new ArrayList<>();
    private final Context context;
    private FootViewHolder footViewHolder;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * TYPE_FOOTER is returned only for the last position; onCreateViewHolder treats any type other
     * than TYPE_CONTENT as a footer.
     */
    private static final int TYPE_CONTENT=0;
    private static final int TYPE_FOOTER=1;
    private OnItemClickListener clickListener = null;
    private OnItemExamStatusListener statusListener = null;
    private OnItemLoginErrorListener errorListener = null;
    private int status;
    public QualityExamRoomRecordAdapter(Context context) {
        this.context = context;
    }
    /*设置数据*/
    public void setData(List<ExamRoomRecordBean.DataBean> list,int stat) {
        // Keeps the caller's list reference; a null list gives zero rows and no footer.
        dataBeanList = list;
        status=stat;
        notifyDataSetChanged();
    }

    /**
     * footViewHolder is assigned only when the footer is bound, so these calls assume that has
     * already happened.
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

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With four candidates getItemCount is 5, and position 4 is the footer.
        if (position == getItemCount() - 1)
            return TYPE_FOOTER;
        return TYPE_CONTENT;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==TYPE_CONTENT){
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quality_exam_room_record_list,parent,false));
        }else {
            View roots = LayoutInflater.from(context).inflate(R.layout.view_foot_load_more, parent, false);
            return new FootViewHolder(roots);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder){
            MyViewHolder holder1 = (MyViewHolder) holder;
            final ExamRoomRecordBean.DataBean dataBean = dataBeanList.get(position);
            // Numbering is 1-based from the adapter position: position 0 shows 1.
            holder1.txtNum.setText(""+(position+1));
            holder1.txtName.setText(dataBean.getFullName());
            holder1.txtIdCardNum.setText(dataBean.getIdCard());

            // A new listener replaces the old one on each bind, and the null check lets rows be
            // tapped before any listener is registered.
            holder1.txtCheck.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Passes the position captured when the row was bound, not the holder's
                        // current adapter position.
                        clickListener.itemClick(position);
                    }
                }
            });

        }else {
            this.footViewHolder = (FootViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList==null ? 0: dataBeanList.size()+1;
    }


    public interface OnItemClickListener {
        void itemClick(int position);
    }
    /**
     * Passing null turns the row click off, since onClick checks for null before calling.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemExamStatusListener {
        void itemExamStatusClick(int position);
    }

    public void setOnItemExamStatusListener(OnItemExamStatusListener statusListener) {
        this.statusListener = statusListener;
    }
    public interface OnItemLoginErrorListener {
        void ItemLoginErrorClick(int position);
    }

    public void setOnItemLoginErrorListener(OnItemLoginErrorListener errorListener) {
        this.errorListener = errorListener;
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when the list changes.
        return position;
    }
    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txtCheck)
        TextView txtCheck;
        @BindView(R.id.txtNum)
        TextView txtNum;
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtIdCardNum)
        TextView txtIdCardNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
