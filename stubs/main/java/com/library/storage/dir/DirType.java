// Stand-in for the app maker's in-house library (com.library, not published): DirType.
package com.library.storage.dir;

public enum DirType {
    RESURCE, LOG, HTTP, SCREENSHOT, DEX, RES, DOWNLOAD, USER, CACHE, DATA
}
