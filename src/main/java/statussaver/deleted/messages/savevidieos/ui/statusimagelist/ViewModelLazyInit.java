package statussaver.deleted.messages.savevidieos.ui.statusimagelist;

import androidx.lifecycle.l_2;

import app.gallery.PremiumState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import l0.e_2;

import nc.a_2;

public final class ViewModelLazyInit extends Lambda implements Function0 {
    public final l_2 owner;

    /**
     * The qualifier and parameters are ignored. PremiumState is looked up by class for this owner,
     * with null passed for both.
     */
    public ViewModelLazyInit(l_2 owner, a_2 qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return e_2.g(this.owner, Reflection.getOrCreateKotlinClass(PremiumState.class), null, null);
    }
}
