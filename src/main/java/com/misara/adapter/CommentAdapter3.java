/*
 * Binds a list of comment entries into rows that show the user name, a star rating, the score, the
 * date, the content, a result text and a like count, and passes taps on the like icon to a
 * registered listener. Comments build up through addComments and are emptied by clearComments, and
 * both refresh the list so rows are rebuilt from the shared comments list. Each row's views are
 * looked up once and cached in a holder stored as the row's tag, so recycled rows skip
 * findViewById. The like listener is expected to be set before the icon is tapped, since the click
 * handler calls it directly.
 */
package com.misara.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misara.entity.CommentlistEntity;
import com.misara.sdzj.R;
import com.misara.widget.StarBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 口碑
 */
public class CommentAdapter3 extends BaseAdapter {
    /**
     * Receives like-icon taps and is assigned through setOnZanClickListener.
     */
    OnZanClickListener listener;
    private final LayoutInflater inflater;
    /**
     * Backing list for getCount and getItem. getComments returns this same instance, so changes
     * made through it appear after the next notifyDataSetChanged.
     */
    private List<CommentlistEntity> comments = new ArrayList<CommentlistEntity>();


    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    /**
     * 创建新对象
     *
     * @param context 上下文环境
     */
    public CommentAdapter3(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    public CommentlistEntity getComment(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        if (convertView == null) {
            holder = new CommentHolder();
            convertView = inflater.inflate(R.layout.wonderful_adapter, null);
            holder.name = (TextView) convertView.findViewById(R.id.name_comment_adapter);
            holder.star = (StarBar) convertView.findViewById(R.id.star_comment);
            // Set once when the row is created, so recycled rows keep this star bar setting.
            holder.star.setIs_change(false);
            holder.score = (TextView) convertView.findViewById(R.id.score_text);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.content = (TextView) convertView.findViewById(R.id.content_text);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.zanCount = (TextView) convertView.findViewById(R.id.zan_count);
            holder.zanImage = (ImageView) convertView.findViewById(R.id.zan_image);
            // Storing the holder as the tag lets the else branch reuse it when the list hands back
            // a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        holder.name.setText(getComment(position).getUsername());
        // The score goes through Float.valueOf for the star bar, and the next line shows the same
        // value as text with a suffix.
        holder.star.setStarMark(Float.valueOf(getComment(position).getScore()));
        holder.score.setText(getComment(position).getScore() + "分");
        holder.time.setText(getComment(position).getCreate_date());
        holder.content.setText(getComment(position).getContent());
        holder.state.setText(getComment(position).getResult());
        holder.zanCount.setText(getComment(position).getUse_count());
        // An is_useful of 1 gives the filled icon and the highlight text colour. Any other value
        // resets both, which recycled rows need so that a liked look from an earlier position does
        // not carry over.
        if (getComment(position).getIs_useful() == 1) {
            holder.zanImage.setImageResource(R.mipmap.dianzan_have);
            holder.zanCount.setTextColor(Color.parseColor("#FF8484"));

        } else {
            holder.zanCount.setTextColor(Color.parseColor("#4d4d4d"));
            holder.zanImage.setImageResource(R.mipmap.dianzan_nohave);
        }
        // A new listener is attached on every bind, so the captured position always matches the
        // row now shown and replaces the one left from the row's earlier position.
        holder.zanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the comment's platform id together with its list position, so the caller
                // can update that entry.
                listener.zan(getComment(position).getPlatform_comment_id(), position);
            }
        });
        return convertView;
    }

    /**
     * 获取所有的评论
     *
     * @return 返回评论列表
     */
    public List<CommentlistEntity> getComments() {
        return comments;
    }

    public OnZanClickListener getListener() {
        return listener;
    }


    /**
     * Appends to the current comments rather than replacing them. Call clearComments first to
     * start over.
     */
    public void addComments(List<CommentlistEntity> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * 清除所有评论
     */
    public void clearComments() {
        comments.clear();
        notifyDataSetChanged();
    }

    public void setOnZanClickListener(OnZanClickListener listener) {
        this.listener = listener;
    }


    /**
     * 点赞图标点击时触发的回调
     */
    public static interface OnZanClickListener {

        /**
         * 赞时触发
         */
        public void zan(int comment_id, int comment_position);
    }

    /**
     * Cached child views of one row, kept as the row view's tag.
     */
    class CommentHolder {
        TextView name;
        StarBar star;
        TextView score;
        TextView time;
        TextView content;
        TextView state;
        TextView zanCount;
        ImageView zanImage;
    }
}
