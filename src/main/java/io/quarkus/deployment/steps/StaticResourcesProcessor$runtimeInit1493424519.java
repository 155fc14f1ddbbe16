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
        Object[] args = $quarkus$createArray();
        deploy_0(context, args);

    }

    public void deploy_0(StartupContext context, Object[] args) {
        StaticResourcesRecorder staticResourcesRecorder = new StaticResourcesRecorder();
        // Every path starts with a slash. A HashSet keeps no order and drops duplicates, so adding
        // a path twice has no effect.
        HashSet hashSet = new HashSet();
        hashSet.add("/openapi-ui/swagger-ui-bundle.js");
        hashSet.add("/logo.svg");
        hashSet.add("/openapi-ui/logo.png");
        hashSet.add("/logo512.png");
        hashSet.add("/manifest.json");
        hashSet.add("/spinner.gif");
        hashSet.add("/openapi-ui/swagger-ui-standalone-preset.js");
        hashSet.add("/template/index.html");
        hashSet.add("/openapi-ui/swagger-ui.css");
        hashSet.add("/health-ui/favicon.ico");
        hashSet.add("/openapi-ui/index.html");
        // Directory entries ending in "/" are listed next to their index.html, for example
        // "/health-ui/" and "/health-ui/index.html", or "/" and "/index.html".
        hashSet.add("/health-ui/");
        hashSet.add("/favicon.ico");
        hashSet.add("/health-ui/settings.png");
        hashSet.add("/health-ui/logo.png");
        hashSet.add("/delta.png");
        hashSet.add("/health-ui/healthui.js");
        // Entries must match the bundle file names exactly, including the hex part. A bundle with
        // a new name needs its own entry here, and its old entry goes stale.
        hashSet.add("/static/css/main.17cc7ae1.css");
        hashSet.add("/openapi-ui/");
        hashSet.add("/");
        hashSet.add("/openapi-ui/theme-newspaper.css");
        hashSet.add("/health-ui/jquery.min.js");
        hashSet.add("/openapi-ui/favicon.ico");
        hashSet.add("/health-ui/style.css");
        hashSet.add("/health-ui/refresh.png");
        hashSet.add("/template/");
        hashSet.add("/health-ui/bootstrap.min.js");
        hashSet.add("/branchIcon.svg");
        hashSet.add("/openapi-ui/theme-monokai.css");
        hashSet.add("/openapi-ui/swagger-ui-bundle.js.map");
        hashSet.add("/openapi-ui/style.css");
        hashSet.add("/openapi-ui/theme-muted.css");
        hashSet.add("/iceberg.png");
        hashSet.add("/openapi-ui/theme-material.css");
        hashSet.add("/static/js/main.a039883a.js.map");
        hashSet.add("/asset-manifest.json");
        hashSet.add("/health-ui/index.html");
        hashSet.add("/logo192.png");
        hashSet.add("/openapi-ui/theme-feeling-blue.css");
        hashSet.add("/openapi-ui/swagger-ui.css.map");
        hashSet.add("/static/js/main.a039883a.js");
        hashSet.add("/health-ui/bootstrap.min.css");
        hashSet.add("/static/js/main.a039883a.js.LICENSE.txt");
        hashSet.add("/openapi-ui/theme-outline.css");
        hashSet.add("/openapi-ui/oauth2-redirect.html");
        hashSet.add("/openapi-ui/swagger-ui-standalone-preset.js.map");
        hashSet.add("/index.html");
        hashSet.add("/robots.txt");
        hashSet.add("/static/css/main.17cc7ae1.css.map");
        hashSet.add("/openapi-ui/theme-flattop.css");
        // The result of start is stored under a key for later steps to read.
        Object staticResourcesRecorderStart_result = staticResourcesRecorder.start(hashSet);
        context.putValue("proxykey292", staticResourcesRecorderStart_result);
    }

    public Object[] $quarkus$createArray() {
        Object[] args = new Object[0];
        return args;
    }
}
