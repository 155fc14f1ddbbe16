package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Static-init step that builds the RESTEasy deployment with the scanned resources and providers.
 */
public class ResteasyStandaloneBuildStep$staticInit345281060 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        Object[] args = $quarkus$createArray();
        deploy_0(context, args);

    }

    /**
     * Fills the deployment with empty collections, except for the scanned resource names and the
     * provider names. It then hands the deployment to the recorder with the root path "/api/v1".
     */
    public void deploy_0(StartupContext context, Object[] args) {
        // Created without a value and passed as the recorder's constructor argument.
        RuntimeValue resteasyDeployment_runtimeValue = new RuntimeValue();
        ResteasyStandaloneRecorder resteasyStandaloneRecorder = new ResteasyStandaloneRecorder(
                resteasyDeployment_runtimeValue);
        QuarkusResteasyDeployment quarkusResteasyDeployment = new QuarkusResteasyDeployment();
        quarkusResteasyDeployment.setLanguageExtensions(new HashMap());
        quarkusResteasyDeployment.setResourceClasses(new ArrayList());
        quarkusResteasyDeployment.setConstructedDefaultContextObjects(new HashMap());
        quarkusResteasyDeployment.setWiderRequestMatching(false);
        quarkusResteasyDeployment.setDefaultContextObjects(new HashMap());
        quarkusResteasyDeployment.setDeploymentSensitiveFactoryEnabled(false);
        // Built-in providers are not registered automatically, so the RESTEasy providers that are
        // needed appear by name in the provider list below.
        quarkusResteasyDeployment.setRegisterBuiltin(false);
        quarkusResteasyDeployment.setResourceFactories(new ArrayList());
        quarkusResteasyDeployment.setUseContainerFormParams(false);
        // Capacity 6 matches the six resource names added below. Adding more only makes the list
        // grow.
        ArrayList arrayList = new ArrayList(6);
        arrayList.add("org.galrarel.services.rest.RestRefLogResource");
        arrayList.add("org.galrarel.services.rest.RestNamespaceResource");
        arrayList.add("org.galrarel.services.rest.RestDiffResource");
        arrayList.add("org.galrarel.services.rest.RestTreeResource");
        arrayList.add("org.galrarel.services.rest.RestContentResource");
        arrayList.add("org.galrarel.services.rest.RestConfigResource");
        // Resources are passed as class names, not instances. The resource, factory and
        // actual-class lists stay empty.
        quarkusResteasyDeployment.setScannedResourceClasses(arrayList);
        quarkusResteasyDeployment.setActualResourceClasses(new ArrayList());
        quarkusResteasyDeployment.setJndiResources(new ArrayList());
        // The async job settings below are filled in, but setAsyncJobServiceEnabled(false)
        // follows. They only matter if that flag is turned on.
        quarkusResteasyDeployment.setAsyncJobServiceMaxJobResults(100);
        quarkusResteasyDeployment.setAsyncJobServiceThreadPoolSize(100);
        quarkusResteasyDeployment.setAsyncJobServiceBasePath("/asynch/jobs");
        quarkusResteasyDeployment.setScannedResourceClassesWithBuilder(new HashMap());
        quarkusResteasyDeployment.setAsyncJobServiceEnabled(false);
        // With this set, RESTEasy adds a charset to text media types that lack one.
        quarkusResteasyDeployment.setAddCharset(true);
        // Capacity 49 matches the 49 provider names added below.
        ArrayList arrayList_1 = new ArrayList(49);
        arrayList_1.add("io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyViolationExceptionMapper");
        arrayList_1.add("org.jboss.resteasy.plugins.interceptors.AcceptEncodingGZIPFilter");
        arrayList_1.add("org.galrarel.services.rest.ConstraintViolationExceptionMapper");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        arrayList_1.add("io.quarkus.smallrye.opentracing.runtime.QuarkusSmallRyeTracingStandaloneVertxDynamicFeature");
        arrayList_1.add("io.quarkus.smallrye.opentracing.runtime.QuarkusSmallRyeTracingDynamicFeature");
        arrayList_1.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        arrayList_1.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        arrayList_1.add("org.galrarel.services.rest.ValidationExceptionMapper");
        arrayList_1.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        arrayList_1.add("io.quarkus.resteasy.runtime.SecurityContextFilter");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.StringTextStar");
        arrayList_1.add("org.galrarel.services.rest.NessieJaxRsJsonMappingExceptionMapper");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.ReaderProvider");
        arrayList_1.add("org.galrarel.services.rest.NessieJaxRsJsonParseExceptionMapper");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
        arrayList_1.add("org.galrarel.services.rest.ContentKeyParamConverterProvider");
        arrayList_1.add("org.jboss.resteasy.plugins.interceptors.GZIPDecodingInterceptor");
        arrayList_1.add("org.galrarel.services.rest.NamespaceParamConverterProvider");
        arrayList_1.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        arrayList_1.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        arrayList_1.add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        arrayList_1.add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        arrayList_1.add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        arrayList_1.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        arrayList_1.add("org.jboss.resteasy.plugins.interceptors.GZIPEncodingInterceptor");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
        arrayList_1.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.FileProvider");
        arrayList_1.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        arrayList_1.add("org.galrarel.services.rest.NessieExceptionMapper");
        arrayList_1.add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        arrayList_1.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        arrayList_1.add("org.galrarel.services.rest.InstantParamConverterProvider");
        arrayList_1.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        arrayList_1.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        arrayList_1.add("org.galrarel.services.rest.ReferenceTypeParamConverterProvider");
        arrayList_1.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        arrayList_1.add("org.galrarel.server.rest.ResteasyExceptionMapper");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        arrayList_1.add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
        quarkusResteasyDeployment.setProviderClasses(arrayList_1);
        // The injector factory is given as a class name rather than an instance.
        quarkusResteasyDeployment.setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        quarkusResteasyDeployment.setResources(new ArrayList());
        quarkusResteasyDeployment.setAsyncJobServiceMaxWait(300000l);
        quarkusResteasyDeployment.setJndiComponentResources(new ArrayList());
        quarkusResteasyDeployment.setMediaTypeMappings(new HashMap());
        quarkusResteasyDeployment.setUnwrappedExceptions(new ArrayList());
        quarkusResteasyDeployment.setActualProviderClasses(new ArrayList());
        quarkusResteasyDeployment.setScannedProviderClasses(new ArrayList());
        quarkusResteasyDeployment.setScannedJndiComponentResources(new ArrayList());
        // RESTEasy's own role-based security is off for this deployment. The security checks are
        // registered in a separate step.
        quarkusResteasyDeployment.setSecurityEnabled(false);
        quarkusResteasyDeployment.setProperties(new TreeMap());
        quarkusResteasyDeployment.setProviders(new ArrayList());
        // "/api/v1" is the root path for the six scanned resources above.
        resteasyStandaloneRecorder.staticInit(quarkusResteasyDeployment, "/api/v1");
    }

    public Object[] $quarkus$createArray() {
        Object[] args = new Object[0];
        return args;
    }
}
