// Stand-in for the app maker's in-house library (com.library, not published): DirectoryManager.
package com.library.storage.dir;

import java.io.File;

public class DirectoryManager {
    private static DirectoryManager instance;
    private final DirectoryContext context;

    private DirectoryManager(DirectoryContext context) {
        this.context = context;
    }

    public static void init(DirectoryContext context) {
        instance = new DirectoryManager(context);
    }

    public static DirectoryManager getInstance() {
        return instance;
    }

    /** Creates every folder of the context's tree on disk; false if any could not be made. */
    public boolean createAll() {
        File base = new File(context.baseDirectory);
        boolean ok = true;
        for (Directory dir : context.initDirectories()) {
            ok &= dir.create(base);
        }
        return ok;
    }
}
