/*
 * Checks that WebSocketAuthenticationFactory turns an authenticated DeviceAuthentication into a
 * WebSocketClientAuthentication that carries the device's ids, subject and authorities. It also
 * checks that this token survives being packed into a compressed JWT and unpacked with the same
 * KEY.
 */
package com.bralera.jwt.authentication.factory;

import static com.bralera.jwt.TestPayloads.AUTHORITIES;
import static com.bralera.jwt.TestPayloads.KEY;
import static com.bralera.jwt.TestPayloads.account;
import static com.bralera.jwt.TestPayloads.authenticated;
import static com.bralera.jwt.TestPayloads.device;
import static com.bralera.jwt.TestPayloads.provider;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bralera.jwt.JwtPacker;
import com.bralera.jwt.JwtUnpacker;
import com.bralera.jwt.authentication.DeviceAuthentication;
import com.bralera.jwt.authentication.WebSocketClientAuthentication;
import com.bralera.jwt.payload.dto.WebSocketClientInfo;

import java.util.Date;

import org.junit.jupiter.api.Test;

class WebSocketAuthenticationFactoryTest {

    @Test
    void derivesAWebSocketClientTokenThatPacksAndReadsBack() throws Exception {
        DeviceAuthentication device = authenticated(new DeviceAuthentication(AUTHORITIES,
                device(7, "uid-7", account(3, "acc", provider(5, "prov")), provider(6, "dev")), "device-subject", null));

        WebSocketClientAuthentication client = WebSocketAuthenticationFactory.create(device);

        WebSocketClientInfo payload = client.getPayload();
        assertEquals(3, payload.getAccountId());
        assertEquals(7, payload.getDeviceId());
        assertEquals("uid-7", payload.getUniqueId());
        // The provider id is 5, from the account's provider, not 6 from the device's own provider.
        assertEquals(5, payload.getProviderId());
        // The subject becomes the device's unique id, not the "device-subject" of the source
        // authentication.
        assertEquals("uid-7", client.getSubject());
        assertEquals(AUTHORITIES, client.getAuthorities());
        assertTrue(client.isAuthenticated());

        String jwt = JwtPacker.compactShortCompressed(client, new Date(), KEY);
        // Unpacking must give back the same concrete type, so the token's kind is carried inside
        // the JWT.
        WebSocketClientAuthentication read = assertInstanceOf(WebSocketClientAuthentication.class,
                JwtUnpacker.fetchBaseAuthentication(jwt, KEY));
        // The string forms are compared, so every field in the string form must survive the round
        // trip.
        assertEquals(payload.toString(), read.toString());
        assertEquals(AUTHORITIES, read.getAuthorities());
        assertTrue(read.isAuthenticated());
    }
}
