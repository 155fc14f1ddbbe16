package org.galrarel.model;

import java.util.List;

/** The namespaces found under a prefix. */
public record GetNamespacesResponse(List<Namespace> namespaces) {}
