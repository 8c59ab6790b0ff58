/*
 * RSA helpers for a chain of signed certificate tokens. A TVIP token, signed with a super private
 * key, carries the TVIP public key in "pkey". TMS and CAS tokens are signed with the TVIP private
 * key and carry their own public keys. Client tokens are signed with the TMS private key and carry
 * no key, so each level can be checked with the public key published one level up. Failures are
 * reported by returning null rather than by throwing, and key generation relies on the
 * BouncyCastle provider registered once when the class loads.
 */
package com.bralera.jwt;

import com.bralera.jwt.certificate.CasCertificate;
import com.bralera.jwt.certificate.ClientCertificate;
import com.bralera.jwt.certificate.TmsCertificate;
import com.bralera.jwt.certificate.TvipCertificate;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Date;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class JwtRsaPacker implements JwtConfig {
	private static final String SECURITY_PROVIDER = "BC";
	private static final String ALGORITHM_KEY = "RSA";
	private static final String ALGORITHM_SIGN = "SHA256WithRSA";
	private static final int ALGORITHM_BITS = 2048;
	
	static {
		// Registration must happen before generateKeys asks for provider "BC"; without it
		// getInstance throws and generateKeys returns null.
		Security.addProvider(new BouncyCastleProvider());		
	}
	/**
	 * Produces a fresh 2048-bit RSA pair seeded from SecureRandom. Any exception, including an
	 * unknown provider or algorithm, is swallowed and null is returned, so callers have to check
	 * the result before using it.
	 */
	private KeyPair generateKeys() {
		KeyPair keyPair = null;
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance(ALGORITHM_KEY, SECURITY_PROVIDER);
			generator.initialize(ALGORITHM_BITS, new SecureRandom());
			keyPair = generator.generateKeyPair();
		} catch (Exception ignored) {}
		return keyPair;
	}

	/**
	 *
	 * @param tvipCertificate
	 * @return  jwToken, or null in case of error
	 */
	private String generateTvipJwToken(TvipCertificate tvipCertificate, Date issuedAt, Date notBefore, Date expiration, Key tvipPublicKey, Key superPrivateKey) {
		try {
			// Root of the chain, signed with RS256, so superPrivateKey has to be an RSA private
			// key. issuedAt, notBefore and expiration set the window in which parsers accept the
			// token.
			JwtBuilder builder = Jwts.builder()
				.setSubject("TVIP")
				.claim("pkey", tvipPublicKey.getEncoded())
				.setIssuedAt(issuedAt)
				.setNotBefore(notBefore)
				.setExpiration(expiration)
				.signWith(SignatureAlgorithm.RS256, superPrivateKey);

			return builder.compact();
		} catch (JwtException e) {
			return null;
		}
	}

	/**
	 *
	 * @param tmsCertificate
	 * @return  jwToken, or null in case of error
	 */
	private String generateTmsJwToken(TmsCertificate tmsCertificate, Date issuedAt, Date notBefore, Date expiration, Key tmsPublicKey, Key tvipPrivateKey) {
		try {
			// Carries the TMS public key so that client tokens signed with the matching TMS
			// private key can be checked against this token.
			JwtBuilder builder = Jwts.builder()
				.setSubject("TMS")
				.claim("tms_uid", tmsCertificate.tmsUid)
				.claim("tms_status", tmsCertificate.tmsStatus)
				.claim("pkey", tmsPublicKey.getEncoded())
				.claim("url", tmsCertificate.url)
				.claim("message", tmsCertificate.message)
				.setIssuedAt(issuedAt)
				.setNotBefore(notBefore)
				.setExpiration(expiration)
				.signWith(SignatureAlgorithm.RS256, tvipPrivateKey);

			return builder.compact();
		} catch (JwtException e) {
			return null;
		}
	}


	/**
	 * Signed with the TVIP private key; "pkey" holds the CAS public key.
	 */
	private String generateCasJwToken(CasCertificate casCertificate, Date issuedAt, Date notBefore, Date expiration, Key casPublicKey, Key tvipPrivateKey) {
		try {
			JwtBuilder builder = Jwts.builder()
				.setSubject("CAS")
				.claim("cas_uid", casCertificate.uid)
				.claim("cas_status", casCertificate.status)
				.claim("pkey", casPublicKey.getEncoded())
				.claim("url", casCertificate.url)
				.claim("message", casCertificate.message)
				.setIssuedAt(issuedAt)
				.setNotBefore(notBefore)
				.setExpiration(expiration)
				.signWith(SignatureAlgorithm.RS256, tvipPrivateKey);

			return builder.compact();
		} catch (JwtException e) {
			return null;
		}
	}


	/**
	 *
	 * @param clientCertificate
	 * @return  jwToken, or null in case of error
	 */
	private String generateClientJwToken(ClientCertificate clientCertificate, Date issuedAt, Date notBefore, Date expiration, Key tmsPrivateKey) {
		try {
			// Leaf of the chain and the only token here without a "pkey" claim. It is signed with
			// the TMS private key, whose public half travels in the TMS token.
			JwtBuilder builder = Jwts.builder()
				.setSubject("CLIENT")
				.claim("client_uid", clientCertificate.clientUid)
				.claim("client_status", clientCertificate.clientStatus)
				.claim("url", clientCertificate.url)
				.claim("message", clientCertificate.message)
				.setIssuedAt(issuedAt)
				.setNotBefore(notBefore)
				.setExpiration(expiration)
				.signWith(SignatureAlgorithm.RS256, tmsPrivateKey);

			return builder.compact();

		} catch (JwtException e) {
			return null;
		}
	}

	/**
	 * Expects standard Base64 of a PKCS#8-encoded RSA private key, such as the Base64 of
	 * getPrivate().getEncoded() from a pair made by generateKeys. An unknown algorithm or a
	 * rejected key spec returns null. This uses the default JCA provider, not "BC".
	 */
	private Key generatePrivateKey(String privateKeyData) {
		try {
			KeyFactory kf = KeyFactory.getInstance(ALGORITHM_KEY);
			byte[] decodedPrivateKey = Base64.getDecoder().decode(privateKeyData);
			EncodedKeySpec encodedKeySpec = new PKCS8EncodedKeySpec(decodedPrivateKey);
			return kf.generatePrivate(encodedKeySpec);
		} catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
			return null;
		}
	}

}
