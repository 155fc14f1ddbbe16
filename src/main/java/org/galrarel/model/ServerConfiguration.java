package org.galrarel.model;

/** What a client reads of the server's configuration. */
public record ServerConfiguration(String defaultBranch, int maxSupportedApiVersion) {}
