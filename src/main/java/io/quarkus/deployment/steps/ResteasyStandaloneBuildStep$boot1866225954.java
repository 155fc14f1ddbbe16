/*
 * Creates the RESTEasy Vert.x request handler at startup and starts the standalone deployment.
 * deploy_0 reads a supplier and an executor that earlier tasks stored in the shared
 * StartupContext, passes them with the runtime HTTP configuration and a response buffer size to
 * the recorder, and stores the returned handler under its own key. The supplier and executor must
 * already be in the context, so this task has to run after the tasks that put them there.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.vertx.core.Handler;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

/**
 * Runtime step that creates the RESTEasy Vert.x request handler and starts the standalone deployment.
 */
public class ResteasyStandaloneBuildStep$boot1866225954 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        RuntimeValue<HttpConfiguration> httpConfigurationValue = new RuntimeValue<HttpConfiguration>(
                httpConfiguration);
        ResteasyStandaloneRecorder resteasyStandaloneRecorder = new ResteasyStandaloneRecorder(
                httpConfigurationValue);
        ResteasyVertxConfig resteasyVertxConfig = new ResteasyVertxConfig();
        // The response buffer size is fixed at 8191 here and reaches the handler only through this
        // config object.
        resteasyVertxConfig.responseBufferSize = 8191;
        // values produced by earlier startup steps, shared through proxy keys
        Supplier supplier = (Supplier) context.getValue("proxykey82");
        Executor executor = (Executor) context.getValue("proxykey48");
        Handler requestHandler = resteasyStandaloneRecorder.vertxRequestHandler(supplier, executor,
                resteasyVertxConfig);
        // Later tasks look up the handler by this key, so renaming the key breaks them.
        context.putValue("proxykey294", requestHandler);
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        // The shutdown context is read from the same shared map, under the ShutdownContext class
        // name rather than a numbered key.
        resteasyStandaloneRecorder.start(shutdownContext, false);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
