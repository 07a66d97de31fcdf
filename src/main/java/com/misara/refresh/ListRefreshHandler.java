/*
 * Decides when a pull-to-refresh frame may start pulling, and passes the start of a refresh to a
 * registered listener. The list view and the listener are both set after construction. With no
 * visible list attached, the library's default check decides. When CommonUtils reports no network,
 * no pull is allowed. Otherwise a pull is allowed only while the list is at its top.
 * onRefreshBegin calls the listener, so setRefreshListener must be called before any refresh
 * begins.
 */
package com.misara.refresh;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import com.misara.utils.CommonUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Description: 为ListView提供一个本地刷新的类
 */
public class ListRefreshHandler implements PtrHandler {

    private Context context;
    private AbsListView listView;

    public ListRefreshHandler(Context context) {
        this.context = context;
    }

    private RefreshBeginListener refreshListener;

    public void setListView(AbsListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (listView != null && listView.getVisibility() == View.VISIBLE) {
            if (CommonUtils.isNetworkAvailable(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // canScrollVertically(-1) is true while the content can still scroll up, so
                    // its negation means the list is at its top.
                    return !listView.canScrollVertically(-1);
                } else {
                    if (listView.getChildCount() > 0) {
                        int firstVisiblePosition = listView.getFirstVisiblePosition();
                        View child = listView.getChildAt(0);

                        // On older versions the top is found by hand. A first visible position
                        // above 0, or a first child above the top padding, means the list is
                        // scrolled, and the default check decides.
                        if (firstVisiblePosition > 0 || child.getTop() < listView.getPaddingTop()) {
                            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                        }
                    }
                    // An empty list, or one whose first child sits at the top padding, counts as
                    // at the top.
                    return true;
                }
            } else {
                return false;
            }

        } else {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshListener.BeginRefresh(frame);
    }

    public void setRefreshListener(RefreshBeginListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface RefreshBeginListener {
        void BeginRefresh(PtrFrameLayout frame);
    }
}
