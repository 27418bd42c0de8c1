/*
 * Adapter factory that serves every type assignable to hierarchyType with one shared adapter,
 * wrapping it so that reads are checked against the exact requested type; create returns null for
 * other types.
 */
package rennenix;

import androidx.activity.b_2;
import jsoncore.JsonException;
import jsoncore.JsonMapper;
import jsoncore.TypeAdapter;
import jsoncore.TypeAdapterFactory;
import jsonstream.JsonReader;
import jsonstream.JsonWriter;
import typetoken.TypeCapture;

public class HierarchyTypeAdapterFactory implements TypeAdapterFactory {
  public final Class hierarchyType;
  public final TypeAdapter adapter;

  public HierarchyTypeAdapterFactory(Class hierarchyType, TypeAdapter adapter) {
    this.hierarchyType = hierarchyType;
    this.adapter = adapter;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T2> TypeAdapter<T2> create(JsonMapper gson, final TypeCapture<T2> type) {
    final Class<? super T2> rawType = type.rawType;
    // Subtypes also match: with hierarchyType Number, a request for Integer gets the wrapper,
    // while a request for String gets null.
    if (!hierarchyType.isAssignableFrom(rawType)) {
      return null;
    }
    return (TypeAdapter<T2>) new TypeAdapter<Object>() {
      @Override public Object read(JsonReader in) {
        Object result = adapter.read(in);
        // The shared adapter may return an object of a sibling subtype; a null result passes
        // through, while, say, a Long read for a requested Integer throws JsonException naming
        // both classes.
        if (result != null && !rawType.isInstance(result)) {
          throw new JsonException(b_2.a("Expected a ").append(rawType.getName())
              .append(" but was ").append(result.getClass().getName()).toString());
        }
        return result;
      }
      @Override public void write(JsonWriter out, Object value) {
        // Writes go straight to the shared adapter without any type check.
        adapter.write(out, value);
      }
    };
  }

  @Override public String toString() {
    return b_2.a("Factory[typeHierarchy=").append(hierarchyType.getName())
        .append(",adapter=").append(adapter).append("]").toString();
  }

}
