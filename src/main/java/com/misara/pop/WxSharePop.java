/*
 * Offers two share targets in a full-width popup that enters with a bottom animation. Tapping
 * either target reports a numeric share type through ShareListener, and closing the window reports
 * onDismissed. The constructor inflates the layout and configures the window, then finds the two
 * buttons and attaches their click handlers in that order, since the handlers use the found views.
 */
package com.misara.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.misara.sdzj.R;
import com.misara.utils.UiScale;

public class WxSharePop extends PopupWindow{
    public Context context;
    View contentView;
    ShareListener listener;
    LinearLayout sessionButton;
    LinearLayout circleFriendsButton;

    public WxSharePop(Context c){
        context = c;
        contentView  = LayoutInflater.from(context).inflate(R.layout.wx_circle_sesstion_pop,null);
        setupWindow();
        findViews();
        setClickListeners();
    }

    public void findViews(){
        sessionButton = (LinearLayout) contentView.findViewById(R.id.sesstion);
        circleFriendsButton = (LinearLayout) contentView.findViewById(R.id.circle_friends);
    }

    public void setClickListeners(){
        sessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 is sent for the session button; the listener decides what each type does.
                listener.onShare(1);
            }
        });

        circleFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 is sent for the circle-friends button.
                listener.onShare(2);
            }
        });
    }

    public void setupWindow(){
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is one eighth of the screen, e.g. 240 px on a 1920 px tall screen.
        setHeight(UiScale.getScreenHeight() / 8);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.AnimBottompop);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Called on every dismissal, so a listener must be set before the popup is shown.
                listener.onDismissed();
            }
        });
    }

    public void setListener(ShareListener listener){
        this.listener = listener;
    }

    public interface ShareListener{
        void onShare(int shareType);

        void onDismissed();
    }
}
