package app.di2;

public final class AppModule {

    /**
     * Built once in the static initializer and never reassigned.
     */
    public static final lc.a_2 appModule;

    static {
        AppModuleDeclaration declaration = AppModuleDeclaration.INSTANCE;
        m8.a_2.h(declaration, "moduleDeclaration");
        lc.a_2 module = new lc.a_2(false, false);
        declaration.b(module);
        appModule = module;
    }

}
