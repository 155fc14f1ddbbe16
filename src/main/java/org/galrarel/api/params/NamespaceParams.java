package org.galrarel.api.params;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.ws.rs.PathParam;

import org.galrarel.model.Namespace;
import org.galrarel.model.Reference;

/** The path of one namespace: the ref it is read at and its name. */
public class NamespaceParams {

  @PathParam("ref")
  @NotNull
  @Pattern(regexp = Reference.NAME_PATTERN)
  public String refName;

  @PathParam("name")
  @NotNull
  public Namespace namespace;
}
