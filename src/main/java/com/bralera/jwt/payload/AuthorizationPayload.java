/*
 * Marker interface with no methods; DeviceInfo, ProviderInfo and RightHolderUserInfo implement it.
 */
package com.bralera.jwt.payload;

public interface AuthorizationPayload {
}
