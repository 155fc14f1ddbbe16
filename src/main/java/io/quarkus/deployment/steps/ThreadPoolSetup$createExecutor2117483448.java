package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import org.jboss.threads.ContextHandler;

import java.util.concurrent.ThreadFactory;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        // The thread factory (proxykey41) and context handler (proxykey43) of the Vert.x core tasks;
        // the executor is read as proxykey48 by the Vert.x, RESTEasy and context propagation tasks.
        context.putValue("proxykey48", new ExecutorRecorder(Config.ThreadPoolConfig).setupRunTime(
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), LaunchMode.valueOf("NORMAL"),
                (ThreadFactory) context.getValue("proxykey41"), (ContextHandler) context.getValue("proxykey43")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
