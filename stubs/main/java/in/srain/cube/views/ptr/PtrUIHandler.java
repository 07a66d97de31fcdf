// Stand-in for ultra-ptr (in.srain.cube:ultra-ptr; the served 1.0.11 lacks two header methods the
// app calls): PtrUIHandler.
package in.srain.cube.views.ptr;

/**
 * Told of each step of a pull, e.g. to update a header view.
 */
public interface PtrUIHandler {
    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    /** offset: how far the content is pulled down; offsetToRefresh: how far a release refreshes. */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, int offset, int offsetToRefresh);
}
