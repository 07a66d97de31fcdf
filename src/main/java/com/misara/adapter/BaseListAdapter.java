/*
 * Base class for ListView adapters that keeps rows in a List and leaves getView to subclasses. The
 * count is the list size and each row's id is its position. The add, remove and clear helpers
 * change the list while holding the shared lock object, then call notifyDataSetChanged so attached
 * views redraw. setItems swaps the list without notifying.
 */
package com.misara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<T> items;
    /**
     * Only the add, remove and clear helpers hold this lock; getCount, getItem and setItems read
     * or replace the list without it.
     */
    public final Object lock = new Object();

    public BaseListAdapter(Context context) {
        super();
        this.context = context;
        this.items = new ArrayList<T>();
        // The inflater stays null when no Context is given, so subclasses that inflate rows need a
        // non-null Context.
        if (this.context != null) {
            this.inflater = LayoutInflater.from(this.context);
        }

    }

    public BaseListAdapter(Context context, List<T> items) {
        super();
        this.context = context;
        // The caller's list becomes the backing list itself, so changes made through the helpers
        // also show up in that list.
        this.items = items;
        if (this.context != null) {
            this.inflater = LayoutInflater.from(this.context);
        }
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // A null argument is ignored and the old items stay. No notifyDataSetChanged is sent, so
        // the caller must refresh the view.
        if (items != null) {
            this.items = items;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes when items are added or removed
        // before it.
        return position;
    }

    @Override
    public T getItem(int i) {
        // Returns null for a null or empty list. Any other index is passed to List.get unchanged.
        if (items != null && items.size() > 0) {
            return items.get(i);
        }
        return null;
    }

    public void addItem(T item) {
        if (item != null) {
            synchronized (lock) {
                items.add(item);
            }
            notifyDataSetChanged();
        }
    }

    public void removeItem(T item) {
        if (item != null) {
            synchronized (lock) {
                // Removes the first element that equals item by equals(). If none matches, the
                // list is unchanged but listeners are still notified.
                items.remove(item);
            }
            notifyDataSetChanged();
        }
    }

    public void removeItemAt(int index) {
        // Only negative indexes are filtered out here. An index at or past size() goes on to
        // List.remove.
        if (index >= 0) {
            synchronized (lock) {
                items.remove(index);
            }
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        synchronized (lock) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public void addItems(Collection<? extends T> collection) {
        if (collection != null) {
            synchronized (lock) {
                items.addAll(collection);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
