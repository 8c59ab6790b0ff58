/*
 * Describes a device type with a nested DeviceTypeClassInfo, mapped by Jackson to short JSON keys
 * for every field except id.
 */
package com.bralera.jwt.payload.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DeviceTypeInfo {
    private Integer id;
    @JsonProperty(value = "psi")
    private Integer provisioningSchemeId;
    @JsonProperty(value = "devtclI")
    private DeviceTypeClassInfo deviceTypeClassInfo;
    /**
     * Has no default, unlike the flags in AccountInfo and ProviderInfo, so an absent key leaves it
     * null.
     */
    @JsonProperty(value = "preEn")
    private Boolean previewEnabled;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return provisioning scheme  id
     */
    public Integer getProvisioningSchemeId() {
        return provisioningSchemeId;
    }

    public void setProvisioningSchemeId(Integer provisioningSchemeId) {
        this.provisioningSchemeId = provisioningSchemeId;
    }

    public DeviceTypeClassInfo getDeviceTypeClassInfo() {
        return deviceTypeClassInfo;
    }

    public void setDeviceTypeClassInfo(DeviceTypeClassInfo deviceTypeClassInfo) {
        this.deviceTypeClassInfo = deviceTypeClassInfo;
    }

    /**
     * Returns the wrapper, which may be null; using it directly in an if unboxes it and throws
     * NullPointerException on null.
     */
    public Boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public void setPreviewEnabled(Boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    /**
     * Prints every field; the nested class info prints through its own toString.
     */
    @Override
    public String toString() {
        return "DeviceTypeInfo{"
                + "id="
                + id
                + ", provisioningSchemeId="
                + provisioningSchemeId
                + ", deviceTypeClassInfo="
                + deviceTypeClassInfo
                + ", previewEnabled="
                + previewEnabled
                + '}';
    }
}
