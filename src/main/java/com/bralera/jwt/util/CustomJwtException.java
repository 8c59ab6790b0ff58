/*
 * Checked exception whose message carries the failure; the tests expect it to start with "Packing
 * error: " or "Parsing error: ".
 */
package com.bralera.jwt.util;

/**
 * Thrown when a token cannot be packed or read.
 */
public class CustomJwtException extends Exception {

    public CustomJwtException(String message) {
        super(message);
    }
}
