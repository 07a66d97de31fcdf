/*
 * Spinner adapter over a string array that keeps ArrayAdapter's own closed view but uses a custom
 * drop-down row layout, filling its text view with the string at each position.
 */
package com.misara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.misara.sdzj.R;

/**
 * 下拉列表适配器
 */
public class SpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Holds the same array passed to super; drop-down rows read their text from it.
     */
    String[] items = new String[]{};
    Context context;
    Spinner spinner;

    public SpinnerAdapter(final Context context, final int textViewResourceId, final String[] objects, Spinner sp) {
        super(context, textViewResourceId, objects);
        items = objects;
        this.context = context;
        this.spinner = sp;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row, and the spinner does the attaching itself.
            convertView = inflater.inflate(R.layout.spiner_item,
                    parent, false);
        }

        // 设置显示的文本内容


        TextView mTextView = (TextView) convertView
                .findViewById(R.id.spinner_name);

        // The text view is looked up on every call, because no holder is kept.
        mTextView.setText(items[position]);

        return convertView;
    }
}
