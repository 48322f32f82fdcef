/*
 * Extends the Robolectric runner so that one StandInServer starts per JVM, in the first runner's
 * constructor, on a port the system picks. Its address is published as the print.server system
 * property. The class loader configuration leaves the server package and this class to the normal
 * loader, so code inside the sandbox shares the same static server field.
 */
package com.soltenia.print;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

import standin.StandInServer;

/**
 * Robolectric with the stand-in server: one server per JVM on a free loopback port, started before
 * any app class loads so that print.server points the app at it. The server's package is loaded
 * outside the sandbox, so tests see the running server.
 */
public class AppRunner extends RobolectricTestRunner {
    public static StandInServer server;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Locked on the class so that runners built at the same time start only one server.
        synchronized (AppRunner.class) {
            if (server == null) {
                try {
                    // Port 0 lets the system choose a free port, which port() then reports.
                    server = StandInServer.start(0);
                } catch (IOException e) {
                    throw new InitializationError(e);
                }
                System.setProperty("print.server", "http://127.0.0.1:" + server.port());
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Without these exclusions the sandbox would load its own copy of the class, with a null
        // server field.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.")
                .doNotAcquireClass(AppRunner.class)
                .build();
    }
}
