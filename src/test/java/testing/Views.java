package testing;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A presenter's view interface that records each call (method name, then its arguments). */
public final class Views<V> {
    /**
     * Calls may come from other threads while await reads on the test thread. find holds the
     * list's lock while iterating, as a synchronized list requires.
     */
    public final List<Object[]> calls = Collections.synchronizedList(new ArrayList<Object[]>());
    public final V view;

    @SuppressWarnings("unchecked")
    public Views(Class<V> type) {
        view = (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // equals compares by identity. hashCode and toString go to this Views object.
                return method.getName().equals("equals") ? proxy == args[0] : method.invoke(this, args);
            }
            Object[] call = new Object[1 + (args == null ? 0 : args.length)];
            call[0] = method.getName();
            if (args != null) System.arraycopy(args, 0, call, 1, args.length);
            calls.add(call);
            // Boolean methods answer false, because null cannot unbox. Other primitive return
            // types cannot be answered.
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    /** Lets the main looper run until the view got this call, and gives its first argument. */
    public Object await(String name) throws Exception {
        // The first call with this name counts, even one made before await. Awaiting the same name
        // again gives that same call.
        Loopers.idleUntil(() -> find(name) != null);
        Object[] call = find(name);
        // A call without arguments gives null.
        return call.length > 1 ? call[1] : null;
    }

    private Object[] find(String name) {
        synchronized (calls) {
            for (Object[] call : calls) {
                if (call[0].equals(name)) return call;
            }
        }
        return null;
    }
}
