// Stand-in for ultra-ptr (in.srain.cube:ultra-ptr; the served 1.0.11 lacks two header methods the
// app calls): PtrDefaultHandler.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    /** True when the content cannot scroll further up, so a pull may start. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }
}
