// Stand-in for the app maker's in-house library (com.library, not published): DirectoryContext.
package com.library.storage.dir;

import java.util.List;

/**
 * The folder tree an app keeps under its base directory; subclasses list the top folders.
 */
public abstract class DirectoryContext {
    final String baseDirectory;

    public DirectoryContext(String baseDirectory) {
        this.baseDirectory = baseDirectory;
    }

    protected abstract List<Directory> initDirectories();

    protected Directory AddChild(List<Directory> list, DirType type, String name) {
        Directory dir = new Directory(type, name);
        list.add(dir);
        return dir;
    }
}
