package org.galrarel.model;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/** The keys whose contents to read. */
public record GetMultipleContentsRequest(@NotNull List<@NotNull @Valid ContentKey> requestedKeys) {}
