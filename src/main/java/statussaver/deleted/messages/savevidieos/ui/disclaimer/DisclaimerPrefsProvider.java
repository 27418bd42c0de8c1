package statussaver.deleted.messages.savevidieos.ui.disclaimer;

import androidx.lifecycle.l_2;

import app.function.a_2;

import dataflow.DataRepoViewModel;

import app.util.f_2;
import app.util.j_2;

import l0.e_2;

public final class DisclaimerPrefsProvider extends f_2 implements a_2 {
    public final l_2 $this_inject;

    /**
     * Only the first argument is kept; paramsHolder and parameters are ignored.
     */
    public DisclaimerPrefsProvider(l_2 ActivityDisclaimerArg, nc.a_2 paramsHolder, a_2 parameters) {
        super(0);
        this.$this_inject = ActivityDisclaimerArg;

    }

    /**
     * Looks up DataRepoViewModel for the stored owner via e_2.g.
     */
    @Override
    public Object a() {
        return e_2.g(this.$this_inject, j_2.a(DataRepoViewModel.class), null, null);
    }
}
