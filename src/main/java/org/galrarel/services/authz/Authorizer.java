package org.galrarel.services.authz;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import javax.ws.rs.ForbiddenException;

import io.quarkus.security.identity.SecurityIdentity;
import org.eclipse.microprofile.config.inject.ConfigProperty;

/**
 * Asked by each resource before it reads or changes a ref. With authorization off it allows every
 * caller; with it on it refuses callers that are not authenticated.
 */
@ApplicationScoped
public class Authorizer {

  @ConfigProperty(name = "galrarel.authorization.enabled", defaultValue = "false")
  boolean enabled;

  @Inject
  SecurityIdentity identity;

  /** Throws {@link ForbiddenException} when the caller may not act on {@code ref}. */
  public void authorize(String ref) {
    if (enabled && identity.isAnonymous()) {
      throw new ForbiddenException("Not allowed on reference '" + ref + "' without authentication");
    }
  }
}
