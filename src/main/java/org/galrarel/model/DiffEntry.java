package org.galrarel.model;

/** A key whose content differs between two refs, with both contents (null: absent). */
public record DiffEntry(ContentKey key, Content from, Content to) {}
