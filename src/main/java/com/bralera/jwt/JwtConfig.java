/*
 * Holds the two HMAC algorithms; the tests show the plain packing forms sign with HS512 and the
 * short forms with HS256.
 */
package com.bralera.jwt;

import io.jsonwebtoken.SignatureAlgorithm;

/**
 * Signing algorithms shared by the packers and unpackers. Both are HMAC, since tokens are signed
 * with a Base64 secret string.
 */
public interface JwtConfig {

    SignatureAlgorithm SIGNATURE_ALGORITHM = SignatureAlgorithm.HS512;

    SignatureAlgorithm SHORT_SIGNATURE_ALGORITHM = SignatureAlgorithm.HS256;
}
