/*
 * Checks JwtUnpacker on tokens packed by the compressed HS512 form. One token of each type in the
 * general reader's chain must come back as the same class with the same payload, subject, expiry,
 * authorities and flag. Other tests cover reading from a reactive request's Authorization header,
 * the typed readers that return null when the payload fails their type, getAuthentication with
 * explicit classes, and the errors for a wrong key, an expired token or a malformed string.
 */
package com.bralera.jwt;

import static com.bralera.jwt.TestPayloads.AUTHORITIES;
import static com.bralera.jwt.TestPayloads.KEY;
import static com.bralera.jwt.TestPayloads.account;
import static com.bralera.jwt.TestPayloads.activation;
import static com.bralera.jwt.TestPayloads.admin;
import static com.bralera.jwt.TestPayloads.authenticated;
import static com.bralera.jwt.TestPayloads.cas;
import static com.bralera.jwt.TestPayloads.device;
import static com.bralera.jwt.TestPayloads.media;
import static com.bralera.jwt.TestPayloads.person;
import static com.bralera.jwt.TestPayloads.provider;
import static com.bralera.jwt.TestPayloads.rightHolder;
import static com.bralera.jwt.TestPayloads.secondsFromNow;
import static com.bralera.jwt.TestPayloads.service;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bralera.jwt.authentication.ActivationAuthentication;
import com.bralera.jwt.authentication.AdminAuthentication;
import com.bralera.jwt.authentication.BaseAuthenticationToken;
import com.bralera.jwt.authentication.CasServerAuthentication;
import com.bralera.jwt.authentication.ClientAuthentication;
import com.bralera.jwt.authentication.DeviceAuthentication;
import com.bralera.jwt.authentication.MediaAuthentication;
import com.bralera.jwt.authentication.PersonAuthentication;
import com.bralera.jwt.authentication.ProviderAuthentication;
import com.bralera.jwt.authentication.RightHolderCabinetAuthentication;
import com.bralera.jwt.authentication.ServiceAuthentication;
import com.bralera.jwt.authentication.WebSocketClientAuthentication;
import com.bralera.jwt.payload.dto.CasServerInfo;
import com.bralera.jwt.payload.dto.ClientInfo;
import com.bralera.jwt.payload.dto.RightHolderUserInfo;
import com.bralera.jwt.payload.dto.WebSocketClientInfo;
import com.bralera.jwt.util.CustomJwtException;
import com.bralera.jwt.util.CustomUserDetails;

import java.util.Base64;
import java.util.Date;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;
import org.springframework.http.HttpHeaders;
import org.springframework.mock.http.server.reactive.MockServerHttpRequest;
import org.springframework.mock.web.server.MockServerWebExchange;

class JwtUnpackerTest {

    /**
     * Packs with the current time as the issue date, so every token here passes the expiry check
     * unless it carries a past validUntil.
     */
    private static String pack(BaseAuthenticationToken<?> token) throws CustomJwtException {
        return JwtPacker.compactCompressed(token, new Date(), KEY);
    }

    /**
     * Sets the header as "Bearer " plus the token, which is how the exchange-taking readers expect
     * it.
     */
    private static MockServerWebExchange exchange(String jwt) {
        return MockServerWebExchange.from(MockServerHttpRequest.get("/").header(HttpHeaders.AUTHORIZATION, "Bearer " + jwt));
    }

    /**
     * Unauthenticated, with no authorities and no expiry.
     */
    private static DeviceAuthentication deviceToken() {
        return new DeviceAuthentication(device(7, "uid-7", null, null), "uid-7", null);
    }

    /**
     * Each payload is filled so that its own type's validate passes, and all tokens share one
     * expiry an hour ahead.
     */
    static Stream<BaseAuthenticationToken<?>> tokensOfEachType() {
        long validUntil = secondsFromNow(3600);
        RightHolderUserInfo rightHolder = rightHolder("holder");
        // Taken from secondsFromNow(0), so the date carries no millisecond part.
        rightHolder.setCabinetBeginDate(new Date(secondsFromNow(0)));
        return Stream.of(
                new DeviceAuthentication(AUTHORITIES, device(7, "uid-7", account(3, "acc", provider(5, "prov")), provider(6, "dev")), "uid-7", validUntil),
                new WebSocketClientAuthentication(AUTHORITIES, new WebSocketClientInfo(3, 7, "uid-7", 5), "uid-7", validUntil),
                new AdminAuthentication(AUTHORITIES, admin(false, provider(5, "prov")), "admin", validUntil),
                new ProviderAuthentication(AUTHORITIES, provider(5, "prov"), "provider", validUntil),
                new ServiceAuthentication(AUTHORITIES, service("http://localhost/billing"), "service", validUntil),
                new RightHolderCabinetAuthentication(AUTHORITIES, rightHolder, "holder", validUntil),
                new PersonAuthentication(AUTHORITIES, person(3, "person@example.org", null), "person", validUntil),
                new MediaAuthentication(AUTHORITIES, media("k1"), "media", validUntil));
    }

