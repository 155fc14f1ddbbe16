/*
 * Registers a security check for the constructor and the intercept method of each of four security
 * interceptor classes. deploy_0 first creates the checks through SecurityCheckRecorder: two each
 * of roles-allowed, permit-all, authenticated and deny-all. It stores each check in the
 * StartupContext under its own key, then stores a builder under another key. Each addMethod call
 * reads the builder and one check back from the context and binds that check to a class name, a
 * method name and a list of parameter types. Because of this, the checks and the builder must be
 * put before they are read, and create finishes the builder after all eight registrations.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

/**
 * Creates the security checks and registers them for the methods of the security interceptors.
 */
public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        SecurityCheckRecorder securityCheckRecorder = new SecurityCheckRecorder();
        // Each kind of check is created twice, once for the constructor registration and once for
        // the intercept registration, instead of one check being shared between them.
        context.putValue("proxykey116", securityCheckRecorder.rolesAllowed(new String[] { "" }));
        context.putValue("proxykey117", securityCheckRecorder.rolesAllowed(new String[] { "" }));
        context.putValue("proxykey118", securityCheckRecorder.permitAll());
        context.putValue("proxykey119", securityCheckRecorder.permitAll());
        context.putValue("proxykey120", securityCheckRecorder.authenticated());
        context.putValue("proxykey121", securityCheckRecorder.authenticated());
        context.putValue("proxykey122", securityCheckRecorder.denyAll());
        context.putValue("proxykey123", securityCheckRecorder.denyAll());
        context.putValue("proxykey125", securityCheckRecorder.newBuilder());
        // A method is identified by class name, method name and parameter type names; a
        // constructor is given as "<init>" with an empty parameter array, and intercept by its
        // single InvocationContext parameter.
        securityCheckRecorder.addMethod((RuntimeValue) context.getValue("proxykey125"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", new String[0],
                (SecurityCheck) context.getValue("proxykey122"));
        securityCheckRecorder.addMethod((RuntimeValue) context.getValue("proxykey125"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept",
                new String[] { "javax.interceptor.InvocationContext" }, (SecurityCheck) context.getValue("proxykey123"));
        securityCheckRecorder.addMethod((RuntimeValue) context.getValue("proxykey125"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", new String[0],
                (SecurityCheck) context.getValue("proxykey116"));
        securityCheckRecorder.addMethod((RuntimeValue) context.getValue("proxykey125"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept",
                new String[] { "javax.interceptor.InvocationContext" }, (SecurityCheck) context.getValue("proxykey117"));
        // PermitAllInterceptor registers intercept before its constructor, but the key pairing
        // matches the other interceptors: the first check of a pair goes to the constructor and
        // the second to intercept.
        securityCheckRecorder.addMethod((RuntimeValue) context.getValue("proxykey125"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept",
                new String[] { "javax.interceptor.InvocationContext" }, (SecurityCheck) context.getValue("proxykey119"));
        securityCheckRecorder.addMethod((RuntimeValue) context.getValue("proxykey125"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", new String[0],
                (SecurityCheck) context.getValue("proxykey118"));
        securityCheckRecorder.addMethod((RuntimeValue) context.getValue("proxykey125"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", new String[0],
                (SecurityCheck) context.getValue("proxykey120"));
        securityCheckRecorder.addMethod((RuntimeValue) context.getValue("proxykey125"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept",
                new String[] { "javax.interceptor.InvocationContext" }, (SecurityCheck) context.getValue("proxykey121"));
        // create comes last so that all eight addMethod calls have already reached the builder it
        // receives.
        securityCheckRecorder.create((RuntimeValue) context.getValue("proxykey125"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
