/*
 * Adapts a list of role-type beans to a RecyclerView, with one spinner_item row per bean showing
 * its name. setData swaps the backing list and redraws every row. onCreateViewHolder inflates a
 * row whose holder binds its textName view through ButterKnife. onBindViewHolder fills that view
 * and sends a tap on the row to the listener set through setOnItemClickListener, along with the
 * row position.
 */
package com.evvonix.lnt_skillappraisal_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.bean.UserInfoBean.RoleTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：用户角色下列表适配器
 */
public class RoleTypeListAdapter extends RecyclerView.Adapter<RoleTypeListAdapter.MyViewHolder> {

    private List<RoleTypeBean> roleTypeList = new ArrayList<>();
    private final Context context;

    public RoleTypeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show only
     * after another notify call. Passing null makes the adapter report no rows.
     */
    public void setData(List<RoleTypeBean> roleTypeList) {
        this.roleTypeList = roleTypeList;
        notifyDataSetChanged();
    }

    @Override
    public RoleTypeListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.spinner_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RoleTypeListAdapter.MyViewHolder holder, int position) {
        RoleTypeBean roleTypeBean = roleTypeList.get(position);
        holder.textName.setText(roleTypeBean.getName());
        // A new listener is attached at every bind, so a tap reports the position the row was last
        // bound to. Taps are ignored while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.OnItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return roleTypeList == null ? 0 : roleTypeList.size();
    }

    private OnRecyclerViewClickListener clickListener = null;

    /**
     * 创建一个回调接口
     */
    public interface OnRecyclerViewClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * 将点击事件监听传递过来,并赋值给全局的监听
     */
    public void setOnItemClickListener(OnRecyclerViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textName)
        TextView textName;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
