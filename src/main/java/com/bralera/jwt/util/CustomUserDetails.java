/*
 * Spring Security principal that carries per-request context: access token, request id, scheme,
 * remote address, host, user agent, device OS and realm, plus settable profile and language
 * fields. The constructors chain down to the eight-argument one, passing null for whatever they
 * omit. profileUid and languageCode are set only through setters. The UserDetails methods expose
 * no credentials, authorities or username, and report every status flag as false.
 */
package com.bralera.jwt.util;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

public class CustomUserDetails implements UserDetails {
    private String accessToken;
    private String host;
    private String remoteAddress;
    private String schema;
    private String profileUid;
    private String requestId;
    private String realm;
    private String languageCode;
    private String userAgent;
    private String deviceOperationSystem;

    /**
     * Leaves every field null, for callers that fill in values through the setters.
     */
    public CustomUserDetails() {}

    public CustomUserDetails(String accessToken) {
        // Only the token is set; request id, scheme, address and host are passed on as null.
        this(accessToken, null, null, null, null);
    }

    public CustomUserDetails(String accessToken, String requestId, String schema, String remoteAddress, String host) {
        // User agent, device OS and realm stay null.
        this(accessToken, requestId, schema, remoteAddress, host, null, null, null);
    }

    public CustomUserDetails(String accessToken, String requestId, String schema, String remoteAddress, String host,
                             String userAgent, String deviceOperationSystem) {
        this(accessToken, requestId, schema, remoteAddress, host, userAgent, deviceOperationSystem, null);
    }

    /**
     * The only constructor that assigns fields. profileUid and languageCode are not among its
     * parameters and remain null.
     */
    public CustomUserDetails(String accessToken, String requestId, String schema, String remoteAddress, String host,
                             String userAgent, String deviceOperationSystem, String realm) {
        this.accessToken = accessToken;
        this.requestId = requestId;
        this.schema = schema;
        this.remoteAddress = remoteAddress;
        this.host = host;
        this.userAgent = userAgent;
        this.deviceOperationSystem = deviceOperationSystem;
        this.realm = realm;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public void setRemoteAddress(String remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    /**
     * Null unless setProfileUid has been called, since no constructor assigns it.
     */
    public String getProfileUid() {
        return profileUid;
    }

    public void setProfileUid(String profileUid) {
        this.profileUid = profileUid;
    }

    public String getRealm() {
        return realm;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getDeviceOperationSystem() {
        return deviceOperationSystem;
    }

    public void setDeviceOperationSystem(String deviceOperationSystem) {
        this.deviceOperationSystem = deviceOperationSystem;
    }

    /**
     * Returns null rather than an empty collection, so callers that iterate the authorities must
     * check for null first.
     */
    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    /**
     * Returns null; no field here serves as the username.
     */
    @Override
    public String getUsername() {
        return null;
    }

    /**
     * This and the next three flags always return false, so any check that consults them sees the
     * account as expired, locked, credentials-expired and disabled.
     */
    @Override
    public boolean isAccountNonExpired() {
        return false;
    }

    @Override
    public boolean isAccountNonLocked() {
        return false;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Includes the token, request id, host, profileUid, address, scheme and realm, but leaves out
     * languageCode, userAgent and deviceOperationSystem.
     */
    @Override
    public String toString() {
        return "CustomUserDetails{" +
                "accessToken='" + accessToken + '\'' +
                ", requestId='" + requestId + '\'' +
                ", host='" + host + '\'' +
                ", profileUid='" + profileUid + '\'' +
                ", remoteAddress='" + remoteAddress + '\'' +
                ", schema='" + schema + '\'' +
                ", realm='" + realm + '\'' +
                '}';
    }
}
