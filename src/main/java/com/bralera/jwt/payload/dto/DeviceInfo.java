/*
 * Describes one device as carried in an authorization payload, mapped by Jackson to short JSON
 * keys. It nests the account, client type, device type and provider data. The account holds its
 * own ProviderInfo as well, so provider data can appear at two levels.
 * WebSocketAuthenticationFactory reads the id and the unique id from it when it is the principal
 * of a DeviceAuthentication. Accessors only read and write fields, with no checks.
 */
package com.bralera.jwt.payload.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.bralera.jwt.payload.AuthorizationPayload;

public class DeviceInfo implements AuthorizationPayload {
    /**
     * Has no JsonProperty, so it is read and written under the key id.
     */
    private Integer id;
    @JsonProperty(value = "psi")
    private Integer provisioningSchemeId;
    @JsonProperty(value = "accI")
    private AccountInfo accountInfo;
    @JsonProperty(value = "clttI")
    private ClientTypeInfo clientTypeInfo;
    @JsonProperty(value = "devtI")
    private DeviceTypeInfo deviceTypeInfo;
    @JsonProperty(value = "pI")
    private ProviderInfo providerInfo;
    /**
     * The factory copies the unique id both into WebSocketClientInfo and onto the WebSocket token,
     * so a null here reaches both.
     */
    @JsonProperty(value = "uid")
    private String uniqueId;
    @JsonProperty(value = "lang")
    private String languageCode;
    @JsonProperty(value = "cltVer")
    private String clientVersion;
    /**
     * These are primitive booleans, so they are never null and stay false when the key is missing.
     */
    @JsonProperty(value = "auth")
    private boolean authorized = false;
    @JsonProperty(value = "qckBnd")
    private boolean quickBindAllowed = false;
    /**
     * Kept as a free-form string; no values are checked here.
     */
    @JsonProperty(value = "am")
    private String authenticationMode;

    /**
     * @return internal DB entities identification
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return ProvisioningScheme identification
     */
    public Integer getProvisioningSchemeId() {
        return provisioningSchemeId;
    }

    public void setProvisioningSchemeId(Integer provisioningSchemeId) {
        this.provisioningSchemeId = provisioningSchemeId;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public ClientTypeInfo getClientTypeInfo() {
        return clientTypeInfo;
    }

    public void setClientTypeInfo(ClientTypeInfo clientTypeInfo) {
        this.clientTypeInfo = clientTypeInfo;
    }

    public DeviceTypeInfo getDeviceTypeInfo() {
        return deviceTypeInfo;
    }

    public void setDeviceTypeInfo(DeviceTypeInfo deviceTypeInfo) {
        this.deviceTypeInfo = deviceTypeInfo;
    }

    public ProviderInfo getProviderInfo() {
        return providerInfo;
    }

    public void setProviderInfo(ProviderInfo providerInfo) {
        this.providerInfo = providerInfo;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    /**
     * Returns the auth flag as delivered in the payload; nothing in this class computes it.
     */
    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public boolean isQuickBindAllowed() {
        return quickBindAllowed;
    }

    public void setQuickBindAllowed(boolean quickBindAllowed) {
        this.quickBindAllowed = quickBindAllowed;
    }

    public String getAuthenticationMode() {
        return authenticationMode;
    }

    public void setAuthenticationMode(String authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    /**
     * Omits authorized and quickBindAllowed. String fields are wrapped in single quotes, and
     * nested objects print through their own toString, so accountInfo also expands into its
     * ProviderInfo.
     */
    @Override
    public String toString() {
        return "DeviceInfo{"
                + "id="
                + id
                + ", provisioningSchemeId="
                + provisioningSchemeId
                + ", accountInfo="
                + accountInfo
                + ", clientTypeInfo="
                + clientTypeInfo
                + ", deviceTypeInfo="
                + deviceTypeInfo
                + ", providerInfo="
                + providerInfo
                + ", uniqueId='"
                + uniqueId
                + '\''
                + ", languageCode='"
                + languageCode
                + '\''
                + ", clientVersion='"
                + clientVersion
                + '\''
                + ", authenticationMode='"
                + authenticationMode
                + '\''
                + '}';
    }
}
