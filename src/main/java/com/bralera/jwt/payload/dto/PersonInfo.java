/*
 * Carries a person's id and two contact fields into a person token.
 */
package com.bralera.jwt.payload.dto;

import com.bralera.jwt.payload.AuthorizationPayload;

/**
 * Payload of a person token: an id and at least one contact.
 */
public class PersonInfo implements AuthorizationPayload {
    /**
     * Required: a null id fails validation even when both email and phone are set.
     */
    private Integer id;
    /**
     * An empty email counts as missing, so person(3, "", null) fails while person(3, "", "+100")
     * passes on the phone.
     */
    private String email;
    /**
     * May stay null when the email is set.
     */
    private String phoneNumber;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Quotes the two contacts, so empty and null values print differently.
     */
    @Override
    public String toString() {
        return "PersonInfo{"
                + "id="
                + id
                + ", email='"
                + email
                + '\''
                + ", phoneNumber='"
                + phoneNumber
                + '\''
                + '}';
    }
}
