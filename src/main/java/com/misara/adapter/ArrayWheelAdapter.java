/*
 * Exposes a list as text items for a wheel adapter. The count is the list size, and an item's text
 * is the element itself when it is a CharSequence, otherwise its toString().
 */
package com.misara.adapter;

import android.content.Context;

import java.util.List;

public class ArrayWheelAdapter<T> extends AbstractTextAdapter {
	private List<T> items;
	
	/** 
	 * Constructor
	 * @param items the list of items
	 */
	public ArrayWheelAdapter(Context context, List<T> items) {
		super(context);
		this.items = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		// Indexes outside 0..size()-1, such as -1 or size(), return null instead of reaching
		// List.get.
		if (index >= 0 && index < items.size()) {
			T item = items.get(index);
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}
}
