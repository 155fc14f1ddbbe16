/*
 * Obtains the RESTEasy injector factory from ResteasyInjectorFactoryRecorder.setup() and publishes
 * it in the StartupContext under "proxykey288". This task reads nothing from the context, so it
 * does not wait on any other task's output.
 */
package io.quarkus.deployment.steps;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] parameters) {

        io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder injectorFactoryRecorder = new io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder();
        java.lang.Object injectorFactory = injectorFactoryRecorder.setup();
        context.putValue("proxykey288", injectorFactory);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {};
    }
}
