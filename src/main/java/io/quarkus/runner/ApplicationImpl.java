/*
 * Starts and stops the application in two phases over one shared StartupContext. Class loading
 * runs the static init tasks once; doStart then runs the runtime tasks in a fixed order, and
 * doStop closes the context. Each task stores values under keys that later tasks read, so a task
 * that reads a key must stay after the task that stores it. A failure in either phase closes the
 * context and leaves as a RuntimeException.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.logging.QuarkusDelayedHandler;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.dev.appstate.ApplicationStateNotification;
import io.quarkus.dev.console.QuarkusConsole;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.NativeImageRuntimePropertiesRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.ProfileManager;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.util.StepTiming;
import org.jboss.logging.Logger;

import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;

/**
 * The application's start sequence, in place of the one the build generates: the build numbers the
 * startup context keys afresh in every build, so its sequence never agrees with the startup tasks
 * of this project. This one runs the same tasks in the build's order, with tasks that agree on keys.
 */
public class ApplicationImpl extends Application {

    /**
     * Assigned in the static block, after Config.ensureInitialized.
     */
    static Logger LOG;
    /**
     * Created once in the static block and shared by the static tasks, doStart and doStop, so
     * values stored during static init are still there at runtime.
     */
    public static StartupContext STARTUP_CONTEXT;

    /** Static init: the tasks a build records for static initialization. */
    private static final StartupTask[] STATIC_INIT = {
            new SmallRyeHealthProcessor$build1059522731(),
            new AgroalProcessor$generateDataSourceSupportBean1786202856(),
            new MutinyReactiveStreamsOperatorsProcessor$classLoadingHack1581483957(),
            new VertxCoreProcessor$ioThreadDetector1463825589(),
            new BlockingOperationControlBuildStep$blockingOP558072755(),
            new PrometheusRegistryProcessor$createPrometheusRoute1588723462(),
            new LoggingResourceProcessor$setupLoggingStaticInit2062061316(),
            new VertxBinderProcessor$build1514299033(),
            new MongoClientProcessor$setupMetrics1473648737(),
            new SmallRyeOpenApiProcessor$classLoaderHack1558305429(),
            new MutinyProcessor$buildTimeInit521613965(),
            new DataSourcesExcludedFromHealthChecksProcessor$produceBean674002890(),
            new SmallRyeContextPropagationProcessor$buildStatic850855720(),
            new HibernateValidatorProcessor$registerAdditionalBeans1546186032(),
            new HttpSecurityProcessor$setupAuthenticationMechanisms1840628556(),
            new MongoClientProcessor$build872006160(),
            new HibernateValidatorProcessor$build539888978(),
            new SecurityProcessor$gatherSecurityChecks364299317(),
            new NativeImageConfigBuildStep$build282698227(),
            new SyntheticBeansProcessor$initStatic1190120725(),
            new ArcProcessor$generateResources686947423(),
            new ResteasyCommonProcessor$setupResteasyInjection131820800(),
            new ResteasyStandaloneBuildStep$staticInit345281060(),
            new MicrometerProcessor$createRootRegistry1773181276(),
    };

