/*
 * Constant name of the app's custom permission for push messages.
 */
package com.zendaro.codelearning_kunming;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.zendaro.codelearning_kunming.permission.JPUSH_MESSAGE";
    }
}
