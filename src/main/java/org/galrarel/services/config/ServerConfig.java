package org.galrarel.services.config;

import javax.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.config.inject.ConfigProperty;

/** The server's settings that the REST API and the store read. */
@ApplicationScoped
public class ServerConfig {

  @ConfigProperty(name = "galrarel.server.default-branch", defaultValue = "main")
  String defaultBranch;

  public String getDefaultBranch() {
    return defaultBranch;
  }
}
