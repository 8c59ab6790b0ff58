/*
 * Maps a client access-mode string to a constant by its ordinal, so reordering the constants
 * changes the mapping. Blank, non-numeric and out-of-range input all fall back to LOGIN_PASSWORD.
 */
package com.bralera.jwt.util;

import io.micrometer.common.util.StringUtils;

import java.util.Arrays;

import org.apache.commons.lang3.math.NumberUtils;

public enum AuthenticationMode {
    LOGIN_PASSWORD
    , ACCOUNT_NETWORK
    , QUICK_BIND
    ;

    public static AuthenticationMode of(String accessMode) {
        if (StringUtils.isBlank(accessMode)) {
            return LOGIN_PASSWORD;
        }
        if (NumberUtils.isParsable(accessMode)) {
            // Parsable but non-integer text such as "1.5" becomes -1 here and matches no ordinal,
            // while "1" yields ACCOUNT_NETWORK.
            int intAccessMode = NumberUtils.toInt(accessMode, -1);
            return  Arrays.stream(AuthenticationMode.values())
                    .filter(clientAccessMode -> clientAccessMode.ordinal() == intAccessMode)
                    .findFirst().orElse(LOGIN_PASSWORD);
        }
        return LOGIN_PASSWORD;
    }
}
