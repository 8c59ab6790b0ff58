/*
 * Checks validate() on each token type directly, without packing, as pairs of accepted and
 * rejected payloads. The cases separate fields that only must not be null from strings that must
 * also be non-empty, and show which nested parts are optional. Most tokens use the constructor of
 * payload, subject and validUntil, while WebSocketClientAuthentication takes authorities, payload
 * and subject.
 */
package com.bralera.jwt.authentication;

import static com.bralera.jwt.TestPayloads.account;
import static com.bralera.jwt.TestPayloads.activation;
import static com.bralera.jwt.TestPayloads.admin;
import static com.bralera.jwt.TestPayloads.cas;
import static com.bralera.jwt.TestPayloads.device;
import static com.bralera.jwt.TestPayloads.media;
import static com.bralera.jwt.TestPayloads.person;
import static com.bralera.jwt.TestPayloads.provider;
import static com.bralera.jwt.TestPayloads.rightHolder;
import static com.bralera.jwt.TestPayloads.service;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bralera.jwt.payload.dto.AdminInfo;
import com.bralera.jwt.payload.dto.ClientInfo;
import com.bralera.jwt.payload.dto.WebSocketClientInfo;

import java.util.List;

import org.junit.jupiter.api.Test;

class ValidateTest {

    @Test
    void adminNeedsACompleteProviderUnlessGlobal() {
        // A global admin passes without any provider.
        assertTrue(new AdminAuthentication(admin(true, null), "a", null).validate());
        assertTrue(new AdminAuthentication(admin(false, provider(5, "prov")), "a", null).validate());
        // A non-global admin fails both with no provider and with a provider lacking its name.
        assertFalse(new AdminAuthentication(admin(false, null), "a", null).validate());
        assertFalse(new AdminAuthentication(admin(false, provider(5, null)), "a", null).validate());
        AdminInfo unnamed = admin(true, null);
        unnamed.setDisplayName(null);
        // Even a global admin fails without a display name.
        assertFalse(new AdminAuthentication(unnamed, "a", null).validate());
        // "global" reads false when absent
        assertFalse(new AdminAuthentication(new AdminInfo(), "a", null).validate());
    }

    @Test
    void deviceNeedsIdAndUniqueIdAndACompleteAccountWhenItHasOne() {
        // The account is optional, and an account with id and name passes while its own provider
        // is null.
        assertTrue(new DeviceAuthentication(device(7, "uid-7", null, null), "d", null).validate());
        assertTrue(new DeviceAuthentication(device(7, "uid-7", account(3, "acc", null), null), "d", null).validate());
        // An empty unique id fails just like a null one, while a null device id fails on its own.
        assertFalse(new DeviceAuthentication(device(7, "", null, null), "d", null).validate());
        assertFalse(new DeviceAuthentication(device(null, "uid-7", null, null), "d", null).validate());
        // An account present without a name fails the whole device.
        assertFalse(new DeviceAuthentication(device(7, "uid-7", account(3, null, null), null), "d", null).validate());
        // A null payload gives false instead of an exception.
        assertFalse(new DeviceAuthentication(null, "d", null).validate());
    }

    @Test
    void personNeedsIdAndEmailOrPhone() {
        assertTrue(new PersonAuthentication(person(3, "p@example.org", null), "p", null).validate());
        // An empty email still passes when a phone number is set, so one non-empty contact is
        // enough.
        assertTrue(new PersonAuthentication(person(3, "", "+100"), "p", null).validate());
        assertFalse(new PersonAuthentication(person(3, "", null), "p", null).validate());
        // With both contacts set, a null id alone is enough to fail.
        assertFalse(new PersonAuthentication(person(null, "p@example.org", "+100"), "p", null).validate());
    }

    @Test
    void stringFieldsThatMustNotBeEmpty() {
        assertTrue(new ServiceAuthentication(service("http://localhost/billing"), "s", null).validate());
        // Each of these string fields fails when empty, not only when null.
        assertFalse(new ServiceAuthentication(service(""), "s", null).validate());
        assertTrue(new MediaAuthentication(media("k1"), "m", null).validate());
        assertFalse(new MediaAuthentication(media(""), "m", null).validate());
        assertTrue(new RightHolderCabinetAuthentication(rightHolder("holder"), "r", null).validate());
        assertFalse(new RightHolderCabinetAuthentication(rightHolder(""), "r", null).validate());
        // Account and provider ids may be null, but device id and unique id are required.
        assertTrue(new WebSocketClientAuthentication(List.of(), new WebSocketClientInfo(null, 7, "uid-7", null), "w").validate());
        assertFalse(new WebSocketClientAuthentication(List.of(), new WebSocketClientInfo(3, null, "uid-7", 5), "w").validate());
        assertFalse(new WebSocketClientAuthentication(List.of(), new WebSocketClientInfo(3, 7, "", 5), "w").validate());
    }

    @Test
    void fieldsThatOnlyMustNotBeNull() {
        // For a provider only the id is required here; an empty name passes.
        assertTrue(new ProviderAuthentication(provider(5, ""), "p", null).validate());
        assertFalse(new ProviderAuthentication(provider(null, "prov"), "p", null).validate());
        // Activation and CAS names fail only when null, so an empty name passes.
        assertTrue(new ActivationAuthentication(activation(""), "a", null).validate());
        assertFalse(new ActivationAuthentication(activation(null), "a", null).validate());
        assertTrue(new CasServerAuthentication(cas(""), "c", null).validate());
        assertFalse(new CasServerAuthentication(cas(null), "c", null).validate());
        assertTrue(new ClientAuthentication(new ClientInfo(), "c", null).validate());
        // A ClientInfo has no fields, so only a missing payload can fail.
        assertFalse(new ClientAuthentication(null, "c", null).validate());
    }
}
