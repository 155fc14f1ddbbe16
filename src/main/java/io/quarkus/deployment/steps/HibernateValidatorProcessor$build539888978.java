/*
 * Loads each listed model and REST class and turns the short constraint names into fully qualified
 * annotation names. It hands both sets to the validator factory setup, together with the shutdown
 * context and the build-time config, and stores the result under proxykey248. A class that cannot
 * be loaded stops the step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.HashSet;
import java.util.Set;

public class HibernateValidatorProcessor$build539888978 implements StartupTask {

    /**
     * Fully qualified names, loaded one by one in deploy_0; a name that does not resolve through
     * the context class loader fails startup.
     */
    private static final String[] CLASSES = {
            "org.galrarel.model.Reference",
            "org.galrarel.api.params.NamespaceParams",
            "org.galrarel.services.rest.RestTreeResource",
            "org.galrarel.model.Merge",
            "org.galrarel.model.IcebergTable",
            "org.galrarel.model.Operations",
            "org.galrarel.model.ContentKey",
            "org.galrarel.model.CommitOperation",
            "org.galrarel.api.params.MultipleNamespacesParams",
            "org.galrarel.services.rest.RestRefLogResource",
            "org.galrarel.services.rest.RestDiffResource",
            "org.galrarel.model.GetMultipleContentsRequest",
            "org.galrarel.model.DeltaLakeTable",
            "org.galrarel.model.Transplant",
            "org.galrarel.services.rest.RestNamespaceResource",
            "org.galrarel.services.rest.NamespaceApi",
            "org.galrarel.services.rest.RestContentResource",
            "org.galrarel.model.Namespace",
            "org.galrarel.model.Content"
    };

    /**
     * Simple names only; deploy_0 adds the javax.validation.constraints prefix, so NotBlank
     * becomes javax.validation.constraints.NotBlank.
     */
    private static final String[] CONSTRAINTS = { "NotBlank", "Pattern", "Min", "NotNull", "NotEmpty" };

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HibernateValidatorProcessor.build");
        try {
            deploy_0(context, $quarkus$createArray());
        } catch (ClassNotFoundException e) {
            // deploy declares no checked exceptions, so a missing class leaves as an unchecked
            // exception with the original cause kept.
            throw new IllegalStateException(e);
        }
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) throws ClassNotFoundException {
        // Every class that carries a constraint, and the constraints in use: the validator factory
        // knows only these, so a class that gains a constraint has to be listed here.
        Set classes = new HashSet();
        for (String name : CLASSES) {
            // The initialize flag is true, so each class's static initializers run here, loaded
            // through the current thread's context class loader.
            classes.add(Class.forName(name, true, Thread.currentThread().getContextClassLoader()));
        }
        // HashSets drop duplicates, so a name listed twice adds only one entry.
        Set constraints = new HashSet();
        for (String constraint : CONSTRAINTS) {
            constraints.add("javax.validation.constraints." + constraint);
        }
        // Read by ArcProcessor.generateResources as the bean container listener.
        context.putValue("proxykey248", new HibernateValidatorRecorder().initializeValidatorFactory(classes, constraints, false, false,
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), Config.LocalesBuildTimeConfig,
                Config.HibernateValidatorBuildTimeConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
