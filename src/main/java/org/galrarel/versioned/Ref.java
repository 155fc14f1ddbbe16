package org.galrarel.versioned;

/** What a read may start from: a named reference or a commit {@link Hash}. */
public interface Ref {}
