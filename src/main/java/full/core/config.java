/*
 * Routes the Java object methods and main to Clojure functions in the full.core.config namespace,
 * loaded when the class initializes. Each method looks up its Var at call time and calls the bound
 * function, or falls back to Object's behaviour when the Var is unbound.
 */
package full.core;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class config {

    /**
     * Interning creates these Vars unbound, so they exist before the namespace loads and defines
     * them.
     */
    private static final Var mainVar = Var.internPrivate("full.core.config", "-main");
    private static final Var equalsVar = Var.internPrivate("full.core.config", "-equals");
    private static final Var toStringVar = Var.internPrivate("full.core.config", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("full.core.config", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("full.core.config", "-clone");
    static {
        // This runs after the Var fields initialize, in textual order, binding whichever functions
        // the namespace defines.
        RT.var("clojure.core", "load").invoke("/full/core/config");
    }
    public Object clone() {
        try {
            Var v = cloneVar;
            IFn f = v.isBound() ? (IFn)v.get() : null;
            if(f != null)
                return f.invoke(this);
            else
                return super.clone();
        } catch (Throwable t) {
            // Checked exceptions from either branch, such as CloneNotSupportedException, propagate
            // unwrapped.
            throw rethrow(t);
        }
    }
    public int hashCode() {
        Var v = hashCodeVar;
        IFn f = v.isBound() ? (IFn)v.get() : null;
        // The result must be a Number; intValue narrows it, so out-of-range longs wrap.
        if(f != null)
            return ((Number)f.invoke(this)).intValue();
        else
            return super.hashCode();
    }
    public String toString() {
        Var v = toStringVar;
        IFn f = v.isBound() ? (IFn)v.get() : null;
        if(f != null)
            return (String)f.invoke(this);
        else
            return super.toString();
    }
    @Override
    public boolean equals(Object obj) {
        Var v = equalsVar;
        IFn f = v.isBound() ? (IFn)v.get() : null;
        // A null or non-Boolean result fails when cast or unboxed.
        if(f != null)
            return (Boolean)f.invoke(this, obj);
        else
            return super.equals(obj);
    }
    public static void main(String[] args) {
        Var v = mainVar;
        IFn main = v.isBound() ? (IFn) v.get() : null;
        // An empty args array gives a null seq, so -main receives no arguments.
        if(main != null)
            main.applyTo(RT.seq(args));
        else
            throw new UnsupportedOperationException("full.core.config/-main not defined");
    }
    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable escapes unchanged and nothing is returned.
        throw (T) thrown;
    }
}
