/*
 * Koin builder for StickerCache. It is registered as a Single, so Koin calls it on the first
 * request and reuses the result afterwards.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import app.braletor.StickerCache;

public final class DatabaseRepositoryDefinition extends Lambda implements Function2 {
    public static final DatabaseRepositoryDefinition INSTANCE = new DatabaseRepositoryDefinition();

    public DatabaseRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        Scope scope2 = (Scope) scope;
        DefinitionParameters viewModelParams = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(viewModelParams, "it");
        // There are no scope lookups, so this builder cannot fail on a missing definition; scope
        // and parameters are only null-checked.
        return new StickerCache();
    }
}
