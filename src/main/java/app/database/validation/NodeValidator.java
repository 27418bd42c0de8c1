package app.database.validation;

import d9.e_2;
import d9.f_2;
import d9.g_2;
import d9.l_2;
import d9.n_2;
import d9.o_2;
import d9.s_2;

import q8.b_2;

/**
 *  Converts an object to a priority node and validates it.
 */
public class NodeValidator {
    /**
     *
     * @param o object
     * @return node of object
     */
    public static n_2 validateNode(Object o) {
        n_2 node = o_2.a(o);

        // long priorities are stored as double nodes
        if (node instanceof l_2) {
            // Long priorities become doubles. Values above 2^53 lose precision in this cast.
            node = new f_2((double) (Long) node.getValue(), g_2.s);
        }

        if (!isValidPriority(node)) {
            // Any priority that is not a string, double, ServerValue or empty is rejected with
            // b_2.
            throw new b_2("Node" + " contains invalid priority: Must be a string, double, ServerValue, or null");
        }

        return node;
    }

    public static boolean isValidPriority(n_2 node) {

        // An empty node passes as a valid priority.
        return node.m().isEmpty() && (node.isEmpty() || node instanceof f_2 || node instanceof s_2 || node instanceof e_2);
    }
}
