/*
 * Turns a signed compact JWT back into an authentication token. It verifies the signature with the
 * shared secret, reads the "info", "list" and "auth" claims written by JwtPacker, rebuilds the
 * payload and the granted authorities, and constructs the caller-chosen token class by reflection.
 * The original token string is kept as the details object. Reflection failures are mapped to
 * CustomJwtException with a "Constructor error" prefix, and parsing failures with a "Reading
 * error" prefix.
 */
package com.bralera.jwt;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.bralera.jwt.authentication.BaseAuthenticationToken;
import com.bralera.jwt.payload.AuthorizationPayload;
import com.bralera.jwt.util.CustomJwtException;
import com.bralera.jwt.util.CustomUserDetails;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

public class JwtRsaUnpacker implements JwtConfig {
	/*
	 * Unpacking of JWT token (compressed and uncompressed)
	 */

	private static final ObjectMapper objectMapper = new ObjectMapper();
	static {
		// deserialization
		objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

		// serialization
		objectMapper.enable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
	}

	private static <P extends AuthorizationPayload> BaseAuthenticationToken<P> parse(final String token, final String secretKey, final Class<P> payloadClass,
		final Class<? extends BaseAuthenticationToken<P>> tokenClass) throws CustomJwtException {
		try {
			//parsing and checking signature
			final Jws<Claims> jws = Jwts.parser().setSigningKey(secretKey).parseClaimsJws(token);
			final Claims claims = jws.getBody();

			final String payloadClaim = claims.get("info", String.class);
			final String authoritiesClaim = claims.get("list", String.class);
			final String authorizedClaim = claims.get("auth", String.class);

			P payload = null;
			//reading payload
			if (StringUtils.isNotEmpty(payloadClaim)) {
				payload = objectMapper.readValue(payloadClaim, payloadClass);
			} else {
				// Without an "info" claim, payloadClass needs a public no-argument constructor. If
				// it lacks one, NoSuchMethodException is thrown and reported as a constructor
				// error.
				Constructor<?> payloadConstructor = payloadClass.getConstructor();
				payload = (P) payloadConstructor.newInstance();
			}

			//reading string of authorities
			List<String> stringAuthorities = new ArrayList<>();
			if (StringUtils.isNotEmpty(authoritiesClaim)) {
				// Read as a raw List, so the elements are whatever the JSON array holds. For
				// example, ["ROLE_A"] becomes one SimpleGrantedAuthority("ROLE_A").
				stringAuthorities = objectMapper.readValue(authoritiesClaim, List.class);
			}

			//reading authorized
			boolean authorized = false;
			// Any non-empty value counts, and JwtPacker writes this claim only for authenticated
			// tokens.
			if (StringUtils.isNotEmpty(authorizedClaim)) {
				authorized = true;
			}

			//converting to granted authorities
			List<GrantedAuthority> authorities = new ArrayList<>();
			stringAuthorities.forEach(authority -> {
				authorities.add(new SimpleGrantedAuthority(authority));
			});

			// tokens packed without a validity limit carry no expiration
			final Long validUntil = claims.getExpiration() != null ? claims.getExpiration().getTime() : null;

			// tokenClass needs a public constructor taking exactly (Collection, payloadClass,
			// String, Long) for authorities, payload, subject and validUntil. validUntil comes
			// back truncated to whole seconds, because JWT expiration is stored in seconds: 5_123
			// ms packed returns as 5_000.
			Constructor<?> tokenConstructor = tokenClass.getConstructor(Collection.class, payloadClass, String.class, Long.class);
			final BaseAuthenticationToken<P> baseAuthenticationToken = (BaseAuthenticationToken<P>) tokenConstructor.newInstance(
				authorities,
				payload,
				claims.getSubject(),
				validUntil
			);

			// Set after construction, so the authenticated state always follows the "auth" claim,
			// whatever the constructor set.
			baseAuthenticationToken.setAuthenticated(authorized);
			UserDetails customUserDetails = new CustomUserDetails(token);
			baseAuthenticationToken.setDetails(customUserDetails);

			return baseAuthenticationToken;
		} catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
			throw new CustomJwtException("Constructor error: " + e.getMessage() + ". ");
		} catch (JwtException | IOException e) {
			throw new CustomJwtException("Reading error: " + e.getMessage() + ". ");
		}
	}
}
