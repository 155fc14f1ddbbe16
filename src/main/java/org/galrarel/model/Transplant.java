package org.galrarel.model;

import java.util.List;

import javax.validation.constraints.NotEmpty;

/** The body of a transplant: the ref the commits come from and their hashes, in order. */
public record Transplant(String fromRefName, @NotEmpty List<@NotEmpty String> hashesToTransplant) {}
