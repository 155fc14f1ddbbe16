package org.galrarel.model;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/** The body of a commit: its metadata and operations. */
public record Operations(@NotNull CommitMeta commitMeta, @NotNull List<@NotNull @Valid CommitOperation> operations) {}
