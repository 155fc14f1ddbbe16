/*
 * Runs OidcRecorder.setup with OidcConfig, TlsConfig and the supplier under "proxykey82", and
 * stores what it returns under "proxykey90". The token cache task reads the same key, so whatever
 * stores "proxykey82" has to run before either OIDC task.
 */
package io.quarkus.deployment.steps;

public class OidcBuildStep$setup635434700 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] parameters) {

        io.quarkus.oidc.runtime.OidcRecorder oidcRecorder = new io.quarkus.oidc.runtime.OidcRecorder();
        io.quarkus.oidc.runtime.OidcConfig oidcConfig = io.quarkus.runtime.generated.Config.OidcConfig;
        io.quarkus.runtime.TlsConfig tlsConfig = io.quarkus.runtime.generated.Config.TlsConfig;
        // The value under "proxykey82" must be a Supplier, or this cast fails.
        java.util.function.Supplier vertxSupplier = (java.util.function.Supplier) context.getValue("proxykey82");

        java.lang.Object setupResult = oidcRecorder
                .setup(oidcConfig,
                        vertxSupplier,
                        tlsConfig);

        context.putValue("proxykey90", setupResult);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {};
    }
}
