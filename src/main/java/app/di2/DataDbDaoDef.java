/*
 * Exposes the DAO of the Room database DataDb. invoke resolves DataDb from the Scope and returns
 * its getDao result, so this definition depends on a DataDb definition such as DataDbDef.
 */
package app.di2;

import app.function.TwoArgFunction;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import statussaver.deleted.messages.savevidieos.database.DataDb;

public final class DataDbDaoDef extends ArityLambda implements TwoArgFunction {
    public static final DataDbDaoDef INSTANCE = new DataDbDaoDef();

    public DataDbDaoDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope single = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The DAO belongs to whichever DataDb instance the Scope hands back. If that definition
        // creates a new database on each lookup, each DAO is tied to its own database object.
        return ((DataDb) single.get(Reflection.getOrCreateKotlinClass(DataDb.class), null, null)).getDao();
    }
}
