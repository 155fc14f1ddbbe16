/*
 * Collects the static resource paths the application knows about and passes them to the static
 * resources recorder. deploy_0 fills a HashSet with fixed paths: root-level files, the bundles
 * under /static/, and the pages and assets of /openapi-ui/, /health-ui/ and /template/. It passes
 * the set to start and stores the result in the StartupContext under a key that later tasks can
 * read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;

/**
 * Registers the known static resource paths with the static resources recorder.
 */
public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        StaticResourcesRecorder staticResourcesRecorder = new StaticResourcesRecorder();
        // A HashSet keeps no insertion order and ignores duplicates, so the order of the add calls
        // below does not matter and adding a path twice has no effect.
        HashSet knownPaths = new HashSet();
        knownPaths.add("/openapi-ui/swagger-ui-bundle.js");
        knownPaths.add("/logo.svg");
        knownPaths.add("/openapi-ui/logo.png");
        knownPaths.add("/logo512.png");
        knownPaths.add("/manifest.json");
        knownPaths.add("/spinner.gif");
        knownPaths.add("/openapi-ui/swagger-ui-standalone-preset.js");
        knownPaths.add("/template/index.html");
        knownPaths.add("/openapi-ui/swagger-ui.css");
        knownPaths.add("/health-ui/favicon.ico");
        knownPaths.add("/openapi-ui/index.html");
        // Directory paths such as /health-ui/, /openapi-ui/, /template/ and / are listed next to
        // their index.html files, so both forms of each path are in the set.
        knownPaths.add("/health-ui/");
        knownPaths.add("/favicon.ico");
        knownPaths.add("/health-ui/settings.png");
        knownPaths.add("/health-ui/logo.png");
        knownPaths.add("/delta.png");
        knownPaths.add("/health-ui/healthui.js");
        // Paths are matched as exact strings, so if files such as main.17cc7ae1.css are renamed,
        // their entries here must change too, along with the .map and .LICENSE.txt companions.
        knownPaths.add("/static/css/main.17cc7ae1.css");
        knownPaths.add("/openapi-ui/");
        knownPaths.add("/");
        knownPaths.add("/openapi-ui/theme-newspaper.css");
        knownPaths.add("/health-ui/jquery.min.js");
        knownPaths.add("/openapi-ui/favicon.ico");
        knownPaths.add("/health-ui/style.css");
        knownPaths.add("/health-ui/refresh.png");
        knownPaths.add("/template/");
        knownPaths.add("/health-ui/bootstrap.min.js");
        knownPaths.add("/branchIcon.svg");
        knownPaths.add("/openapi-ui/theme-monokai.css");
        knownPaths.add("/openapi-ui/swagger-ui-bundle.js.map");
        knownPaths.add("/openapi-ui/style.css");
        knownPaths.add("/openapi-ui/theme-muted.css");
        knownPaths.add("/iceberg.png");
        knownPaths.add("/openapi-ui/theme-material.css");
        knownPaths.add("/static/js/main.a039883a.js.map");
        knownPaths.add("/asset-manifest.json");
        knownPaths.add("/health-ui/index.html");
        knownPaths.add("/logo192.png");
        knownPaths.add("/openapi-ui/theme-feeling-blue.css");
        knownPaths.add("/openapi-ui/swagger-ui.css.map");
        knownPaths.add("/static/js/main.a039883a.js");
        knownPaths.add("/health-ui/bootstrap.min.css");
        knownPaths.add("/static/js/main.a039883a.js.LICENSE.txt");
        knownPaths.add("/openapi-ui/theme-outline.css");
        knownPaths.add("/openapi-ui/oauth2-redirect.html");
        knownPaths.add("/openapi-ui/swagger-ui-standalone-preset.js.map");
        knownPaths.add("/index.html");
        knownPaths.add("/robots.txt");
        knownPaths.add("/static/css/main.17cc7ae1.css.map");
        knownPaths.add("/openapi-ui/theme-flattop.css");
        // The set is handed to start only after all 50 paths are added; later tasks read whatever
        // start returns under this key.
        context.putValue("proxykey292", staticResourcesRecorder.start(knownPaths));
    }

    /**
     * Returns a new empty array on each call; deploy_0 does not read its args.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
