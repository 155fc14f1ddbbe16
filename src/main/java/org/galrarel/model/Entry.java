package org.galrarel.model;

/** A key at a ref and the type of its content. */
public record Entry(ContentKey name, Content.Type type) {}
