/*
 * Declares the app's storage layout for the library's DirectoryContext: a single ".newsdzj" root
 * folder with nine named subfolders, one per DirType listed.
 */
package com.misara.application;

import com.library.storage.dir.DirType;
import com.library.storage.dir.Directory;
import com.library.storage.dir.DirectoryContext;

import java.util.ArrayList;
import java.util.List;

public class NewsDirectoryContext extends DirectoryContext {
    public NewsDirectoryContext(String baseDirectory) {
        super(baseDirectory);
    }

    @Override
    protected List<Directory> initDirectories() {
        List<Directory> result = new ArrayList<Directory>();
        // AddChild is given the result list and returns the root, to which the nine children are
        // attached; initDirectories returns that list.
        Directory dir = AddChild(result, DirType.RESURCE, ".newsdzj");
        dir.addChild(DirType.LOG, "log");

        dir.addChild(DirType.HTTP, "http");
        dir.addChild(DirType.SCREENSHOT, "screenshot");
        dir.addChild(DirType.DEX, "dex");
        dir.addChild(DirType.RES, "res");
        dir.addChild(DirType.DOWNLOAD, "download");
        dir.addChild(DirType.USER, "user");
        dir.addChild(DirType.CACHE, "cache");
        dir.addChild(DirType.DATA, "data");
        return result;
    }

}
