package com.calrenix.app;

import java.io.IOException;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import stub.ApiServer;

/**
 * Robolectric's runner with the API stand-in started first, outside the sandbox, so that it
 * answers the requests the application sends as it starts. Before each test it clears the app's
 * static state, which outlives a test in the sandbox, as a new process would have it.
 */
public class ApiRunner extends RobolectricTestRunner {

    public ApiRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            ApiServer.start();
        } catch (IOException e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        sandbox.bootstrappedClass(Host.class).getMethod("resetAppState").invoke(null);
    }
}
