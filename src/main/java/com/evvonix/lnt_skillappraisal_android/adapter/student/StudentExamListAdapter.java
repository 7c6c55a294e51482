/*
 * Shows a fixed five rows, not backed by any data, each with a check-card button and a scan
 * button. The check-card button opens StuCheckCardActivity from the adapter's context, while the
 * scan button only reports the row's position to the listener set with setOnItemClickListener.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuCheckCardActivity;

public class StudentExamListAdapter extends RecyclerView.Adapter<StudentExamListAdapter.MyViewHolder> {
    private final Context context;

    private OnItemClickListener clickListener =null;

    public StudentExamListAdapter(Context context) {
        this.context = context;
    }

    //RecyclerView 中没有item itemview的时候调用 ，用于创建ViewHoder
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载ViewHoder需要的布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_student_myexam_list, parent,false);
        return new MyViewHolder(view);
    }

    //在得到一个ViewHolder的时候使用
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, final  int position) {

        viewHolder.btn_checkCard.setTag(position);
        viewHolder.btn_checkCard.setOnClickListener(new View.OnClickListener() {//点击portion 事件
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context, StuCheckCardActivity.class);
                // Starts the activity from the adapter's context with no extras, so every row
                // opens the same screen.
                context.startActivity(intent);
            }
        });

        viewHolder.btn_scan.setTag(position);
        viewHolder.btn_scan.setOnClickListener(new View.OnClickListener() {//点击portion 事件
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                   // Passes the position captured when the row was bound; nothing happens if no
                   // listener is set.
                   clickListener.onItemClick(position);
                }
            }
        });

    }




    //RecyclerView 获取条目的总数的时候使用
    @Override
    public int getItemCount() {
        //需要显示条目的总数
        return  5;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_checkCard)
        Button btn_checkCard;
        @BindView(R.id.btn_scan)
        Button btn_scan;


        public MyViewHolder(View inflate) {
            super(inflate);
            //ButterKnife.bind(this) 绑定数据源，在使用ButterKnife进行绑定注解的时候，就需要在布局view初始化的时候增加ButterKnife.bind(this)
            ButterKnife.bind(this, inflate);
        }
    }

    public interface OnItemClickListener {
          /**
           * Receives only the position of the row whose scan button was tapped.
           */
          public  void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        // A later call replaces the previous listener; null turns scan taps into no-ops.
        this.clickListener = listener;
    }



}
