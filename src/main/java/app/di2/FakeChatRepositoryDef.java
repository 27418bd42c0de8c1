/*
 * Wraps the FakeChatDatabaseManager resolved from the Scope in a FakeChatRepository. This makes it
 * the second link in a chain after FakeChatDatabaseManagerDef.
 */
package app.di2;

import app.function.TwoArgFunction;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import statussaver.deleted.messages.savevidieos.database.fakechatdb.FakeChatDatabaseManager;
import statussaver.deleted.messages.savevidieos.database.fakechatdb.FakeChatRepository;

public final class FakeChatRepositoryDef extends ArityLambda implements TwoArgFunction {
    public static final FakeChatRepositoryDef INSTANCE = new FakeChatRepositoryDef();

    public FakeChatRepositoryDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope single = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // If the manager has no definition in this Scope, the lookup throws and no repository is
        // built. The DefinitionParameters are checked for null but otherwise ignored.
        return new FakeChatRepository((FakeChatDatabaseManager) single.get(Reflection.getOrCreateKotlinClass(FakeChatDatabaseManager.class), null, null));
    }
}
