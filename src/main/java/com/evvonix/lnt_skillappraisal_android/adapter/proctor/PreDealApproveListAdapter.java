/*
 * Lists re-entry requests awaiting a proctor's decision, followed by one footer row that shows
 * load-more state. The row count is the list size plus one, and the last position is always the
 * footer, so content rows span positions 0 to size-1. Content rows display the applicant and batch
 * details and pass reject and agree taps to optional listeners, using the holder's current adapter
 * position. The footer holder is kept once bound so that setNoMore, setHideLoadMore and
 * setShowLoadMore can reach it.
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
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.PreDealApproveListBean;
import com.evvonix.lnt_skillappraisal_android.widget.FootViewHolder;
import com.evvonix.lnt_skillappraisal_android.widget.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//自定义适配器
public class PreDealApproveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, which still yields one footer row; setData stores the given list itself.
     */
    private List<PreDealApproveListBean.DataBean> dataBeanList = new ArrayList<>();
    private final Context context;

    public PreDealApproveListAdapter(Context context) {
        this.context = context;
    }


    // 设置数据的方法
    public void setData( List<PreDealApproveListBean.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
        notifyDataSetChanged();
    }

    /**
     * Set only when the footer row is bound; the three footer methods below do nothing until then.
     */
    private FootViewHolder footViewHolder;

    public void setNoMore() {
        if (footViewHolder != null) {
            footViewHolder.setNoMore();
        }
    }
    public void setHideLoadMore() {
        if (footViewHolder != null) {
            footViewHolder.setHideLoadMore();
        }
    }
    public void setShowLoadMore() {
        if (footViewHolder != null) {
            footViewHolder.setShowLoadMore();
        }
    }

    /**
     * View types returned by getItemViewType and branched on in onCreateViewHolder.
     */
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;

    @Override
    public int getItemViewType(int position) {
        // With three requests getItemCount is 4, so position 3 is the footer and positions 0 to 2
        // are content; with an empty list, position 0 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CONTENT;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTENT) {
            return new MyViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_proctor_pre_approve_list, parent,false));
        } else {
            // Every type other than TYPE_CONTENT gets the load-more footer layout.
            View view = LayoutInflater.from(context).inflate(R.layout.view_foot_load_more, parent,false);
            return new FootViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            PreDealApproveListBean.DataBean dataBean = dataBeanList.get(position);
            // The applicant's full name is followed by the fixed re-entry request text.
            viewHolder.txtExamName.setText(dataBean.getCreateByFullName()+"重新进入考场申请");
            viewHolder.txtExamBatchNo.setText("考试批次编号："+dataBean.getCode());
            viewHolder.txtExamBatchName.setText("考试批次名称："+dataBean.getName());
            viewHolder.txtApplicationTime.setText("申请时间："+dataBean.getCreateDate());
            viewHolder.txtPhone.setText("手机号："+dataBean.getPhone());
            // Concatenating a null number would print the word null, so a missing admission number
            // leaves the label empty instead.
            if (dataBean.getAdmissionNumber()!=null){
                viewHolder.txtExamVerifyNo.setText("准考证号："+dataBean.getAdmissionNumber());
            }else {
                viewHolder.txtExamVerifyNo.setText("准考证号："+"");
            }

            // 设置View的tag为当前position
            viewHolder.btn_reject.setTag(position);
            viewHolder.btn_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The position is read when the button is tapped, so it follows rows that
                        // moved after binding; it can be RecyclerView.NO_POSITION (-1) while the
                        // adapter is being refreshed.
                        clickListener.itemClick(holder.getAdapterPosition());
                    }
                }
            });

            // Unlike the reject button, this button gets no tag; the agree listener receives the
            // same click-time position.
            viewHolder.btn_Yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (agreeClickListener != null) {
                        agreeClickListener.itemAgreeClick(holder.getAdapterPosition());
                    }
                }
            });
        } else {
            // Only the most recently bound footer is kept, and it is the only way the three footer
            // methods reach the view.
            footViewHolder = (FootViewHolder) holder;
        }


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no footer is shown either.
        return dataBeanList == null ? 0 : dataBeanList.size() + 1;
    }

    // 列表项的ViewHolder
     class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_reject)
        Button btn_reject;
        @BindView(R.id.btn_Yes)
        Button btn_Yes;
        @BindView(R.id.txtExamName)
        TextView txtExamName;
        @BindView(R.id.txtExamBatchNo)
        TextView txtExamBatchNo;
        @BindView(R.id.txtExamBatchName)
        TextView txtExamBatchName;
        @BindView(R.id.txtApplicationTime)
        TextView txtApplicationTime;
        @BindView(R.id.txtExamVerifyNo)
        TextView txtExamVerifyNo;
        @BindView(R.id.txtPhone)
        TextView txtPhone;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //点击事件
    private OnItemClickListener clickListener = null;

    // 自定义的Item的点击事件接口
    public interface OnItemClickListener {
        void itemClick(int position);
    }

    // 公开set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    //同意点击事件
    private OnItemAgreeClickListener agreeClickListener = null;

    // 自定义的Item的点击事件接口
    public interface OnItemAgreeClickListener {
        void itemAgreeClick(int position);
    }

    // 公开set方法
    public void setOnItemAgreeClickListener(OnItemAgreeClickListener listener) {
        this.agreeClickListener = listener;
    }



    private OnLoadMoreListener mOnLoadMoreListener;


    public void setOnLoadMoreListener(OnLoadMoreListener OnLoadMoreListener) {
        this.mOnLoadMoreListener = OnLoadMoreListener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so position 2 has id 2, and an item's id changes when rows shift.
        return position;
    }
}
