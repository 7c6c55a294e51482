/*
 * Lists re-entry requests for a proctor to act on, with a load-more footer row after the request
 * rows. setData swaps the list and redraws it. getItemCount adds one row for the footer, and
 * getItemViewType marks the last position as that footer, so onCreateViewHolder inflates either a
 * request row or the footer view. onBindViewHolder fills each request row from its bean and hooks
 * its button to the registered click listener. When the footer is bound, the adapter keeps its
 * holder so the three footer setters can change it.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.proctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * 说明：待批的次级列表适配器
 */

public class DealApprovedChildListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so until setData is called the adapter shows only the footer row.
     */
    private List<PreDealApproveListBean.DataBean> dataBeanList = new ArrayList<>();

    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Set only when the footer row is bound; the three footer setters below do nothing until it is
     * shown.
     */
    private FootViewHolder footViewHolder;
    private OnLoadMoreListener mOnLoadMoreListener;

    private final Context context;

    public DealApprovedChildListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list itself, not a copy. A null list makes getItemCount return zero, which
     * removes the footer too.
     */
    public void setData(List<PreDealApproveListBean.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
        notifyDataSetChanged();
    }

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

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mOnLoadMoreListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With three beans the count is four, so positions 0 to 2
        // are requests and 3 is the footer.
        if (position == (getItemCount() - 1)) {
            return TYPE_FOOTER;
        }
        return TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_CONTENT gets the footer layout.
        if (viewType == TYPE_CONTENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_proctor_approve__child_list, parent, false);
            return new MyViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.view_foot_load_more, parent, false);
        return new FootViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            // Only request rows read the list, and their positions stay below the list size, so
            // this get stays in range.
            PreDealApproveListBean.DataBean dataBean = dataBeanList.get(position);
            myViewHolder.txtExamName.setText(dataBean.getCreateByFullName() + "重新进入考场申请");
            myViewHolder.txtExamBatchNo.setText("考试批次编号：" + dataBean.getCode());
            myViewHolder.txtExamBatchName.setText("考试批次名称：" + dataBean.getName());
            myViewHolder.txtApplicationTime.setText("申请时间" + dataBean.getCreateDate());
            myViewHolder.txtPhone.setText("手机号：" + dataBean.getPhone());
            // Without an admission number the row shows just the label, rather than appending the
            // text null.
            if (dataBean.getAdmissionNumber() != null) {
                myViewHolder.txtExamVerifyNo.setText("准考证号：" + dataBean.getAdmissionNumber());
            } else {
                myViewHolder.txtExamVerifyNo.setText("准考证号：");
            }

            // The click reports the position captured at this bind, and the listener receives no
            // view. Taps do nothing while no listener is set.
            myViewHolder.btn_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });

            // Status 1 and 2 restyle the row; the button shows on every row but a status 2 one.
            if (dataBean.getStatus() == 1) {
                myViewHolder.imgStatus.setImageResource(R.mipmap.approve_yes);
                myViewHolder.relatStatusColor.setBackgroundResource(R.drawable.item_approved_yes_shape);
                myViewHolder.txtdate.setTextColor(context.getResources().getColor(R.color.color_30BF73));
            } else if (dataBean.getStatus() == 2) {
                myViewHolder.imgStatus.setImageResource(R.mipmap.approve_no);
                myViewHolder.relatStatusColor.setBackgroundResource(R.drawable.item_approved_no_shape);
                myViewHolder.txtdate.setTextColor(context.getResources().getColor(R.color.color_E8521B));
            }
            // Visibility is set on every bind, outside the status branches, so a recycled row that
            // showed a status 2 request gets its button back for the next request.
            myViewHolder.btn_agree.setVisibility(dataBean.getStatus() == 2 ? View.GONE : View.VISIBLE);

            // A positive delay greys out, labels and disables the button; otherwise it is the
            // enabled 延迟交卷 button.
            if (dataBean.getDelayTime() > 0) {
                myViewHolder.btn_agree.setBackgroundResource(R.drawable.item_deal_approved_gray_shape);
                // Example: a delay of 5 gives the label 已延迟交卷5分钟 on the grey, disabled button.
                myViewHolder.btn_agree.setText("已延迟交卷" + dataBean.getDelayTime() + "分钟");
                myViewHolder.btn_agree.setEnabled(false);
            } else {
                myViewHolder.btn_agree.setBackgroundResource(R.drawable.item_myexam_entrance_bg_shape);
                myViewHolder.btn_agree.setText("延迟交卷");
                myViewHolder.btn_agree.setEnabled(true);
            }
        } else {
            // The footer holder is kept here and replaced each time the footer row is bound again.
            footViewHolder = (FootViewHolder) viewHolder;
        }

    }

    @Override
    public int getItemCount() {
        // One extra row is added for the footer. An empty list gives a count of one, and a null
        // list gives zero.
        return dataBeanList == null ? 0 : dataBeanList.size() + 1;
    }

    private OnItemClickListener clickListener = null;

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 将点击事件监听传递过来,并赋值给全局的监听
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds one request row's widgets, which ButterKnife binds in the constructor using the ids
     * named on each field.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_agree)
        Button btn_agree;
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
        @BindView(R.id.imgStatus)
        ImageView imgStatus;
        @BindView(R.id.relatStatusColor)
        RelativeLayout relatStatusColor;
        @BindView(R.id.txtdate)
        TextView txtdate;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
