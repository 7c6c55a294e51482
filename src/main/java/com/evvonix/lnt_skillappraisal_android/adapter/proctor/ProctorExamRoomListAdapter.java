/*
 * Fills a RecyclerView list of proctor exam rooms, inflating one item layout per row and giving
 * each row three buttons whose taps go to listeners that an activity registers. The adapter holds
 * no data list: the row count is fixed at ten and every row gets the same button labels. Each
 * listener is optional, and a tap with no listener set does nothing. The setters can therefore be
 * called before or after rows are bound.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.proctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;

/**
 * @Description:督导考场列表的适配器
 **/
public class ProctorExamRoomListAdapter extends RecyclerView.Adapter<ProctorExamRoomListAdapter.MyViewHolder> {

    /**
     * Each listener stays null until its setter runs. The click handlers check for null on every
     * tap, so a listener set later still takes effect on rows that are already bound.
     */
    private  ProctorExamRoomListAdapter.OnItemClickListener clickListener = null;
    private  ProctorExamRoomListAdapter.OnItemExamRmDClickListener dClickListener = null;
    private  ProctorExamRoomListAdapter.OnItemCloseExamClickListener examClickListener = null;

    private final Context context;

    public ProctorExamRoomListAdapter(Context context) {

        this.context = context;
    }


    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_proctor_myexam_list, parent, false);
        return new ProctorExamRoomListAdapter.MyViewHolder(view);
    }

    /**
     * Runs on every bind, including for recycled holders, so the click listeners are replaced each
     * time and report the position this holder was bound at.
     */
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.btn_checkCard.setText("考场二维码/密码");
        holder.btn_scan.setText("考场纪实");

        holder.btn_checkCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.itemClick(position);
                }
            }
        });
        //考场纪实
        holder.btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dClickListener != null) {
                    dClickListener.itemExamRmDClick(position);
                }

            }
        });
        //关闭考场
        holder.btn_close_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(examClickListener!=null){
                    examClickListener.ItemCloseExamClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A fixed ten rows, independent of any data, so the positions passed to the listeners
        // range from 0 to 9.
        return 10;
    }

    //在activity中重写此方法
    public interface OnItemClickListener {
        /**
         * //获取考场二维码和密码
         */
        void itemClick(int position);
    }


    /**
     * 外部调用，方便
     *
     * @param clickListener
     */
    public void setOnItemClickListener(ProctorExamRoomListAdapter.OnItemClickListener clickListener) {

        this.clickListener = clickListener;
    }


    /**
     * 在activity中重写此方法
     */
    public interface OnItemExamRmDClickListener {
        /**
         * //跳转考场纪实
         *
         * @param position
         */
        void itemExamRmDClick(int position);
    }

    /**
     * 外部调用，方便
     *
     * @param clickListener
     */
    public void setOnItemExamRmDClickListener(OnItemExamRmDClickListener clickListener) {
        this.dClickListener = clickListener;
    }

    //在activity中重写此方法，关闭考场
    public interface OnItemCloseExamClickListener{
        void ItemCloseExamClick(int position);
    }

    public void setOnItemCloseExamClickListener(ProctorExamRoomListAdapter.OnItemCloseExamClickListener clickListener) {
        this.examClickListener=clickListener;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_checkCard)
        Button  btn_checkCard;
        @BindView(R.id.btn_scan)
        Button btn_scan;
        @BindView(R.id.btn_close_exam)
        Button btn_close_exam;

        /**
         * ButterKnife fills the three button fields from itemView here, so they can be used as
         * soon as the holder is built.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
