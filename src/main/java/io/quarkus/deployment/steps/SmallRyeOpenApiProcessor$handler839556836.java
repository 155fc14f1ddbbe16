/*
 * Creates two OpenAPI objects from the runtime HTTP configuration and stores them in the
 * StartupContext for later tasks. One is a supplier for the automatic security filter, the other a
 * Vert.x handler built from the OpenAPI runtime configuration. Each is put under its own key right
 * after it is created.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.vertx.core.Handler;

import java.util.function.Supplier;

/**
 * Creates the OpenAPI security filter supplier and the OpenAPI document handler.
 */
public class SmallRyeOpenApiProcessor$handler839556836 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        RuntimeValue<HttpConfiguration> httpConfigurationValue = new RuntimeValue<HttpConfiguration>(
                httpConfiguration);
        OpenApiRecorder openApiRecorder = new OpenApiRecorder(httpConfigurationValue);
        // The supplier is requested with null as its only argument and does not depend on the
        // handler created below.
        Supplier supplier = openApiRecorder.autoSecurityFilterSupplier(null);
        context.putValue("proxykey111", supplier);
        // The handler receives Config.OpenApiRuntimeConfig directly, while the recorder itself
        // holds only the HTTP configuration.
        Handler handler = openApiRecorder.handler(Config.OpenApiRuntimeConfig);
        context.putValue("proxykey113", handler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
