package org.galrarel.versioned;

/** A named reference, its HEAD and, when asked for, the metadata of its HEAD commit. */
public record ReferenceInfo<METADATA>(NamedRef namedRef, Hash hash, METADATA headCommitMeta) {}
