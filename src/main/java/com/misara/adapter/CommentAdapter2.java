/*
 * Shows a RecyclerView of comments followed by one extra footer row. addComments appends and
 * refreshes the whole list, and clearComments empties it. Each comment row shows the user, the
 * score as stars and as text, the time, content, result and use count, with an icon and colour
 * picked by getIs_useful. Clicking a row's R.id.dianzan view passes the comment's platform id and
 * position to the OnZanClickListener. The footer shows one of two texts picked by loadFinished;
 * while loading is not finished, tapping it posts currentPage + 10 on the default EventBus. The
 * adapter never changes currentPage or loadFinished itself; only their setters do.
 */
package com.misara.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.misara.entity.CommentlistEntity;
import com.misara.sdzj.R;
import com.misara.widget.StarBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter2 extends RecyclerView.Adapter {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;

    private List<CommentlistEntity> comments;
    private LayoutInflater inflater;

    /**
     * Changed only through setCurrentPage. The footer click adds 10 to it for the posted event but
     * does not store the sum.
     */
    private int currentPage = 0;
    /**
     * Decides both the footer text and whether a footer tap posts an event. setLoadFinished does
     * not refresh the footer row, so the new text appears on its next bind.
     */
    private boolean loadFinished = false;

    OnZanClickListener zanListener;

    /**
     * Receives the clicked comment's platform comment id and its current adapter position.
     */
    public interface OnZanClickListener{
        void zan(int comId, int position);
    }

    public CommentAdapter2(Context context){
        inflater = LayoutInflater.from(context);
        comments = new ArrayList<>();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setZanListener(OnZanClickListener listener){
        zanListener = listener;
    }

    public void addComments(List<CommentlistEntity> jsonComments) {
        // Appends at the end and redraws every row. A null list makes addAll throw.
        comments.addAll(jsonComments);
        notifyDataSetChanged();
    }

    public void clearComments() {
        comments.clear();
        notifyDataSetChanged();
    }

    public void removeComment(int index) {
        comments.remove(index);
        // notifyItemRemoved updates only that row. Later rows move down by one, and the click
        // handler reads their new positions through getAdapterPosition.
        notifyItemRemoved(index);
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }

    public CommentlistEntity getComment(int index) {
        return comments.get(index);
    }

    @Override
    public int getItemCount() {
        // One more than the comment count because of the footer, so an empty list still shows the
        // footer at position 0.
        return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 3 comments, positions 0–2 are comments and
        // position 3 is the footer.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_applylist, parent, false);
            holder = new CommentViewHolder(view);
            // The final reference lets the click listener ask the holder for its position at click
            // time rather than fixing a position at creation, since one holder is rebound to many
            // positions.
            final RecyclerView.ViewHolder viewHolder = holder;
            view.findViewById(R.id.dianzan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(zanListener != null){
                        int position = viewHolder.getAdapterPosition();
                        zanListener.zan( comments.get(position).getPlatform_comment_id(), position);
                    }
                }
            });

        } else {
            View view = inflater.inflate(R.layout.customview_progress, parent, false);
            holder = new FooterViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing once loadFinished is true. Otherwise, with currentPage 20
                    // the event carries 30, and currentPage stays 20 until setCurrentPage is
                    // called.
                    if (!isLoadFinished()) {
                        // 若加载全部，则不再加载
                        // 发送当前页码加10
                        EventBus.getDefault().post(new Integer(currentPage + 10));
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            commentHolder.nameText.setText(comments.get(position).getUsername());
            commentHolder.starBar.setStarMark(Float.valueOf(comments.get(position).getScore()));
            commentHolder.scoreText.setText(comments.get(position).getScore()+"分");
            commentHolder.timeText.setText(comments.get(position).getCreate_date());
            commentHolder.contentText.setText(comments.get(position).getContent());
            commentHolder.stateText.setText(comments.get(position).getResult());
            commentHolder.zanCountText.setText(comments.get(position).getUse_count());
            // Both branches set the icon and the text colour, so a recycled holder never keeps the
            // previous comment's state.
            if (comments.get(position).getIs_useful()==1){
                commentHolder.zanImage.setImageResource(R.mipmap.dianzan_have);
                commentHolder.zanCountText.setTextColor(Color.parseColor("#FF8484"));
            }else{
                commentHolder.zanCountText.setTextColor(Color.parseColor("#4d4d4d"));
                commentHolder.zanImage.setImageResource(R.mipmap.dianzan_nohave);
            }
        } else {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The footer text follows loadFinished as it is at bind time.
            if(!loadFinished) {
                footerHolder.tipText.setText("点击加载更多");
            } else {
                footerHolder.tipText.setText("已全部加载");
            }
        }
    }

    /**
     * Looks up a comment row's views once, and calls setIs_change(false) on the star bar at
     * creation rather than on every bind.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView contentText;
        StarBar starBar;
        TextView stateText;
        TextView timeText;
        TextView zanCountText;
        TextView scoreText;
        ImageView zanImage;

        public CommentViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name_comment_adapter);
            starBar = (StarBar) itemView.findViewById(R.id.star_comment);
            starBar.setIs_change(false);
            scoreText = (TextView) itemView.findViewById(R.id.score_text);
            timeText = (TextView) itemView.findViewById(R.id.time);
            contentText = (TextView) itemView.findViewById(R.id.content_text);
            stateText = (TextView) itemView.findViewById(R.id.state);
            zanCountText = (TextView) itemView.findViewById(R.id.zan_count);
            zanImage = (ImageView) itemView.findViewById(R.id.zan_image);

        }
    }

    /**
     * Holds the footer's single text view, whose text onBindViewHolder switches.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView tipText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tipText = (TextView) itemView.findViewById(R.id.customview_text);
        }
    }
}
