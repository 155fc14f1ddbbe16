package org.galrarel.versioned;

/** A key present at a ref, with the type of its value. */
public record KeyEntry<TYPE>(TYPE type, Key key) {}
