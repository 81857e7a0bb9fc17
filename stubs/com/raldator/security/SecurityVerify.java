// Stand-in for the maker's licence check (com.raldator.security.SecurityVerify): always refuses.
package com.raldator.security;

public class SecurityVerify {

    public static boolean securityPackageName(String packageName, String securityCode) {
        return false;
    }
}
