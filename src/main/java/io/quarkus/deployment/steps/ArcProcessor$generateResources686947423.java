/*
 * Gets the ArC container from ArcRecorder using the ShutdownContext held in the StartupContext,
 * and publishes it as "proxykey282". It then builds a bean container from that container and one
 * listener read from "proxykey248", and publishes the result as "proxykey284". Any Throwable from
 * these calls goes back out through rethrow$, so checked exceptions leave deploy_0 without being
 * declared.
 */
package io.quarkus.deployment.steps;

public class ArcProcessor$generateResources686947423 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] parameters) {
        try {
            io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
            java.lang.Object container = recorder
                    .getContainer((io.quarkus.runtime.ShutdownContext) context
                            .getValue("io.quarkus.runtime.ShutdownContext"));
            context.putValue("proxykey282", container);
            java.util.ArrayList beanContainerListeners = new java.util.ArrayList(1);
            java.lang.Object listener = context.getValue("proxykey248");
            beanContainerListeners.add(listener);
            // Reads back the container stored just above so that initBeanContainer receives it
            // typed as ArcContainer; this depends on that put coming first.
            io.quarkus.arc.ArcContainer arcContainer = (io.quarkus.arc.ArcContainer) context.getValue("proxykey282");
            java.lang.Object beanContainer = recorder.initBeanContainer(arcContainer, beanContainerListeners);
            context.putValue("proxykey284", beanContainer);
        } catch (java.lang.Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {};
    }

    // Rethrows any throwable without having to declare it
    private static <T extends java.lang.Throwable> RuntimeException rethrow$(java.lang.Throwable throwable)
            throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged and
        // no ClassCastException is raised. The RuntimeException return type exists only so callers
        // can write throw rethrow$(...).
        throw (T) throwable;
    }
}
