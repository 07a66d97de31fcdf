package com.misara.sdzj;

/**
 * Description: 权限常量
 */

public final class Permissions {
    public static final class JPush {
        /**
         * The permission name is scoped by application ID:
         * "com.misara.sdzj.permission.JPUSH_MESSAGE".
         */
        public static final String JPUSH_MESSAGE = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
    }
}
