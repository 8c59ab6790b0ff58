/*
 * Accessor contract for a subject, a validUntil value and a payload typed by an
 * AuthorizationPayload subtype.
 */
package com.bralera.jwt.authentication;

import com.bralera.jwt.payload.AuthorizationPayload;

public interface JwtAuthentication<P extends AuthorizationPayload> {

    String getSubject();

    void setSubject(String subject);

    Long getValidUntil();

    void setValidUntil(Long validUntil);

    P getPayload();

    void setPayload(P payload);
}
