/*
 * Checks the four packing forms of JwtPacker by parsing their output directly with jjwt rather
 * than through the library's own reader. A parameterized test maps each form name to a method
 * reference and checks the algorithm and zip header and each claim, including the JSON-encoded
 * "info" and "list" claims. Two further tests cover a token that lacks expiry, authorities and the
 * authenticated flag, and a key too short for HS512.
 */
package com.bralera.jwt;

import static com.bralera.jwt.TestPayloads.AUTHORITIES;
import static com.bralera.jwt.TestPayloads.KEY;
import static com.bralera.jwt.TestPayloads.account;
import static com.bralera.jwt.TestPayloads.authenticated;
import static com.bralera.jwt.TestPayloads.device;
import static com.bralera.jwt.TestPayloads.provider;
import static com.bralera.jwt.TestPayloads.secondsFromNow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bralera.jwt.authentication.BaseAuthenticationToken;
import com.bralera.jwt.authentication.DeviceAuthentication;
import com.bralera.jwt.payload.dto.DeviceInfo;
import com.bralera.jwt.util.CustomJwtException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import java.util.Base64;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class JwtPackerTest {
    /**
     * Unknown properties are ignored, so reading the "info" claim into DeviceInfo does not fail on
     * a key it has no setter for.
     */
    private static final ObjectMapper objectMapper =
            new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    /**
     * Its own functional interface, because the standard ones cannot declare the checked
     * CustomJwtException that each packer throws.
     */
    interface Packer {
        String pack(BaseAuthenticationToken<DeviceInfo> token, Date now, String key) throws CustomJwtException;
    }

    private static Packer packer(String form) {
        return switch (form) {
            case "compactUncompressed" -> JwtPacker::compactUncompressed;
            case "compactCompressed" -> JwtPacker::compactCompressed;
            case "compactShortUncompressed" -> JwtPacker::compactShortUncompressed;
            // Any name not matched above, including compactShortCompressed, lands here.
            default -> JwtPacker::compactShortCompressed;
        };
    }

    private static Claims claims(String jwt) {
        // With a String key, jjwt's legacy parser takes it as Base64, verifies the signature and
        // expiry, and inflates a zipped body from its header.
        return Jwts.parser().setSigningKey(KEY).parseClaimsJws(jwt).getBody();
    }

    /**
     * An empty last column reaches the method as null, so the uncompressed rows expect no "zip"
     * header at all.
     */
    @ParameterizedTest
    @CsvSource({
            "compactUncompressed, HS512, ",
            "compactCompressed, HS512, DEF",
            "compactShortUncompressed, HS256, ",
            "compactShortCompressed, HS256, DEF"})
    void packsTheTokenWithTheFormsAlgorithmAndZip(String form, String algorithm, String zip) throws Exception {
        // A device with an account and its provider, but no device-level provider.
        DeviceInfo payload = device(7, "uid-7", account(3, "acc", provider(5, "prov")), null);
        // Whole-second times survive the seconds-based "exp" and "iat" claims, so the equality
        // checks below can hold.
        long validUntil = secondsFromNow(3600);
        Date now = new Date(secondsFromNow(0));

        String jwt = packer(form).pack(authenticated(new DeviceAuthentication(AUTHORITIES, payload, "uid-7", validUntil)), now, KEY);

        // The header is the first dot-separated segment, Base64url JSON; the dot is escaped
        // because split takes a regex.
        Map<?, ?> header = objectMapper.readValue(Base64.getUrlDecoder().decode(jwt.split("\\.")[0]), Map.class);
        assertEquals(algorithm, header.get("alg"));
        assertEquals(zip, header.get("zip"));
        Claims claims = claims(jwt);
        assertEquals("uid-7", claims.getSubject());
        assertEquals(now, claims.getIssuedAt());
        assertEquals(new Date(validUntil), claims.getExpiration());
        // The payload travels as a JSON string in "info" and is compared by toString.
        assertEquals(payload.toString(), objectMapper.readValue(claims.get("info", String.class), DeviceInfo.class).toString());
        // Authority names in their list order, stored as a JSON array string.
        assertEquals("[\"ROLE_A\",\"ROLE_B\"]", claims.get("list"));
        assertTrue(claims.containsKey("auth"));
    }

    /**
     * A token built without authorities, expiry or the authenticated flag must pack none of the
     * matching claims and read back the same way.
     */
    @Test
    void leavesOutExpAuthAndListThatTheTokenLacks() throws Exception {
        DeviceAuthentication token = new DeviceAuthentication(device(7, "uid-7", null, null), "uid-7", null);

        String jwt = JwtPacker.compactUncompressed(token, new Date(), KEY);

        Claims claims = claims(jwt);
        assertNull(claims.getExpiration());
        assertFalse(claims.containsKey("auth"));
        assertFalse(claims.containsKey("list"));
        DeviceAuthentication read = JwtUnpacker.fetchDeviceAuthentication(jwt, KEY);
        // The absent "auth" claim brings the token back unauthenticated.
        assertFalse(read.isAuthenticated());
        assertNull(read.getValidUntil());
        assertTrue(read.getAuthorities().isEmpty());
    }

    @Test
    void keyTooWeakForTheAlgorithmIsAPackingError() {
        // 32 bytes, that is 256 bits, which is below the 512 bits jjwt demands for HS512, the
        // algorithm compactCompressed uses.
        String weakKey = Base64.getEncoder().encodeToString("0123456789abcdef".repeat(2).getBytes());
        DeviceAuthentication token = new DeviceAuthentication(device(7, "uid-7", null, null), "uid-7", null);

        CustomJwtException error = assertThrows(CustomJwtException.class, () -> JwtPacker.compactCompressed(token, new Date(), weakKey));
        // The message is passed as the failure text, so a wrong prefix shows what was thrown.
        assertTrue(error.getMessage().startsWith("Packing error: "), error.getMessage());
    }
}
