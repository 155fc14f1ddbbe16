package org.galrarel.api.params;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

import org.galrarel.model.Namespace;
import org.galrarel.model.Reference;

/** The ref to list namespaces at and an optional name prefix. */
public class MultipleNamespacesParams {

  @PathParam("ref")
  @NotNull
  @Pattern(regexp = Reference.NAME_PATTERN)
  public String refName;

  @QueryParam("name")
  public Namespace prefix;
}
