/*
 * Expandable-list adapter over untyped parsed JSON: groups is a list of maps, each with a "title"
 * and a "list" of child maps holding "title" and "content". All views read those keys through
 * field, which casts each item to Map. Besides the data, the only state is the selected group and
 * child; setData clears it, selectChild toggles it and getChildView shows the answer for that pair
 * only. selectChild does not notify the list, so the answer appears or hides only when the rows
 * are bound again.
 */
package com.misara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.misara.sdzj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Help-centre FAQ: one group per topic ({"title", "list"}), one child per question ({"title",
 * "content"}); the groups arrive as parsed JSON objects. The answer of the selected question
 * shows under it; selecting it again hides it.
 */
public class HelpCenterAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private List<Object> groups = new ArrayList<Object>();
    /**
     * -1 in both means no question is selected, and no position is negative, so nothing matches.
     */
    private int selectedGroup = -1, selectedChild = -1;

    public HelpCenterAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replacing the data resets the selection, because the old positions may point at different
     * questions now.
     */
    public void setData(List<Object> data) {
        groups = data;
        selectedGroup = -1;
        selectedChild = -1;
        notifyDataSetChanged();
    }

    public void selectChild(int group, int child) {
        // Example: selecting (1, 2) twice. The first call stores 1 and 2; the second sees the same
        // pair and resets both to -1, which hides the answer.
        boolean same = group == selectedGroup && child == selectedChild;
        selectedGroup = same ? -1 : group;
        selectedChild = same ? -1 : child;
    }

    private static Object field(Object item, String key) {
        // An item that is not a Map throws ClassCastException; a missing key gives null.
        return ((Map<?, ?>) item).get(key);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group without "list" counts as having no children.
        List<?> children = (List<?>) field(groups.get(groupPosition), "list");
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No null check is needed here as long as childPosition stays below getChildrenCount,
        // which returns 0 when "list" is missing.
        return ((List<?>) field(groups.get(groupPosition), "list")).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group layout's root is itself the TextView and is cast directly; a missing "title"
        // shows as the text "null" through String.valueOf.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_help_center_group, parent, false);
        }
        ((TextView) convertView).setText(String.valueOf(field(getGroup(groupPosition), "title")));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_help_center_child, parent, false);
        }
        Object child = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.help_child_question)).setText(String.valueOf(field(child, "title")));
        TextView answer = (TextView) convertView.findViewById(R.id.help_child_answer);
        answer.setText(String.valueOf(field(child, "content")));
        // Visibility is set on every bind, because a recycled child row may still carry the
        // visible answer of another question.
        answer.setVisibility(groupPosition == selectedGroup && childPosition == selectedChild ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
