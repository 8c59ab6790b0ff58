/*
 * Builds signed JWT strings from an authentication token. Its subject, issue time and optional
 * expiry go into standard claims. The payload, the authenticated flag and the authority names are
 * each JSON-encoded by one shared, statically configured ObjectMapper into the custom claims
 * "info", "auth" and "list". The four public entry points differ only in the signature algorithm
 * taken from JwtConfig and whether the body is DEFLATE-compressed, and all four delegate to the
 * private compact method. The claim names and encodings must stay in step with
 * JwtRsaUnpacker.parse, which reads them back.
 */
package com.bralera.jwt;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.bralera.jwt.authentication.BaseAuthenticationToken;
import com.bralera.jwt.payload.AuthorizationPayload;
import com.bralera.jwt.util.CustomJwtException;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.impl.compression.DeflateCompressionCodec;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;

import org.springframework.security.core.GrantedAuthority;

public class JwtPacker implements JwtConfig {
	/*
	 * Generate JWT token (compressed and uncompressed)
	 */
	private static final ObjectMapper objectMapper = new ObjectMapper();
	static {
		// deserialization
		objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

		// serialization
		objectMapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
		objectMapper.enable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
	}

	// compressed mode
	public static <P extends AuthorizationPayload> String compactCompressed(BaseAuthenticationToken<P> authentication, Date now,
		String secretKey) throws CustomJwtException {
		return compact(authentication, now, secretKey, SIGNATURE_ALGORITHM, true);
	}

	public static <P extends AuthorizationPayload> String compactUncompressed(BaseAuthenticationToken<P> authentication, Date now,
		String secretKey) throws CustomJwtException {
		return compact(authentication, now, secretKey, SIGNATURE_ALGORITHM, false);
	}

	public static <P extends AuthorizationPayload> String compactShortCompressed(BaseAuthenticationToken<P> authentication, Date now,
		String secretKey) throws CustomJwtException {
		return compact(authentication, now, secretKey, SHORT_SIGNATURE_ALGORITHM, true);
	}

	public static <P extends AuthorizationPayload> String compactShortUncompressed(BaseAuthenticationToken<P> authentication, Date now,
		String secretKey) throws CustomJwtException {
		return compact(authentication, now, secretKey, SHORT_SIGNATURE_ALGORITHM, false);
	}

	private static <P extends AuthorizationPayload> String compact(BaseAuthenticationToken<P> authentication, Date now,
		String secretKey, SignatureAlgorithm signatureAlgorithm, boolean compressed) throws CustomJwtException {
		try {
			final P authenticationPayload = authentication.getPayload();

			// validUntil is in epoch milliseconds. A null value leaves the expiration unset, so
			// the token carries no expiry, and the unpacker then restores validUntil as null.
			Date dateUntil = null;
			final Long validUntil = authentication.getValidUntil();
			if (validUntil != null) {
				dateUntil = new Date(validUntil);
			}

			final JwtBuilder jwtBuilder = Jwts.builder()
				.setSubject(authentication.getSubject())
				.setIssuedAt(now)
				.setExpiration(dateUntil)
				.signWith(signatureAlgorithm, secretKey);
			if (authenticationPayload != null) {  // optional
				jwtBuilder.claim("info", objectMapper.writeValueAsString(authenticationPayload));
			}

			if (authentication.isAuthenticated()) {
				// Serializing the string "1" stores it as a quoted JSON string. The unpacker only
				// checks that the claim is non-empty and never reads its value, so a missing claim
				// is what marks a token as unauthenticated.
				jwtBuilder.claim("auth", objectMapper.writeValueAsString("1"));  // marker of authorization (not empty)
			}

			final Collection<GrantedAuthority> authorities = authentication.getAuthorities();
			if (authorities != null && !authorities.isEmpty()) {
				// Stores only the authority names as a JSON array string, e.g.
				// ["ROLE_A","ROLE_B"]. A null or empty collection omits the claim, and the
				// unpacker then yields an empty authority list.
				jwtBuilder.claim("list", objectMapper.writeValueAsString(authorities.stream().map(GrantedAuthority::getAuthority).toList()));
			}

			//compression
			if (compressed) {
				jwtBuilder.compressWith(new DeflateCompressionCodec());
			}

			return jwtBuilder.compact();
		} catch (JwtException | IOException e) {
			throw new CustomJwtException("Packing error: " + e.getMessage() + ". ");
		}
	}
	
	
	
}
