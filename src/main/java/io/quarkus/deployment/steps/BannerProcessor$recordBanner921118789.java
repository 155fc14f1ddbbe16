/*
 * Wraps the runtime banner config in a RuntimeValue and asks the BannerRecorder for a banner
 * supplier built from the fixed text below. It stores that supplier in the startup context for the
 * runtime logging setup and reads nothing from the context itself.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BannerRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class BannerProcessor$recordBanner921118789 implements StartupTask {

    // The default banner, as the build reads it.
    private static final String BANNER = "__  ____  __  _____   ___  __ ____  ______ \n --/ __ \\/ / / / _ | / _ \\/ //_/ / / / __/ \n -/ /_/ / /_/ / __ |/ , _/ ,< / /_/ /\\ \\   \n--\\___\\_\\____/_/ |_/_/|_/_/|_|\\____/___/   \n";

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BannerProcessor.recordBanner");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        // The config is wrapped rather than passed bare because the recorder's constructor takes a
        // RuntimeValue.
        BannerRecorder recorder = new BannerRecorder(new RuntimeValue(Config.BannerRuntimeConfig));
        // proxykey304 is read by LoggingResourceProcessor.setupLoggingRuntimeInit.
        context.putValue("proxykey304", recorder.provideBannerSupplier(BANNER));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
