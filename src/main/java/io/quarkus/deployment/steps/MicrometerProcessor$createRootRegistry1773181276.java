/*
 * Creates the root Micrometer registry from MicrometerConfig and publishes it in the
 * StartupContext under "proxykey298" for other startup tasks to read.
 */
package io.quarkus.deployment.steps;

public class MicrometerProcessor$createRootRegistry1773181276 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MicrometerProcessor.createRootRegistry");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] parameters) {
        io.quarkus.micrometer.runtime.MicrometerRecorder micrometerRecorder = new io.quarkus.micrometer.runtime.MicrometerRecorder();

        java.lang.Object rootRegistry = micrometerRecorder
                .createRootRegistry(
                        io.quarkus.runtime.generated.Config.MicrometerConfig, "/q/", "/");

        context.putValue("proxykey298", rootRegistry);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {};
    }
}
