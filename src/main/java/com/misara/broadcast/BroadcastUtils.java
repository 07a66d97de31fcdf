package com.misara.broadcast;

/**
 * Checks on push-message fields.
 */
public final class BroadcastUtils {
    private BroadcastUtils() {
    }

    /** true for null, empty or blank text. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
