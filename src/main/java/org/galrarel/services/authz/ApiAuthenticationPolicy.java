package org.galrarel.services.authz;

import javax.enterprise.context.ApplicationScoped;

import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy;
import io.smallrye.mutiny.Uni;
import io.vertx.ext.web.RoutingContext;
import org.eclipse.microprofile.config.inject.ConfigProperty;

/**
 * Run by the permission check of every request: with authentication required, the API's paths need
 * an authenticated caller, and an anonymous one is asked to authenticate (401).
 */
@ApplicationScoped
public class ApiAuthenticationPolicy implements HttpSecurityPolicy {

  @ConfigProperty(name = "galrarel.authentication.required", defaultValue = "false")
  boolean required;

  @Override
  public Uni<CheckResult> checkPermission(
      RoutingContext request, Uni<SecurityIdentity> identity, AuthorizationRequestContext context) {
    if (!required || !request.normalizedPath().startsWith("/api/")) {
      return Uni.createFrom().item(CheckResult.PERMIT);
    }
    return identity.map(id -> id.isAnonymous() ? CheckResult.DENY : CheckResult.PERMIT);
  }
}
