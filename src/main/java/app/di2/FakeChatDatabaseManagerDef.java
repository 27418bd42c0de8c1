/*
 * Creates a FakeChatDatabaseManager from the Context resolved in the calling Scope.
 * FakeChatRepositoryDef looks up this type to get its manager.
 */
package app.di2;

import android.content.Context;

import app.function.TwoArgFunction;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import statussaver.deleted.messages.savevidieos.database.fakechatdb.FakeChatDatabaseManager;

public final class FakeChatDatabaseManagerDef extends ArityLambda implements TwoArgFunction {
    public static final FakeChatDatabaseManagerDef INSTANCE = new FakeChatDatabaseManagerDef();

    public FakeChatDatabaseManagerDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope single = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Context is looked up by type with no qualifier, after both arguments have been
        // null-checked. Each invocation returns a new manager object.
        return new FakeChatDatabaseManager((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
