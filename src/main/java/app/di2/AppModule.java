/*
 * Builds the Koin module once, during class initialization, by running AppModuleDeclaration
 * against a fresh Module with start-up creation and overriding both off.
 */
package app.di2;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.module.Module;

public final class AppModule {

    public static final Module appModule;

    static {
        AppModuleDeclaration declaration = AppModuleDeclaration.INSTANCE;
        Intrinsics.checkNotNullParameter(declaration, "moduleDeclaration");
        Module module = new Module(false, false);
        declaration.invoke(module);
        appModule = module;
    }

}
