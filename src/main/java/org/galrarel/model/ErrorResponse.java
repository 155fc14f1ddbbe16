package org.galrarel.model;

/** The JSON body of every error: HTTP status, its reason phrase and a message. */
public record ErrorResponse(int status, String reason, String message) {}
