/*
 * Holds the app's custom permission name as a string constant.
 */
package com.raltetia.moving;

public final class Manifest { 
    public static final class permission { 
        public static final String JPUSH_MESSAGE="com.raltetia.moving.permission.JPUSH_MESSAGE";
    } 
}
