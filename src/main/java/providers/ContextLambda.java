/*
 * Provider taking a scope and view-model parameters that rejects null for either and otherwise
 * returns the same captured context on each call.
 */
package providers;

import android.content.Context;

import app.function.TwoArgFunction;

import app.util.ArityLambda;

import params.ViewModelParams;

import runtime.Intrinsics;

import scope.Scope;

public final class ContextLambda extends ArityLambda implements TwoArgFunction {
  public final Context context;
  @Override
  public Object apply2(Object p1, Object p2) {
    Scope scope = (Scope)p1;
    ViewModelParams params = (ViewModelParams)p2;
    Intrinsics.checkNotNullParameter(scope, "$receiver");
    Intrinsics.checkNotNullParameter(params, "it");
    return this.context;
  }
  public ContextLambda(Context context) {
    // The arity of 2 matches the two parameters apply2 takes, so an arity check for two-parameter
    // functions accepts it.
    super(2);
    this.context = context;
  }
}
