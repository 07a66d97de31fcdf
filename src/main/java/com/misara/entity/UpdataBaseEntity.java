/*
 * Holds an int progCounts and a String progress, which read as 0 and null until set. Setting one
 * does not update the other.
 */
package com.misara.entity;

public class UpdataBaseEntity {

    private int progCounts;
    private String progress;

    public int getProgCounts() {
        return progCounts;
    }

    public void setProgCounts(int progCounts) {
        this.progCounts = progCounts;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
