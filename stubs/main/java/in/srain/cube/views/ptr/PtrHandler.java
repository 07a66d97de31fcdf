// Stand-in for ultra-ptr (in.srain.cube:ultra-ptr; the served 1.0.11 lacks two header methods the
// app calls): PtrHandler.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {
    /** Whether a downward pull may start now, e.g. the content is scrolled to its top. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
