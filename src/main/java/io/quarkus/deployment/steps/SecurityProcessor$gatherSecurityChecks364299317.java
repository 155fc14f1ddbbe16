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
        Object[] args = $quarkus$createArray();
        deploy_0(context, args);

    }

    /**
     * Creates a pair of checks for each of four kinds (roles allowed, permit all, authenticated,
     * deny all) and stores each check under its own key. It then binds the constructor and the
     * intercept method of each interceptor to one check of the matching kind, and builds the
     * result.
     */
    public void deploy_0(StartupContext context, Object[] args) {
        SecurityCheckRecorder securityCheckRecorder = new SecurityCheckRecorder();
        String[] string = new String[1];
        String string_1 = "";
        string[0] = string_1;
        // The rolesAllowed check under key 116 is bound to the RolesAllowedInterceptor
        // constructor, and the one under 117 to its intercept method. The permitAll pair (118,
        // 119), the authenticated pair (120, 121) and the denyAll pair (122, 123) follow the same
        // split.
        SecurityCheck securityCheck = securityCheckRecorder.rolesAllowed(string);
        context.putValue("proxykey116", securityCheck);
        String[] string_2 = new String[1];
        String string_3 = "";
        string_2[0] = string_3;
        SecurityCheck securityCheck_4 = securityCheckRecorder.rolesAllowed(string_2);
        context.putValue("proxykey117", securityCheck_4);
        SecurityCheck securityCheck_5 = securityCheckRecorder.permitAll();
        context.putValue("proxykey118", securityCheck_5);
        SecurityCheck securityCheck_6 = securityCheckRecorder.permitAll();
        context.putValue("proxykey119", securityCheck_6);
        SecurityCheck securityCheck_7 = securityCheckRecorder.authenticated();
        context.putValue("proxykey120", securityCheck_7);
        SecurityCheck securityCheck_8 = securityCheckRecorder.authenticated();
        context.putValue("proxykey121", securityCheck_8);
        SecurityCheck securityCheck_9 = securityCheckRecorder.denyAll();
        context.putValue("proxykey122", securityCheck_9);
        SecurityCheck securityCheck_10 = securityCheckRecorder.denyAll();
        context.putValue("proxykey123", securityCheck_10);
        // The builder must be stored before any addMethod call below, because each of them reads
        // this same builder back from the context.
        RuntimeValue securityCheckBuilder_runtimeValue = securityCheckRecorder.newBuilder();
        context.putValue("proxykey125", securityCheckBuilder_runtimeValue);
        // An empty parameter-type array selects the no-argument constructor "<init>".
        String[] string_11 = new String[0];
        RuntimeValue securityCheckBuilder_runtimeValue_12 = (RuntimeValue) context.getValue("proxykey125");
        SecurityCheck securityCheck_13 = (SecurityCheck) context.getValue("proxykey122");
        securityCheckRecorder.addMethod(securityCheckBuilder_runtimeValue_12,
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", string_11, securityCheck_13);
        String[] string_14 = new String[1];
        // Parameter types are given as class names, so intercept is matched by its single
        // InvocationContext parameter.
        String string_15 = "javax.interceptor.InvocationContext";
        string_14[0] = string_15;
        RuntimeValue securityCheckBuilder_runtimeValue_16 = (RuntimeValue) context.getValue("proxykey125");
        SecurityCheck securityCheck_17 = (SecurityCheck) context.getValue("proxykey123");
        securityCheckRecorder.addMethod(securityCheckBuilder_runtimeValue_16,
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", string_14, securityCheck_17);
        String[] string_18 = new String[0];
        RuntimeValue securityCheckBuilder_runtimeValue_19 = (RuntimeValue) context.getValue("proxykey125");
        SecurityCheck securityCheck_20 = (SecurityCheck) context.getValue("proxykey116");
        securityCheckRecorder.addMethod(securityCheckBuilder_runtimeValue_19,
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", string_18, securityCheck_20);
        String[] string_21 = new String[1];
        String string_22 = "javax.interceptor.InvocationContext";
        string_21[0] = string_22;
        RuntimeValue securityCheckBuilder_runtimeValue_23 = (RuntimeValue) context.getValue("proxykey125");
        SecurityCheck securityCheck_24 = (SecurityCheck) context.getValue("proxykey117");
        securityCheckRecorder.addMethod(securityCheckBuilder_runtimeValue_23,
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", string_21, securityCheck_24);
        String[] string_25 = new String[1];
        String string_26 = "javax.interceptor.InvocationContext";
        string_25[0] = string_26;
        RuntimeValue securityCheckBuilder_runtimeValue_27 = (RuntimeValue) context.getValue("proxykey125");
        SecurityCheck securityCheck_28 = (SecurityCheck) context.getValue("proxykey119");
        securityCheckRecorder.addMethod(securityCheckBuilder_runtimeValue_27,
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", string_25, securityCheck_28);
        String[] string_29 = new String[0];
        RuntimeValue securityCheckBuilder_runtimeValue_30 = (RuntimeValue) context.getValue("proxykey125");
        SecurityCheck securityCheck_31 = (SecurityCheck) context.getValue("proxykey118");
        securityCheckRecorder.addMethod(securityCheckBuilder_runtimeValue_30,
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", string_29, securityCheck_31);
        String[] string_32 = new String[0];
        RuntimeValue securityCheckBuilder_runtimeValue_33 = (RuntimeValue) context.getValue("proxykey125");
        SecurityCheck securityCheck_34 = (SecurityCheck) context.getValue("proxykey120");
        securityCheckRecorder.addMethod(securityCheckBuilder_runtimeValue_33,
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", string_32, securityCheck_34);
        String[] string_35 = new String[1];
        String string_36 = "javax.interceptor.InvocationContext";
        string_35[0] = string_36;
        RuntimeValue securityCheckBuilder_runtimeValue_37 = (RuntimeValue) context.getValue("proxykey125");
        SecurityCheck securityCheck_38 = (SecurityCheck) context.getValue("proxykey121");
        securityCheckRecorder.addMethod(securityCheckBuilder_runtimeValue_37,
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", string_35, securityCheck_38);
        RuntimeValue securityCheckBuilder_runtimeValue_39 = (RuntimeValue) context.getValue("proxykey125");
        // Called last, once all eight methods have been added to the builder.
        securityCheckRecorder.create(securityCheckBuilder_runtimeValue_39);
    }

    public Object[] $quarkus$createArray() {
        Object[] args = new Object[0];
        return args;
    }
}
