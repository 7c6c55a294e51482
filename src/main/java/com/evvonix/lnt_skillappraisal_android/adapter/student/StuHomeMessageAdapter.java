/*
 * Lists the student's messages with a load-more footer as the last row, so the row count is the
 * message count plus one. Each message row shows its time, its text and an unread dot. Type 1
 * messages also get an appended blue link that reports the row to the listener from
 * setOnItemClickListener. Tapping the rest of the row opens StuHomeMessageDetailsActivity with the
 * message in the intent. The footer holder is kept when bound so the footer state methods can
 * update it.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MaskFilterSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuHomeMessageDetailsActivity;
import com.evvonix.lnt_skillappraisal_android.bean.Student.StudentMessageBean;
import com.evvonix.lnt_skillappraisal_android.widget.FootViewHolder;
import com.evvonix.lnt_skillappraisal_android.widget.MyTextView;
import com.evvonix.lnt_skillappraisal_android.widget.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class StuHomeMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final Context context;
    /**
     * Holds the caller's list itself; when it is null, getItemCount returns 0, so not even the
     * footer row is shown.
     */
    private List<StudentMessageBean.DataBean> newsDataList=new ArrayList<>();
    private String content;
    private OnRecyclerViewClickListener clickListener=null;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Set only when the footer row is bound, so setNoMore, setHideLoadMore and setShowLoadMore
     * must not be called before that.
     */
    private FootViewHolder footViewHolder;
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;

    public StuHomeMessageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StudentMessageBean.DataBean> newsDataList){
        this.newsDataList=newsDataList;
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


    public void setOnLoadMoreListener(OnLoadMoreListener mListener) {
        this.mOnLoadMoreListener = mListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; with three messages, positions 0 to 2 are
        // content and 3 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_CONTENT;
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_student_news_list, parent,false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.view_foot_load_more, parent,false);
            return new FootViewHolder(view);
        }

    }

    //在得到一个ViewHolder的时候使用
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder=(MyViewHolder)holder;
            StudentMessageBean.DataBean newsDataListBean=newsDataList.get(position);
            myViewHolder.txtTime.setText(newsDataListBean.getCreateDate());
             content =newsDataListBean.getContent();
             if (newsDataListBean.getType()==1){
                 // The appended link text is nine characters long, which is why the colour and
                 // click spans below start at length minus 9 and cover exactly that suffix.
                 SpannableString ss = new SpannableString(content + "点击进入考试 >>");
                 ss.setSpan(new MaskFilterSpan(new MaskFilter()), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                 ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0581FF")), ss.length() - 9, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                 // Forwards taps on the link to clickListener with the holder's adapter position
                 // read at tap time.
                 ss.setSpan(new ClickableSpan() {
                     public void onClick(View v) {
                         if (clickListener!=null){
                             clickListener.OnItemClick(v,myViewHolder.getAdapterPosition());
                         }


                     }
                     @Override
                     public void updateDrawState(TextPaint ds) {
                         ds.setUnderlineText(false); //去掉下划线
                     }
                 }, ss.length() - 9, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                 // Needed so taps reach the ClickableSpan; a TextView without a link movement
                 // method does not dispatch them.
                 myViewHolder.txtContent.setMovementMethod(MyTextView.CustomLinkMovementMethod.getInstance());
                 myViewHolder.txtContent.setText(ss);

             }else {
                 // Concatenating with an empty string turns a null content into the text null
                 // rather than passing null to setText.
                 myViewHolder.txtContent.setText(content+"");
             }

              // Hides the unread dot only when isRead is exactly 1; any other value shows it.
              if (  newsDataListBean.getIsRead()==1){
                  myViewHolder.txtNewsPoit.setVisibility(View.GONE);
              }else { myViewHolder.txtNewsPoit.setVisibility(View.VISIBLE);}


            myViewHolder.lineLook.setTag(position);
            myViewHolder.lineLook.setOnClickListener(new View.OnClickListener() {//点击portion 事件
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, not the tag set above, to pick the
                    // message passed to the details screen under the extra key dataBean.
                    StudentMessageBean.DataBean newsDataListBean=newsDataList.get(position);
                    Intent intent=new Intent();
                    intent.putExtra("dataBean",newsDataListBean);
                    intent.setClass(context, StuHomeMessageDetailsActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        else {
            // Remembers the footer holder for the footer state methods; the latest bound footer
            // holder is the one those methods update.
            footViewHolder = (FootViewHolder) holder;
        }


    }

    //RecyclerView 获取条目的总数的时候使用
    @Override
    public int getItemCount() {
        //需要显示条目的总数
        return newsDataList == null ? 0 : newsDataList.size() + 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.txtContent)
        TextView txtContent;
        @BindView(R.id.txtNewsPoit)
        TextView txtNewsPoit;
        @BindView(R.id.lineLook)
        RelativeLayout lineLook;

        public MyViewHolder(View inflate) {
            super(inflate);
            //ButterKnife.bind(this) 绑定数据源，在使用ButterKnife进行绑定注解的时候，就需要在布局view初始化的时候增加ButterKnife.bind(this)
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * 定义点击事件接口
     */
    public interface OnRecyclerViewClickListener {
        void OnItemClick(View view, int position);

    }

    /**
     * 提供set方法供Activity调用
     */
    public void setOnItemClickListener(OnRecyclerViewClickListener listener) {
        // Used only by the type 1 link; a later call replaces any earlier listener.
        this.clickListener = listener;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


}
