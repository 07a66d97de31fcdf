/*
 * Shows a borderless dialog whose entire content is an image loaded from a URL. A tap on the image
 * is forwarded to an optional PopupImgClickListener.
 */
package com.misara.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.misara.sdzj.R;

public class PopDialog extends Dialog {
    private Context mContext;
    private ImageView imageView;
    private PopupImgClickListener clickListener;

    public PopDialog(Context context) {
        super(context, R.style.confirm_dialog);
        this.mContext = context;
    }

    public void setmContext(Context context) {
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent makes the layout's root the returned view, so the cast
        // requires that root to be an ImageView.
        imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.dialog_mpop, null, false);
        setContentView(imageView);

        setListener();
    }

    public void setData(String url) {
        // imageView exists only after onCreate, so this should follow show(). Picasso loads with
        // mContext, which setmContext can replace.
        Picasso.with(mContext).load(url).into(imageView);
    }

    private void setListener() {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.imgClick(v);
                }
            }
        });
    }

    public interface PopupImgClickListener {
        public void imgClick(View v);
    }
}
