/*
 * A menu row whose layout is inflated into itself in onFinishInflate, which then caches the child
 * views. Its setters forward visibility, click listener, icon and name to those children. They
 * work only after onFinishInflate has run; until then every cached field is null.
 */
package com.misara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misara.sdzj.R;

public class MyCountMenuView extends LinearLayout {

    public View mView;
    public Context mContext;
    public LinearLayout menu_layout;
    public ImageView icon_menu;
    TextView yhy;
    TextView gogo;
    public TextView menu_name;
    public View line_bottom;

    public MyCountMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public MyCountMenuView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With this passed as root, the layout's views become children of this view, and inflate
        // returns the root, so mView is this view itself.
        mView = LayoutInflater.from(mContext).inflate(R.layout.my_count_menu_view, this);
        this.initView();
    }

    public void initView() {
        yhy = (TextView) mView.findViewById(R.id.yhy);
        gogo = (TextView) mView.findViewById(R.id.gogo);
        icon_menu = (ImageView) mView.findViewById(R.id.icon_menu);
        menu_name = (TextView) mView.findViewById(R.id.menu_name);
        menu_layout = (LinearLayout) mView.findViewById(R.id.menu_layout);
        line_bottom = mView.findViewById(R.id.line_bottom);
    }

    /**
     * yhy and gogo always share one visibility; pass a View constant such as View.VISIBLE or
     * View.GONE.
     */
    public void setGOState(int visibility) {
        yhy.setVisibility(visibility);
        gogo.setVisibility(visibility);
    }

    public void setLine_bottomState(int visibility) {
        line_bottom.setVisibility(visibility);
    }

    /**
     * The listener goes on the inner menu_layout, not on this view, so only taps inside that
     * layout trigger it.
     */
    public void setRelativelayoutListener(OnClickListener linstener) {
        menu_layout.setOnClickListener(linstener);
    }

    public void setIcon_menu(int icon) {
        icon_menu.setImageResource(icon);
    }

    public void setMenu_name(String name) {
        menu_name.setText(name);
    }
}
