package org.galrarel.model;

/** A content and its key. */
public record ContentWithKey(ContentKey key, Content content) {}
