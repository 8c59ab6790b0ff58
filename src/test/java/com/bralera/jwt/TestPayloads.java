/*
 * Shared fixtures for the tests: a Base64 HMAC key, a fixed authority list, a clock helper in
 * whole seconds, and builders that fill each payload type. Builders fix the fields a test does not
 * vary and take the rest as arguments, so each validation case changes one value. Passing null or
 * "" through a builder argument is how ValidateTest reaches the rejected cases.
 */
package com.bralera.jwt;

import com.bralera.jwt.authentication.BaseAuthenticationToken;
import com.bralera.jwt.payload.dto.AccountInfo;
import com.bralera.jwt.payload.dto.ActivationInfo;
import com.bralera.jwt.payload.dto.AdminInfo;
import com.bralera.jwt.payload.dto.CasServerInfo;
import com.bralera.jwt.payload.dto.DeviceInfo;
import com.bralera.jwt.payload.dto.MediaInfo;
import com.bralera.jwt.payload.dto.PersonInfo;
import com.bralera.jwt.payload.dto.ProviderInfo;
import com.bralera.jwt.payload.dto.RightHolderUserInfo;
import com.bralera.jwt.payload.dto.ServiceInfo;

import java.util.Base64;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

/**
 * Keys and payloads shared by the tests.
 */
public final class TestPayloads {
    /** 512 bits, enough for HS512. */
    public static final String KEY = Base64.getEncoder().encodeToString("0123456789abcdef".repeat(4).getBytes());
    /**
     * Immutable and in a fixed order; the tests expect this order both in the "list" claim and in
     * the authorities read back.
     */
    public static final List<GrantedAuthority> AUTHORITIES =
            List.of(new SimpleGrantedAuthority("ROLE_A"), new SimpleGrantedAuthority("ROLE_B"));

    /**
     * Only static members, so no instance is ever made.
     */
    private TestPayloads() {}

    /** A time in whole seconds, as the "exp" claim keeps it, this many seconds from now. */
    public static long secondsFromNow(long seconds) {
        // Drops the milliseconds before adding: at 12,345 ms with seconds 60, this gives (12 + 60)
        // * 1000 = 72,000.
        return (System.currentTimeMillis() / 1000 + seconds) * 1000;
    }

    /**
     * Returns the same token, typed as its own subclass, so it can wrap a constructor call inside
     * an expression.
     */
    public static <T extends BaseAuthenticationToken<?>> T authenticated(T token) {
        token.setAuthenticated(true);
        return token;
    }

    public static ProviderInfo provider(Integer id, String name) {
        ProviderInfo provider = new ProviderInfo();
        provider.setId(id);
        provider.setName(name);
        return provider;
    }

    public static AccountInfo account(Integer id, String name, ProviderInfo provider) {
        AccountInfo account = new AccountInfo();
        account.setId(id);
        account.setName(name);
        account.setProviderInfo(provider);
        return account;
    }

    /**
     * The provider argument is the device's own, separate from any provider nested in the account.
     */
    public static DeviceInfo device(Integer id, String uniqueId, AccountInfo account, ProviderInfo provider) {
        DeviceInfo device = new DeviceInfo();
        device.setId(id);
        device.setUniqueId(uniqueId);
        device.setAccountInfo(account);
        device.setProviderInfo(provider);
        return device;
    }

    /**
     * Fixes id 1 and a non-null display name, so only the global flag and the provider decide
     * validation.
     */
    public static AdminInfo admin(boolean global, ProviderInfo provider) {
        AdminInfo admin = new AdminInfo();
        admin.setId(1);
        admin.setDisplayName("Admin");
        admin.setGlobal(global);
        admin.setProviderInfo(provider);
        return admin;
    }

    public static PersonInfo person(Integer id, String email, String phoneNumber) {
        PersonInfo person = new PersonInfo();
        person.setId(id);
        person.setEmail(email);
        person.setPhoneNumber(phoneNumber);
        return person;
    }

    /**
     * Fixes uuid and name, leaving the url as the one value that tests vary.
     */
    public static ServiceInfo service(String url) {
        ServiceInfo service = new ServiceInfo();
        service.setUuid("0f1e");
        service.setName("billing");
        service.setUrl(url);
        return service;
    }

    /**
     * Fixes the unique id, so only the key varies.
     */
    public static MediaInfo media(String key) {
        MediaInfo media = new MediaInfo();
        media.setUniqueId("media-1");
        media.setKey(key);
        return media;
    }

    /**
     * Fixes the ids; the login comes from the caller, and ValidateTest shows an empty login fails
     * validation.
     */
    public static RightHolderUserInfo rightHolder(String login) {
        RightHolderUserInfo rightHolder = new RightHolderUserInfo();
        rightHolder.setId(2);
        rightHolder.setLogin(login);
        rightHolder.setRightHolderId(11);
        return rightHolder;
    }

    public static ActivationInfo activation(String name) {
        ActivationInfo activation = new ActivationInfo();
        activation.setName(name);
        return activation;
    }

    /**
     * The name may be null, which is how the rejected CAS case is built.
     */
    public static CasServerInfo cas(String name) {
        CasServerInfo cas = new CasServerInfo();
        cas.setName(name);
        return cas;
    }
}
