/*
 * Checks how DeviceInfoProcessor reads the account id, provider id and device-provider id from a
 * DeviceInfo.
 */
package com.bralera.jwt.payload.factory;

import static com.bralera.jwt.TestPayloads.account;
import static com.bralera.jwt.TestPayloads.device;
import static com.bralera.jwt.TestPayloads.provider;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.bralera.jwt.payload.dto.DeviceInfo;

import org.junit.jupiter.api.Test;

class DeviceInfoProcessorTest {

    @Test
    void readsTheIdsOfADevice() {
        DeviceInfo device = device(7, "uid-7", account(3, "acc", provider(5, "prov")), provider(6, "dev"));

        assertEquals(3, DeviceInfoProcessor.accountId(device));
        assertEquals(5, DeviceInfoProcessor.providerId(device));
        assertEquals(6, DeviceInfoProcessor.deviceProviderId(device));
    }

    @Test
    void providerIdFallsBackToTheDevicesProviderThenNull() {
        // providerId tries the account's provider first, then falls back to the device's own
        // provider (6) when the account has none or there is no account.
        assertEquals(6, DeviceInfoProcessor.providerId(device(7, "uid-7", account(3, "acc", null), provider(6, "dev"))));
        assertEquals(6, DeviceInfoProcessor.providerId(device(7, "uid-7", null, provider(6, "dev"))));
        // With neither provider present, the result is null and no exception is thrown.
        assertNull(DeviceInfoProcessor.providerId(device(7, "uid-7", account(3, "acc", null), null)));
        assertNull(DeviceInfoProcessor.accountId(device(7, "uid-7", null, null)));
    }
}
