/*
 * Asks MicrometerRecorder to configure HTTP metrics from the HTTP server, HTTP client and Vert.x
 * config objects, which are static fields of io.quarkus.runtime.generated.Config. The result is
 * stored in the StartupContext under "proxykey74". deploy only records the step name before
 * delegating to deploy_0.
 */
package io.quarkus.deployment.steps;

public class HttpBinderProcessor$enableHttpBinders493870921 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HttpBinderProcessor.enableHttpBinders");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] parameters) {
        io.quarkus.micrometer.runtime.MicrometerRecorder micrometerRecorder = new io.quarkus.micrometer.runtime.MicrometerRecorder();
        java.lang.Object httpMetrics = micrometerRecorder
                .configureHttpMetrics(true,
                        true,
                        io.quarkus.runtime.generated.Config.HttpServerConfig,
                        io.quarkus.runtime.generated.Config.HttpClientConfig,
                        io.quarkus.runtime.generated.Config.VertxConfig);
        context.putValue("proxykey74", httpMetrics);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {};
    }
}
