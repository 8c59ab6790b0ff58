/*
 * Describes a provider's settings as carried in authorization payloads, mapped by Jackson mostly
 * to short JSON keys. It appears as a payload on its own and also inside DeviceInfo and
 * AccountInfo. Flags default to false and user rights to an empty map, so a payload that omits
 * them yields those values rather than null; fields without a default stay null. Accessors only
 * read and write fields, though two getters are named apart from their fields.
 */
package com.bralera.jwt.payload.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.bralera.jwt.payload.AuthorizationPayload;

import java.util.HashMap;
import java.util.Map;

public class ProviderInfo implements AuthorizationPayload {
    /**
     * id, name, theme and cdn have no JsonProperty, so their Java names serve as JSON keys.
     */
    private Integer id;
    @JsonProperty(value = "fcti")
    private Integer freeChannelsTariffId;
    @JsonProperty(value = "psi")
    private Integer provisioningSchemeId;
    @JsonProperty(value = "rti")
    private Integer regionTagId;
    private String name;
    /**
     * An integer with no key mapping; its values are not checked here.
     */
    private Integer theme;
    @JsonProperty(value = "lg")
    private String logoRef;
    @JsonProperty(value = "en")
    private Boolean enabled = false;
    @JsonProperty(value = "ste")
    private Boolean secureTokenEnabled = false;
    @JsonProperty(value = "aqdb")
    private Boolean allowQuickDeviceBind = false;
    @JsonProperty(value = "ess")
    private Boolean enableStrictSecurity = false;
    @JsonProperty(value = "ucl")
    private Boolean useChannelLogoForEpg = false;
    @JsonProperty(value = "bil_en")
    private Boolean billingEnabled = false;
    private String cdn;
    /**
     * Starts as an empty mutable HashMap, and getUserRights returns this same map, so changes a
     * caller makes show up in this object.
     */
    @JsonProperty(value = "urs")
    private Map<String, Boolean> userRights = new HashMap<>();
    @JsonProperty(value = "cam")
    private String clientAccessMode;

    /**
     * @return internal entities identifier
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getFreeChannelsTariffId() {
        return freeChannelsTariffId;
    }

    public void setFreeChannelsTariffId(Integer freeChannelsTariffId) {
        this.freeChannelsTariffId = freeChannelsTariffId;
    }

    /**
     * @return ProvisioningScheme Id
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoRef() {
        return logoRef;
    }

    public void setLogoRef(String logoRef) {
        this.logoRef = logoRef;
    }

    public Integer getTheme() {
        return theme;
    }

    public void setTheme(Integer theme) {
        this.theme = theme;
    }

    /**
     * Returns the wrapper: false by default, but null if set to null, so unboxing may throw.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean isSecureTokenEnabled() {
        return secureTokenEnabled;
    }

    public void setSecureTokenEnabled(Boolean secureTokenEnabled) {
        this.secureTokenEnabled = secureTokenEnabled;
    }

    /**
     * Reads allowQuickDeviceBind despite the getter's name; the matching setter is
     * setAllowQuickDeviceBind.
     */
    public Boolean isQuickBindEnabled() {
        return allowQuickDeviceBind;
    }

    public void setAllowQuickDeviceBind(Boolean allowQuickDeviceBind) {
        this.allowQuickDeviceBind = allowQuickDeviceBind;
    }

    /**
     * Reads enableStrictSecurity; its setter is setEnableStrictSecurity.
     */
    public Boolean isStrictSecurityEnabled() {
        return enableStrictSecurity;
    }

    public void setEnableStrictSecurity(Boolean enableStrictSecurity) {
        this.enableStrictSecurity = enableStrictSecurity;
    }

    public Boolean getUseChannelLogoForEpg() {
        return useChannelLogoForEpg;
    }

    public void setUseChannelLogoForEpg(Boolean useChannelLogoForEpg) {
        this.useChannelLogoForEpg = useChannelLogoForEpg;
    }

    public Boolean getBillingEnabled() {
        return billingEnabled;
    }

    public void setBillingEnabled(Boolean billingEnabled) {
        this.billingEnabled = billingEnabled;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public Map<String, Boolean> getUserRights() {
        return userRights;
    }

    /**
     * Replaces the map reference outright, so the empty default is lost and a null argument is
     * stored as null.
     */
    public void setUserRights(Map<String, Boolean> userRights) {
        this.userRights = userRights;
    }

    public String getClientAccessMode() {
        return clientAccessMode;
    }

    public void setClientAccessMode(String clientAccessMode) {
        this.clientAccessMode = clientAccessMode;
    }

    /**
     * Lists only some fields. secureTokenEnabled, useChannelLogoForEpg, billingEnabled, cdn and
     * userRights are left out, so they never appear in this string or in the DeviceInfo and
     * AccountInfo strings that nest it.
     */
    @Override
    public String toString() {
        return "ProviderInfo{"
                + "id="
                + id
                + ", freeChannelsTariffId="
                + freeChannelsTariffId
                + ", provisioningSchemeId="
                + provisioningSchemeId
                + ", regionTagId="
                + regionTagId
                + ", name="
                + name
                + ", theme="
                + theme
                + ", logoRef="
                + logoRef
                + ", enabled="
                + enabled
                + ", allowQuickDeviceBind="
                + allowQuickDeviceBind
                + ", enableStrictSecurity="
                + enableStrictSecurity
                + ", clientAccessMode="
                + clientAccessMode
                + '}';
    }
}
