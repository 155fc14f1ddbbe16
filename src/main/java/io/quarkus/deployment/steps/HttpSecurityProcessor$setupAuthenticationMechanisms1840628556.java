/*
 * Creates an HttpSecurityRecorder from the build-time HTTP config and a new RuntimeValue. From
 * that recorder it takes an authentication mechanism handler and a permission check handler,
 * published under "proxykey55" and "proxykey56". Both handlers come from the one recorder
 * instance, created here and dropped when the method returns.
 */
package io.quarkus.deployment.steps;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] parameters) {

        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig httpBuildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;

        // The RuntimeValue is made with its no-argument constructor and nothing is set on it
        // before it is handed to the recorder as its HTTP configuration holder.
        io.quarkus.runtime.RuntimeValue httpConfigurationValue = new io.quarkus.runtime.RuntimeValue();

        io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder httpSecurityRecorder = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder(
                httpConfigurationValue, httpBuildTimeConfig);
        java.lang.Object authenticationHandler = httpSecurityRecorder.authenticationMechanismHandler(
                true);
        context.putValue("proxykey55", authenticationHandler);
        java.lang.Object permissionHandler = httpSecurityRecorder.permissionCheckHandler();
        context.putValue("proxykey56", permissionHandler);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {};
    }
}
