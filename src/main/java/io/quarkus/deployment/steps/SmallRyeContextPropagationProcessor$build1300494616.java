/*
 * Sets up context propagation around an executor service that an earlier task stored in the
 * StartupContext. deploy_0 reads that executor and passes it with the shutdown context to
 * configureRuntime. It then hands the same executor to initializeManagedExecutor and stores the
 * result under its own key for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

/**
 * Configures context propagation at runtime and initializes the managed executor.
 */
public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        SmallRyeContextPropagationRecorder smallRyeContextPropagationRecorder = new SmallRyeContextPropagationRecorder();
        ExecutorService executorService = (ExecutorService) context.getValue("proxykey48");
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        smallRyeContextPropagationRecorder.configureRuntime(executorService, shutdownContext);
        // The executor is read again under the same key as above, so both recorder calls receive
        // the same stored object.
        Object managedExecutorValue = smallRyeContextPropagationRecorder.initializeManagedExecutor((ExecutorService) context.getValue("proxykey48"));
        context.putValue("proxykey72", managedExecutorValue);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
