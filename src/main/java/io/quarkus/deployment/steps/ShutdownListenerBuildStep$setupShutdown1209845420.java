/*
 * Registers two shutdown listeners, a new readiness listener followed by the context's graceful
 * shutdown filter, with a ShutdownRecorder built from the shutdown config.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;
import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown1209845420 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        // Sized for exactly the two entries. proxykey308 is stored by finalizeRouter, which runs
        // just before this step, so moving this step earlier would add a missing value.
        List listeners = new ArrayList(2);
        listeners.add(new ShutdownReadinessListener());
        // The graceful shutdown filter of VertxHttpProcessor.finalizeRouter.
        listeners.add(context.getValue("proxykey308"));
        new ShutdownRecorder(Config.ShutdownConfig).setListeners(listeners);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
