package org.galrarel.model;

import javax.validation.constraints.NotBlank;

/** The body of a merge: the ref and hash to merge from. */
public record Merge(String fromRefName, @NotBlank String fromHash) {}
