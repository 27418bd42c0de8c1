/*
 * Carries one key into two callbacks: a() calls n with the key on its argument and returns null,
 * and c() passes the key to the object from provider.get().
 */
package app.callbacks;

public final class KeyedTaskAction implements n.a_2, q9.a_2.a_3 {
    public final String key;

    @Override
    public Object a(Object value) {
        String key = this.key;
        ((i1.a_2) value).n(key);
        return null;
    }

    @Override
    public void c(q9.b_2 provider) {
        String key = this.key;
        ((c8.a_2) provider.get()).a(key);
    }

    public KeyedTaskAction(String key, int kind) {
        this.key = key;
    }
}
