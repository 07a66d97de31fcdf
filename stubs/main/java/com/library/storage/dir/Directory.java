// Stand-in for the app maker's in-house library (com.library, not published): Directory.
package com.library.storage.dir;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One folder of the app's storage tree, with its sub-folders.
 */
public class Directory {
    final DirType type;
    final String name;
    private final List<Directory> children = new ArrayList<Directory>();

    Directory(DirType type, String name) {
        this.type = type;
        this.name = name;
    }

    public Directory addChild(DirType type, String name) {
        Directory child = new Directory(type, name);
        children.add(child);
        return child;
    }

    /** Creates this folder under parent, then its children; false if any could not be made. */
    boolean create(File parent) {
        File dir = new File(parent, name);
        boolean ok = dir.isDirectory() || dir.mkdirs();
        for (Directory child : children) {
            ok &= child.create(dir);
        }
        return ok;
    }
}
