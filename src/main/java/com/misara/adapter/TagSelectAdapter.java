/*
 * Shows strings as tappable tags and keeps a parallel list of booleans, one for each item,
 * recording which tags are selected. The overridden addItems and clearItems keep both lists the
 * same length, which getView, the click handler and the selection methods rely on when they index
 * by position. A tap toggles a tag in multi-select mode. In single mode a tap clears the other
 * tags, selects the tapped one and refreshes the list. Selected indexes can be read back as a
 * comma-joined string or a sorted set, and selectItem selects a tag from code.
 */
package com.misara.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misara.sdzj.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 标签选择器
 */
public class TagSelectAdapter extends BaseListAdapter<String> {
    /**
     * False means single selection, the default.
     */
    private boolean multiSelect = false;
    //选中时的背景
    private int selectedBackground;
    //默认的背景
    private int normalBackground;
    /**
     * Used for every tag when selectedTextColor is 0, and otherwise for unselected tags.
     */
    private int normalTextColor;
    /**
     * A value of 0 means no separate colour for selected tags. It also changes how a tap on an
     * already selected tag behaves in single mode.
     */
    private int selectedTextColor;
    //选中的状态集合
    private List<Boolean> selectedStates = new ArrayList<>();
    private OnTagClickListener listener;

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    /**
     * 创建新对象
     *
     * @param context 上下文环境
     */
    public TagSelectAdapter(Context context) {
        super(context);
    }

    /**
     * 设置是否可以多选
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setSelectedBackground(int selectedBgRes) {
        this.selectedBackground = selectedBgRes;
    }

    public void setNormalBackground(int normalBackground) {
        this.normalBackground = normalBackground;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call instead of reusing convertView, so each tag
        // starts clean and gets its own click listener.
        final View itemView = inflater.inflate(R.layout.item_mtag, parent, false);
        final TextView tagView = (TextView) itemView.findViewById(R.id.tagname);
        tagView.setText(getItem(position));
        // The position is kept as the view's tag and read back in the click handler.
        tagView.setTag(position);
        //根据选中状态设置背景
        if (selectedStates.get(position)) {
            tagView.setBackgroundResource(selectedBackground);
        } else {
            tagView.setBackgroundResource(normalBackground);
        }
        // For example, with selectedTextColor 0 a selected tag still uses normalTextColor, and
        // only its background differs.
        if (selectedTextColor != 0) {
            if (selectedStates.get(position)) {
                tagView.setTextColor(selectedTextColor);
            } else {
                tagView.setTextColor(normalTextColor);
            }
        } else {
            tagView.setTextColor(normalTextColor);
        }
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = (Integer) v.getTag();
                // In multi mode only this tag's background and state change, with no list refresh,
                // so its text colour updates at the next getView.
                if (multiSelect) {
                    if (selectedStates.get(currentPosition)) {
                        tagView.setBackgroundResource(normalBackground);
                        selectedStates.set(currentPosition, false);
                    } else {
                        tagView.setBackgroundResource(selectedBackground);
                        selectedStates.set(currentPosition, true);
                    }
                } else {
                    // In single mode, tapping a tag that is already selected deselects it only
                    // when selectedTextColor is 0; otherwise it stays selected.
                    if (selectedStates.get(currentPosition)) {

                        if (selectedTextColor == 0) {
                            tagView.setBackgroundResource(normalBackground);
                            selectedStates.set(currentPosition, false);
                        }
                    } else {
                        //将已选择变为false
                        clearSelection();
                        //设置当前Tag为选中
                        selectedStates.set(currentPosition, true);
                        //刷新列表
                        notifyDataSetChanged();
                    }
                }
                // The listener is told about every tap, after any state change, including taps
                // that change nothing.
                if (listener != null) {
                    listener.onClick(currentPosition, v);
                }
            }
        });
        return itemView;
    }

    @Override
    public void addItems(Collection<? extends String> items) {
        // One false entry is added per new item before super adds the items, so the indexes stay
        // aligned.
        for (String string : items) {
            selectedStates.add(false);
        }
        super.addItems(items);
    }

    @Override
    public void clearItems() {
        // Both lists are cleared together so their lengths match.
        selectedStates.clear();
        super.clearItems();
    }

    /**
     * 清除当前选择的所有标签
     */
    public void clearSelection() {
        // Only states are reset here and nothing is redrawn; selectItem and the click handler call
        // notifyDataSetChanged afterwards.
        for (int i = 0; i < selectedStates.size(); i++) {
            selectedStates.set(i, false);
        }
    }

    /**
     * 获取用,分割的选中标签索引列表
     */
    public String getSelectedPositions() {
        // For example, states true, false, true give "0,2", and with none selected the empty
        // string is returned before the substring step.
        String selectedString = "";
        for (int i = 0; i < selectedStates.size(); i++) {
            if (selectedStates.get(i)) {
                selectedString += i + ",";
            }
        }
        if (selectedString.isEmpty()) {
            return selectedString;
        }
        return selectedString.substring(0, selectedString.length() - 1);
    }

    /**
     * 获取所有选中状态的标签索引
     */
    public Set<Integer> getSelectedPositionSet() {
        // A TreeSet returns the indexes in ascending order.
        Set<Integer> selectedSet = new TreeSet<>();
        for (int i = 0; i < selectedStates.size(); i++) {
            if (selectedStates.get(i)) {
                selectedSet.add(i);
            }
        }
        return selectedSet;
    }

    /**
     * 选择某个索引的标签
     */
    public void selectItem(int position) {
        // In single mode the other tags are cleared first. The position has to be within the added
        // items, because List.set throws otherwise.
        if (!multiSelect) {
            clearSelection();
        }
        selectedStates.set(position, true);
        notifyDataSetChanged();
    }

    /**
     * 标签点击回调
     */
    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called after every tag tap with the tapped index and view.
     */
    public interface OnTagClickListener {

        void onClick(int position, View view);
    }
}
