/*
 * Static helpers that read ids from a DeviceInfo's nested account and provider objects, returning
 * null where a nested object is absent. providerId prefers the account's provider id and falls
 * back to deviceProviderId. Each method dereferences deviceData, so a null argument throws
 * NullPointerException.
 */
package com.bralera.jwt.payload.factory;

import com.bralera.jwt.payload.dto.DeviceInfo;

public class DeviceInfoProcessor {

    /**
     * Получить идентификатор аккаунта. device.account.id
     */
    public static Integer accountId(DeviceInfo deviceData) {
        var accountData = deviceData.getAccountInfo();

        if (accountData != null) {
            return accountData.getId();
        }
        return null;
    }

    /**
     * Получить идентификатор хоста. device.account.provider.id ?: device.provider.id
     */
    public static Integer providerId(DeviceInfo deviceData) {
        var accountData = deviceData.getAccountInfo();

        // Without an account, the device's own provider is the only source.
        if (accountData == null) {
           return deviceProviderId(deviceData);
        }
        var accountProviderData = accountData.getProviderInfo();
        if (accountProviderData != null) {
            return accountProviderData.getId();
        }
        // The account exists but has no provider, so use the device provider, which may itself
        // give null.
        return deviceProviderId(deviceData);
    }

    /**
     * Получить идентификатор хоста. device.provider.id
     */
    public static Integer deviceProviderId(DeviceInfo deviceData) {
        var deviceProviderData = deviceData.getProviderInfo();
        if (deviceProviderData != null) {
            return deviceProviderData.getId();
        }
        return null;
    }
}