    static {
        // System properties are set before any task runs, and doStart sets them again.
        setSystemProperties();
        // The launch mode, step timing and generated config are all set up before the first task,
        // since tasks read Config fields directly.
        ProfileManager.setLaunchMode(LaunchMode.NORMAL);
        StepTiming.configureEnabled();
        Timing.staticInitStarted(false);
        Config.ensureInitialized();
        LOG = Logger.getLogger("io.quarkus.application");
        StartupContext startupContext = STARTUP_CONTEXT = new StartupContext();
        try {
            // Order matters here too. The I/O thread detector step precedes the blocking operation
            // step, and the shown steps that store bean values precede
            // SyntheticBeansProcessor.initStatic and ArcProcessor.generateResources.
            run(startupContext, STATIC_INIT);
        } catch (Throwable t) {
            // On failure the state notification goes out first, then the context is closed, then
            // the wrapped error ends class initialization, so later uses of this class fail.
            ApplicationStateNotification.notifyStartupFailed(t);
            startupContext.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    public ApplicationImpl() {
        super(false);
    }

    /**
     * Sets four JVM-wide properties by plain overwrite, so repeating the call sets the same
     * values.
     */
    private static void setSystemProperties() {
        System.setProperty("java.util.concurrent.ForkJoinPool.common.threadFactory", "io.quarkus.bootstrap.forkjoin.QuarkusForkJoinWorkerThreadFactory");
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        System.setProperty("io.netty.machineId", "b1:3a:74:db:b9:1c:6a:e1");
        System.setProperty("io.netty.allocator.maxOrder", "3");
    }

    /**
     * Runs the tasks in array order on the calling thread and prints step timing after each one.
     * The first task that throws stops the loop, and its exception reaches the caller.
     */
    private static void run(StartupContext startupContext, StartupTask... tasks) {
        StepTiming.configureStart();
        for (StartupTask task : tasks) {
            task.deploy(startupContext);
            StepTiming.printStepTime(startupContext);
        }
    }

    @Override
    protected final void doStart(String[] args) {
        // Reapplies the properties at main start, then records the arguments on the shared context
        // before any runtime task can read them.
        setSystemProperties();
        NativeImageRuntimePropertiesRecorder.doRuntime();
        Timing.mainStarted();
        StartupContext startupContext = STARTUP_CONTEXT;
        startupContext.setCommandLineArguments(args);
        StepTiming.configureEnabled();
        // Read before the tasks run and printed with the startup time afterwards.
        String profile = ProfileManager.getActiveProfile();
        try {
            // Key order in this list: ThreadPoolSetup.createExecutor stores proxykey48 before
            // ArcProcessor.setupExecutor, MutinyProcessor.runtimeInit and finalizeRouter read it.
            // BannerProcessor precedes the runtime logging step, and eventLoopCount precedes
            // openSocket. preinitializeRouter precedes initializeRouter, which precedes
            // finalizeRouter, which precedes ShutdownListenerBuildStep. openSocket comes last, so
            // the server opens only after every route and filter is set.
            run(startupContext,
                    new NettyProcessor$eagerlyInitClass1832577802(),
                    new VertxCoreProcessor$createVertxContextHandlers784870001(),
                    new BootstrapConfigSetup(),
                    new RuntimeConfigSetup(),
                    new SentryProcessor$addSentryLogHandler1613402751(),
                    new VertxCoreProcessor$createVertxThreadFactory1036986175(),
                    new VertxCoreProcessor$eventLoopCount1012482323(),
                    new AgroalProcessor$generateDataSourceBeans109901991(),
                    new HttpBinderProcessor$enableHttpBinders493870921(),
                    new BannerProcessor$recordBanner921118789(),
                    new VertxHttpProcessor$cors1355075351(),
                    new JaegerProcessor$setupTracer2127074405(),
                    new VertxHttpProcessor$bodyHandler1176441513(),
                    new ThreadPoolSetup$createExecutor2117483448(),
                    new ArcProcessor$setupExecutor1831044820(),
                    new VertxCoreProcessor$build1776260624(),
                    new MutinyProcessor$runtimeInit1313183820(),
                    new VertxHttpProcessor$preinitializeRouter1141331088(),
                    new SmallRyeContextPropagationProcessor$build1300494616(),
                    new OidcBuildStep$addDefaultCacheBean1770137752(),
                    new OidcBuildStep$setup635434700(),
                    new LoggingResourceProcessor$setupLoggingRuntimeInit1298511324(),
                    new ConfigGenerationBuildStep$checkForBuildTimeConfigChange930460376(),
                    new NarayanaJtaProcessor$build75739834(),
                    new SmallRyeOpenApiProcessor$handler839556836(),
                    new VertxProcessor$build609260703(),
                    new DynamodbProcessor$setupApacheSyncTransport277191447(),
                    new DynamodbProcessor$setupUrlConnectionSyncTransport610402841(),
                    new DynamodbProcessor$setupNettyAsyncTransport1578487866(),
                    new DynamodbProcessor$createClientBuilders1360704104(),
                    new SyntheticBeansProcessor$initRuntime975230615(),
                    new VertxBinderProcessor$setVertxConfig325991315(),
                    new OidcBuildStep$findSecurityEventObservers1053450247(),
                    new ConfigBuildStep$registerConfigClasses1377682816(),
                    new ReactiveRoutesProcessor$addAdditionalRoutes1263278936(),
                    new ResteasyStandaloneBuildStep$boot1866225954(),
                    new ConfigBuildStep$validateConfigValues1665125174(),
                    new MicrometerProcessor$configureRegistry2125003310(),
                    new StaticResourcesProcessor$runtimeInit1493424519(),
                    new VertxHttpProcessor$initializeRouter1092737031(),
                    new VertxHttpProcessor$finalizeRouter1136011590(),
                    new ShutdownListenerBuildStep$setupShutdown1209845420(),
                    new LifecycleEventsBuildStep$startupEvent1144526294(),
                    new VertxHttpProcessor$openSocket1866188241());
            // Reached only when every task has succeeded; the application name matches getName.
            Timing.printStartupTime("galrarel-server", "1.0.0-SNAPSHOT", "2.7.5.Final",
                    "agroal, amazon-dynamodb, cdi, hibernate-validator, jaeger, jdbc-postgresql, logging-sentry, micrometer, "
                            + "mongodb-client, narayana-jta, oidc, reactive-routes, resteasy, resteasy-jackson, security, "
                            + "smallrye-context-propagation, smallrye-health, smallrye-openapi, smallrye-opentracing, vertx",
                    profile, false, false);
            QuarkusConsole.start();
        } catch (Throwable t) {
            // If the delayed log handler was never activated, it gets a plain console handler
            // before the context is closed and the error rethrown.
            QuarkusDelayedHandler delayedHandler = InitialConfigurator.DELAYED_HANDLER;
            if (!delayedHandler.isActivated()) {
                delayedHandler.setHandlers(new Handler[] { new ConsoleHandler() });
            }
            startupContext.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    @Override
    protected final void doStop() {
        // Closes the context created in the static block.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "galrarel-server";
    }
}
