/*
 * Adapter factory that returns the single shared adapter when the requested raw type is exactly
 * typeA or typeB, and null otherwise.
 */
package rennenix;

import androidx.activity.b_2;
import jsoncore.JsonMapper;
import jsoncore.TypeAdapter;
import jsoncore.TypeAdapterFactory;
import typetoken.TypeCapture;

public class TwoTypeAdapterFactory implements TypeAdapterFactory {
  public final Class typeA;
  public final Class typeB;
  public final TypeAdapter adapter;

  public TwoTypeAdapterFactory(Class typeA, Class typeB, TypeAdapter adapter) {
    this.typeA = typeA;
    this.typeB = typeB;
    this.adapter = adapter;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(JsonMapper gson, TypeCapture<T> type) {
    Class<? super T> rawType = type.rawType;
    // Comparison is by class identity, so a subclass of either type gets null; with typeA
    // int.class and typeB Integer.class, both int and Integer requests share the adapter.
    return (rawType == typeA || rawType == typeB) ? adapter : null;
  }

  @Override public String toString() {
    return b_2.a("Factory[type=").append(typeA.getName()).append("+").append(typeB.getName())
        .append(",adapter=").append(adapter).append("]").toString();
  }

}
