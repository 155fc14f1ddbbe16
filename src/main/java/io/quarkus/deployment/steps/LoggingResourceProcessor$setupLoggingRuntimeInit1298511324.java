/*
 * Starts runtime logging. It wraps the console config, gathers the extra handlers from the
 * context, and passes them to LoggingSetupRecorder.initializeLogging with the banner supplier
 * under proxykey304 and the NORMAL launch mode. Both keys must be stored before this step runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.List;

public class LoggingResourceProcessor$setupLoggingRuntimeInit1298511324 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        LoggingSetupRecorder recorder = new LoggingSetupRecorder(new RuntimeValue(Config.ConsoleRuntimeConfig));
        // The one additional handler is the Sentry handler of SentryProcessor.addSentryLogHandler.
        List handlers = new ArrayList(1);
        handlers.add(context.getValue("proxykey64"));
        // The two fresh empty lists give initializeLogging no further entries. LaunchMode.valueOf
        // needs the exact constant name, or it throws IllegalArgumentException.
        recorder.initializeLogging(Config.LogConfig, Config.LogBuildTimeConfig, false, null, handlers, new ArrayList(),
                new ArrayList(), (RuntimeValue) context.getValue("proxykey304"), LaunchMode.valueOf("NORMAL"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
