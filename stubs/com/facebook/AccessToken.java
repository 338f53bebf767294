/*
 * Stand-in for Facebook's AccessToken (sign-in): nobody signs in here, so there is no current
 * token.
 */
package com.facebook;

import java.util.Collections;
import java.util.Set;

public final class AccessToken {
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public Set<String> getPermissions() {
        return Collections.emptySet();
    }
}
