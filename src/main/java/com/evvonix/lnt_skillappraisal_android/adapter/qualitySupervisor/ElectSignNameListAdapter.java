/*
 * Shows a list of approval entries, each with an approver name, a submit time and a check button,
 * followed by one load-more footer row. setData swaps in the list and redraws. For a non-null list
 * the row count is the list size plus one, so the last position is always the footer. Binding the
 * footer stores its holder, which setNoMore, setHideLoadMore and setShowLoadMore then drive, so
 * those three work only after the footer row has been bound. Taps on a row's button go to the
 * listener set by setOnItemClickListener, along with that row's position.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor;

import android.content.Context;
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
import com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor.ElectSignNameListBean;
import com.evvonix.lnt_skillappraisal_android.widget.FootViewHolder;
import com.evvonix.lnt_skillappraisal_android.widget.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ElectSignNameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Replaced wholesale by setData. A null list makes getItemCount return 0, so no row is shown,
     * not even the footer.
     */
    private List<ElectSignNameListBean.DataBean> dataBeanList = new ArrayList<>();
    private OnItemClickListener clickListener = null;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Set only in onBindViewHolder when the footer row is bound, and null until then.
     */
    private FootViewHolder footViewHolder;
    // 声明常量，标识item类型
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;

    public ElectSignNameListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ElectSignNameListBean.DataBean> list) {
        dataBeanList = list;
        notifyDataSetChanged();
    }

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
        // With three entries getItemCount is 4, so position 3 is the footer and positions 0 to 2
        // are content. An empty list gives a count of 1, which is the footer alone.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_CONTENT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTENT) {
            // 创建子项的ViewHolder对象
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_elect_sinname_list, parent, false));
        } else {
            // 创建Footer的ViewHolder对象
            View view = LayoutInflater.from(context).inflate(R.layout.view_foot_load_more, parent, false);
            return new FootViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Content positions run from 0 to size minus 1, so this index stays in range; the
            // footer sits at position size.
            ElectSignNameListBean.DataBean dataBean = dataBeanList.get(position);
            // A null name still writes the bare label, so a recycled row does not keep the
            // previous entry's approver.
            if (dataBean.getFullName() != null) {
                viewHolder.txtApprove.setText("审批人：" + dataBean.getFullName());
            } else {
                viewHolder.txtApprove.setText("审批人：");
            }
            if (dataBean.getCreateDate() != null) {
                viewHolder.txtSubmitTime.setText("提交时间：" + dataBean.getCreateDate());
            } else {
                viewHolder.txtSubmitTime.setText("提交时间：");
            }
            // A new listener is set on every bind, replacing the one from the row's earlier use.
            // With no item listener registered, the tap does nothing.
            viewHolder.btn_check_Sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });
        } else {
            footViewHolder = (FootViewHolder) holder;
        }
    }

    // 为Recycler的item注册点击事件所需的监听接口
    public interface OnItemClickListener {
        public void onItemClick(int pos);
    }

    @Override
    public int getItemCount() {
        return dataBeanList == null ? 0 : dataBeanList.size() + 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtApprove)
        TextView txtApprove;
        @BindView(R.id.txtSubmitTime)
        TextView txtSubmitTime;
        @BindView(R.id.btn_check_Sign)
        Button btn_check_Sign;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
}
