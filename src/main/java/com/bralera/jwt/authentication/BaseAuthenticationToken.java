/*
 * Keeps the values one token type carries into a JWT behind the getters of JwtAuthentication,
 * while authorities and the authenticated flag come from Spring's AbstractAuthenticationToken. The
 * tests show that a new instance is unauthenticated and that this flag decides whether an "auth"
 * claim is written.
 */
package com.bralera.jwt.authentication;

import com.bralera.jwt.payload.AuthorizationPayload;

import java.util.Collection;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

/**
 * Authentication token carried by a JWT: the payload is the principal, the subject and validUntil
 * become the "sub" and "exp" claims. Each subclass states in validate() which payloads it accepts.
 */
public abstract class BaseAuthenticationToken<P extends AuthorizationPayload> extends AbstractAuthenticationToken
        implements JwtAuthentication<P> {
    /**
     * The single payload object, returned by both getPrincipal and getPayload, so replacing it
     * with setPayload changes both.
     */
    private P payload;
    private String subject;
    /**
     * Milliseconds, since the tests compare new Date(validUntil) with the parsed expiry; null
     * means the token has no "exp" claim.
     */
    private Long validUntil;

    public BaseAuthenticationToken(Collection<? extends GrantedAuthority> authorities,
                                   P payload, String subject, Long validUntil) {
        super(authorities);
        this.payload = payload;
        this.subject = subject;
        this.validUntil = validUntil;
    }

    /**
     * ValidateTest shows the rules, and null payloads make it return false rather than throw.
     */
    public abstract boolean validate();

    @Override
    public Object getCredentials() {
        // Always null; the tests find the raw JWT in the details, as a CustomUserDetails, once a
        // token is read back.
        return null;
    }

    @Override
    public P getPrincipal() {
        return payload;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public Long getValidUntil() {
        return validUntil;
    }

    @Override
    public void setValidUntil(Long validUntil) {
        this.validUntil = validUntil;
    }

    @Override
    public P getPayload() {
        return payload;
    }

    @Override
    public void setPayload(P payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        // The tests compare payloads through toString, so this output and each payload's toString
        // must show every field that has to survive a round trip.
        return "{"
                + "subject='"
                + subject
                + '\''
                + ", validUntil="
                + validUntil
                + ", payload="
                + payload
                + ", authorities="
                + getAuthorities()
                + ", authenticated="
                + isAuthenticated()
                + '}';
    }
}
