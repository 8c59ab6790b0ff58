/*
 * Holds a right holder user's data as an authorization payload, mapped by Jackson with short keys
 * for the right holder and cabinet fields. Authorities are not stored: the getter always yields an
 * empty list and the setter drops its input. The authorized flag has two setters and two getters
 * over one Boolean field. The other accessors only read and write fields.
 */
package com.bralera.jwt.payload.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.bralera.jwt.payload.AuthorizationPayload;

import java.util.Date;
import java.util.List;

public class RightHolderUserInfo implements AuthorizationPayload {
    private Integer id;

    /**
     * A Boolean wrapper starting at false. The Boolean setter can store null, after which
     * isAuthorized throws NullPointerException on unboxing while getAuthorized returns null.
     */
    private Boolean authorized = false;

    private String login;

    @JsonProperty(value = "rhc")
    private Integer rightHolderId;

    @JsonProperty(value = "rhc_n")
    private String rightHolderName;

    /**
     * A java.util.Date, which is mutable; the getter and setter share the same instance with the
     * caller.
     */
    @JsonProperty(value = "rep_st")
    private Date cabinetBeginDate;

    @JsonProperty(value = "rep_d")
    private Integer cabinetDayHistory;

    @JsonProperty(value = "no_rep")
    private Boolean cabinetEmptyProvider;

    @JsonProperty(value = "tar_en")
    private Boolean cabinetTariff;

    @JsonProperty(value = "ex_en")
    private Boolean cabinetDataExport;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * List.of() is immutable, so adding to the returned list throws UnsupportedOperationException.
     */
    public List<String> getAuthorities() {
        return List.of();
    }

    public void setAuthorities(List<String> authorities) {}

    public boolean isAuthorized() {
        return authorized;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public Boolean getAuthorized() {
        return authorized;
    }

    /**
     * Overloads the Boolean setter below; a primitive argument can never store null.
     */
    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public void setAuthorized(Boolean authorized) {
        this.authorized = authorized;
    }

    public Integer getRightHolderId() {
        return rightHolderId;
    }

    public void setRightHolderId(Integer rightHolderId) {
        this.rightHolderId = rightHolderId;
    }

    /**
     * Reads rightHolderName, serialized under rhc_n, although the accessor pair is named for a
     * user name.
     */
    public String getRightHolderUserName() {
        return rightHolderName;
    }

    public void setRightHolderUserName(String rightHolderUserName) {
        this.rightHolderName = rightHolderUserName;
    }

    public Boolean getCabinetTariff() {
        return cabinetTariff;
    }

    public void setCabinetTariff(Boolean cabinetTariff) {
        this.cabinetTariff = cabinetTariff;
    }

    public Boolean getCabinetDataExport() {
        return cabinetDataExport;
    }

    public void setCabinetDataExport(Boolean cabinetDataExport) {
        this.cabinetDataExport = cabinetDataExport;
    }

    public Date getCabinetBeginDate() {
        return cabinetBeginDate;
    }

    public void setCabinetBeginDate(Date cabinetBeginDate) {
        this.cabinetBeginDate = cabinetBeginDate;
    }

    public Integer getCabinetDayHistory() {
        return cabinetDayHistory;
    }

    public void setCabinetDayHistory(Integer cabinetDayHistory) {
        this.cabinetDayHistory = cabinetDayHistory;
    }

    public Boolean getCabinetEmptyProvider() {
        return cabinetEmptyProvider;
    }

    public void setCabinetEmptyProvider(Boolean cabinetEmptyProvider) {
        this.cabinetEmptyProvider = cabinetEmptyProvider;
    }

    /**
     * Labels the string RightHolderUserPayload, not the class name, and quotes login and
     * rightHolderName; it prints all ten fields.
     */
    @Override
    public String toString() {
        return "RightHolderUserPayload{"
                + "id="
                + id
                + ", authorized="
                + authorized
                + ", login='"
                + login
                + '\''
                + ", rightHolderId="
                + rightHolderId
                + ", rightHolderName='"
                + rightHolderName
                + '\''
                + ", cabinetBeginDate="
                + cabinetBeginDate
                + ", cabinetDayHistory="
                + cabinetDayHistory
                + ", cabinetEmptyProvider="
                + cabinetEmptyProvider
                + ", cabinetTariff="
                + cabinetTariff
                + ", cabinetDataExport="
                + cabinetDataExport
                + "}";
    }
}
