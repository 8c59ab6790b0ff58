/*
 * Carries an account's data as a Jackson-mapped bean: most fields, the nested ProviderInfo
 * included, travel under short JSON keys, and the accessors only read and write fields with no
 * checks.
 */
package com.bralera.jwt.payload.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AccountInfo {
    /**
     * id and name carry no JsonProperty, so they keep their Java names as JSON keys.
     */
    private Integer id;
    @JsonProperty(value = "psi")
    private Integer provisioningSchemeId;
    @JsonProperty(value = "rti")
    private Integer regionTagId;
    @JsonProperty(value = "pI")
    private ProviderInfo providerInfo;
    private String name;
    @JsonProperty(value = "cnrt")
    private String contract;
    /**
     * Starts false, so a payload without this key reads as disabled; an explicit JSON null still
     * stores null, and unboxing that throws NullPointerException.
     */
    @JsonProperty(value = "en")
    private Boolean enabled = false;
    /**
     * Same default as enabled: an absent key means false, not null.
     */
    @JsonProperty(value = "m3u")
    private Boolean m3uAllowed = false;
    /**
     * Has no default, so it is null when the key is absent; callers must not unbox it unchecked.
     */
    @JsonProperty(value = "dcl")
    private Integer deviceCountLimit;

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
     * @return ProvisioningScheme id
     */
    public Integer getProvisioningSchemeId() {
        return provisioningSchemeId;
    }

    public void setProvisioningSchemeId(Integer provisioningSchemeId) {
        this.provisioningSchemeId = provisioningSchemeId;
    }

    public Integer getRegionTagId() {
        return regionTagId;
    }

    public void setRegionTagId(Integer regionTagId) {
        this.regionTagId = regionTagId;
    }

    public ProviderInfo getProviderInfo() {
        return providerInfo;
    }

    public void setProviderInfo(ProviderInfo providerInfo) {
        this.providerInfo = providerInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    /**
     * Returns the wrapper type, so a null stored through setEnabled comes back as null.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getM3uAllowed() {
        return m3uAllowed;
    }

    public void setM3uAllowed(Boolean m3uAllowed) {
        this.m3uAllowed = m3uAllowed;
    }

    public Integer getDeviceCountLimit() {
        return deviceCountLimit;
    }

    public void setDeviceCountLimit(Integer deviceCountLimit) {
        this.deviceCountLimit = deviceCountLimit;
    }

    /**
     * Prints every field without quoting and nests providerInfo through ProviderInfo.toString, so
     * it shows only the fields that method lists.
     */
    @Override
    public String toString() {
        return "AccountInfo{"
                + "id="
                + id
                + ", provisioningSchemeId="
                + provisioningSchemeId
                + ", regionTagId="
                + regionTagId
                + ", providerInfo="
                + providerInfo
                + ", name="
                + name
                + ", contract="
                + contract
                + ", enabled="
                + enabled
                + ", m3uAllowed="
                + m3uAllowed
                + ", deviceCountLimit="
                + deviceCountLimit
                + '}';
    }
}