    @ParameterizedTest
    @MethodSource("tokensOfEachType")
    void readsEachTypeOfTheChainBackAsItself(BaseAuthenticationToken<?> token) throws Exception {
        String jwt = pack(authenticated(token));

        BaseAuthenticationToken<?> read = JwtUnpacker.fetchBaseAuthentication("Bearer " + jwt, KEY);

        // The exact class must match, not merely some accepting type.
        assertEquals(token.getClass(), read.getClass());
        assertEquals(token.getPayload().toString(), read.getPayload().toString());
        assertEquals(token.getSubject(), read.getSubject());
        assertEquals(token.getValidUntil(), read.getValidUntil());
        // A List compares equal only to another List in the same order, so the authorities must
        // come back as ROLE_A then ROLE_B.
        assertEquals(AUTHORITIES, read.getAuthorities());
        assertTrue(read.isAuthenticated());
        // The input began with "Bearer ", yet the stored access token equals the bare JWT, so the
        // prefix is removed before the JWT is kept.
        assertEquals(jwt, ((CustomUserDetails) read.getDetails()).getAccessToken());
    }

    @Test
    void readsTheAuthorizationHeaderOfARequest() throws Exception {
        String jwt = pack(deviceToken());

        assertInstanceOf(DeviceAuthentication.class, JwtUnpacker.fetchBaseAuthentication(exchange(jwt), KEY));
        // A request without an Authorization header yields null, not an exception.
        assertNull(JwtUnpacker.fetchBaseAuthentication(MockServerWebExchange.from(MockServerHttpRequest.get("/")), KEY));
    }

    @Test
    void typedReadsGiveTheirTypeOrNullWhenThePayloadFailsIt() throws Exception {
        String device = pack(deviceToken());
        String activationJwt = pack(new ActivationAuthentication(activation("tv-box"), "tv-box", null));

        assertEquals("uid-7", JwtUnpacker.fetchDeviceAuthentication(exchange(device), KEY).getPayload().getUniqueId());
        // A valid device token given to the service reader returns null, because the device
        // payload fails that type.
        assertNull(JwtUnpacker.fetchServiceAuthentication(device, KEY));
        assertNull(JwtUnpacker.fetchAdminAuthentication(exchange(device), KEY));
        assertEquals("tv-box", JwtUnpacker.fetchActivationAuthentication(activationJwt, KEY).getPayload().getName());
        // The activation reader on a device token also returns null.
        assertNull(JwtUnpacker.fetchActivationAuthentication(exchange(device), KEY));
    }

    @Test
    void readsAnyPayloadAndTokenClassFromARequest() throws Exception {
        String casJwt = pack(new CasServerAuthentication(cas("cas-1"), "cas", null));
        String clientJwt = pack(new ClientAuthentication(new ClientInfo(), "client", null));

        // Explicit payload and token classes let a caller read a type that the general chain does
        // not try.
        BaseAuthenticationToken<CasServerInfo> casRead =
                JwtUnpacker.getAuthentication(exchange(casJwt), KEY, CasServerInfo.class, CasServerAuthentication.class);
        assertInstanceOf(CasServerAuthentication.class, casRead);
        assertEquals("cas-1", casRead.getPayload().getName());
        assertInstanceOf(ClientAuthentication.class,
                JwtUnpacker.getAuthentication(exchange(clientJwt), KEY, ClientInfo.class, ClientAuthentication.class));
        // no type of the chain accepts a CAS server payload
        assertNull(JwtUnpacker.fetchBaseAuthentication(casJwt, KEY));
    }

    @Test
    void badSignatureExpiryOrFormIsAParsingError() throws Exception {
        // 64 bytes like KEY, so the failure comes from the signature mismatch and not from a weak
        // key.
        String otherKey = Base64.getEncoder().encodeToString("fedcba9876543210".repeat(4).getBytes());
        // Expired a minute ago, so parsing rejects it even though the signature is valid.
        DeviceAuthentication expired = new DeviceAuthentication(device(7, "uid-7", null, null), "uid-7", secondsFromNow(-60));

        for (String[] jwtAndKey : new String[][] {
                {pack(deviceToken()), otherKey},
                {pack(expired), KEY},
                {"not.a.jwt", KEY}}) {
            CustomJwtException error = assertThrows(CustomJwtException.class,
                    () -> JwtUnpacker.fetchBaseAuthentication(jwtAndKey[0], jwtAndKey[1]));
            // All three cases surface as the same exception type with the parsing prefix.
            assertTrue(error.getMessage().startsWith("Parsing error: "), error.getMessage());
        }
    }
}
