/*
 * Builds the Sentry log handler at startup. deploy names the step, then deploy_0 passes
 * Config.SentryConfig to a SentryHandlerValueFactory and stores the returned RuntimeValue in the
 * StartupContext under a key. Other tasks can get the handler only through that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.logging.sentry.SentryHandlerValueFactory;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Creates the Sentry log handler from the Sentry configuration.
 */
public class SentryProcessor$addSentryLogHandler1613402751 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SentryProcessor.addSentryLogHandler");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        SentryHandlerValueFactory sentryHandlerValueFactory = new SentryHandlerValueFactory();
        RuntimeValue sentryHandler = sentryHandlerValueFactory.create(Config.SentryConfig);
        // Nothing in this task reads the handler back; it becomes usable only through this key.
        context.putValue("proxykey64", sentryHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
