/*
 * Checks that AuthenticationMode.of parses ordinal strings and defaults everything else.
 */
package com.bralera.jwt.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AuthenticationModeTest {

    @Test
    void parsesAnOrdinal() {
        assertEquals(AuthenticationMode.QUICK_BIND, AuthenticationMode.of("2"));
    }

    @Test
    void anythingElseIsLoginPassword() {
        // Null, blank, a constant name, an out-of-range ordinal and a non-integer all fall back to
        // LOGIN_PASSWORD.
        for (String accessMode : new String[] {null, " ", "QUICK_BIND", "3", "1.5"}) {
            assertEquals(AuthenticationMode.LOGIN_PASSWORD, AuthenticationMode.of(accessMode), accessMode);
        }
    }
}
