/*
 * Maps values for two callbacks: a() returns the result of Y() on its argument, and f() ignores
 * its argument and returns k_2.e(null).
 */
package app.callbacks;

public final class TaskResultMapper implements n.a_2, j6.g_2 {
    public static final TaskResultMapper ZERO_MAPPER = new TaskResultMapper(0);
    public static final TaskResultMapper TWO_MAPPER = new TaskResultMapper(2);

    @Override
    public Object a(Object value) {
        return ((i1.a_2) value).Y();
    }

    @Override
    public j6.h_2 f(Object value) {
        return j6.k_2.e(null);
    }

    public TaskResultMapper(int kind) {}
}
