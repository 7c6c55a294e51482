/*
 * Lists exam-room entry records, one numbered row per person, followed by a load-more footer row.
 * setData takes the list together with a status code that applies to every row. The status decides
 * what the txtChoose text does: it is hidden for 1, sends a status callback for 0, and sends a
 * login-error callback for 2. Taps on the check text go to the item click listener. The footer
 * holder is kept when the footer row is bound and is then driven by the three footer setters.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.proctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.ExamRoomRecordBean;
import com.evvonix.lnt_skillappraisal_android.widget.FootViewHolder;
import com.evvonix.lnt_skillappraisal_android.widget.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：进入考场上报列表适配器
 */

public class ExamRoomRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ExamRoomRecordBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Set only by setData together with the list, and shared by all rows. Only the values 0, 1 and
     * 2 change txtChoose during binding.
     */
    private int status;

    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;
    private FootViewHolder footViewHolder;
    private OnLoadMoreListener mOnLoadMoreListener;

    private final Context context;

    public ExamRoomRecordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ExamRoomRecordBean.DataBean> dataBeanList, int status) {
        this.dataBeanList = dataBeanList;
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * These three setters need the footer row to have been bound first. footViewHolder is assigned
     * only in onBindViewHolder and is null before that.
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

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mOnLoadMoreListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With two records, positions 0 and 1 are records and 2
        // is the footer.
        if (position == (getItemCount() - 1)) {
            return TYPE_FOOTER;
        }
        return TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_exam_room_record_list, parent, false);
            return new MyViewHolder(view);

        }
        View view = LayoutInflater.from(context).inflate(R.layout.view_foot_load_more, parent, false);
        return new FootViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            ExamRoomRecordBean.DataBean dataBean = dataBeanList.get(position);
            // Rows are numbered from one, so position 0 shows 1.
            myViewHolder.txtNum.setText("" + (position + 1));
            myViewHolder.txtName.setText(dataBean.getFullName());
            myViewHolder.txtIdCardNum.setText(dataBean.getIdCard());

            myViewHolder.txtCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.itemClick(position);
                    }
                }
            });

            // Status 1 hides and disables txtChoose. A listener left from an earlier bind stays
            // attached, but the view cannot be tapped.
            if (status == 1) {
                myViewHolder.txtChoose.setVisibility(View.GONE);
                myViewHolder.txtChoose.setEnabled(false);
            } else if (status == 0) {
                myViewHolder.txtChoose.setEnabled(true);
                myViewHolder.txtChoose.setVisibility(View.VISIBLE);
                // Each click reports the position captured at this bind and does nothing while no
                // status listener is set.
                myViewHolder.txtChoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (statusListener != null) {
                            statusListener.itemExamStatusClick(position);
                        }
                    }
                });
            } else if (status == 2) {
                myViewHolder.txtChoose.setEnabled(true);
                myViewHolder.txtChoose.setVisibility(View.VISIBLE);
                // Same view as in status 0, but the tap goes to the login-error listener instead.
                myViewHolder.txtChoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (errorListener != null) {
                            errorListener.ItemLoginErrorClick(position);
                        }
                    }
                });
            }

        } else {
            // The footer holder is kept here and replaced each time the footer row is bound again.
            footViewHolder = (FootViewHolder) viewHolder;
        }

    }

    @Override
    public int getItemCount() {
        // One extra row is added for the footer. An empty list gives one row, and a null list
        // gives none, in which case the footer setters have no holder to use.
        return dataBeanList == null ? 0 : dataBeanList.size() + 1;
    }

    private OnItemClickListener clickListener = null;
    private OnItemExamStatusListener statusListener = null;
    private OnItemLoginErrorListener errorListener = null;

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public interface OnItemExamStatusListener {
        void itemExamStatusClick(int position);
    }

    public interface OnItemLoginErrorListener {
        void ItemLoginErrorClick(int position);
    }

    /**
     * 将点击事件监听传递过来,并赋值给全局的监听
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemExamStatusListener(OnItemExamStatusListener examStatusListener) {
        this.statusListener = examStatusListener;
    }

    public void setOnItemLoginErrorListener(OnItemLoginErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    /**
     * Holds one record row's widgets, which ButterKnife binds in the constructor using the ids
     * named on each field.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtCheck)
        TextView txtCheck;
        @BindView(R.id.txtChoose)
        TextView txtChoose;
        @BindView(R.id.txtNum)
        TextView txtNum;
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtIdCardNum)
        TextView txtIdCardNum;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
