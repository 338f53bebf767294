/*
 * Exposes one custom permission name as a constant for code to reference.
 */
package com.seltenix.template;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.raltetia.moving.permission.JPUSH_MESSAGE";
    }
}
