/*
 * Decides how lifecycle observers of a given class are adapted and caches the answer per class.
 * resolveMode first looks for a generated adapter class named after the observer. It then scans
 * the class for LifecycleHandler methods, and finally combines the results of its LifecycleWatcher
 * supertypes, recursing into each. Two static maps hold the shared state: modeCache keeps each
 * class's mode, and infoCache keeps the adapter constructors behind mode 2. createAdapter later
 * invokes one of those constructors with an observer. Both maps are plain HashMaps used without
 * locking.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public abstract class AdapterResolver {
    /**
     * Maps a Class to its Integer mode; every path of resolveMode that returns 1 or 2 stores its
     * result here first, while the 0 result is not cached.
     */
    public static final HashMap modeCache = new HashMap();
    /**
     * Maps a Class to its list of adapter constructors and is filled only for classes whose mode
     * is 2; a subclass's list is built from its supertypes' lists.
     */
    public static final HashMap infoCache = new HashMap();

    /**
     * Returns 2 when generated adapters exist for the class or its supertypes, 1 when the class is
     * handled reflectively, and 0 when a generated adapter lacks the expected constructor.
     */
    public static int resolveMode(Class cls) {
        Integer cached = (Integer) modeCache.get(cls);
        if (cached != null) {
            return cached.intValue();
        }
        // Classes without a canonical name, such as anonymous or local classes, cannot be matched
        // to an adapter name and go straight to mode 1.
        if (cls.getCanonicalName() == null) {
            modeCache.put(cls, 1);
            return 1;
        }
        try {
            String pkg = cls.getPackage() != null ? cls.getPackage().getName() : "";
            String canonical = cls.getCanonicalName();
            // The package prefix and its dot are cut off, so for a nested class p.Outer.Inner the
            // remaining name is Outer.Inner.
            if (pkg.length() != 0) {
                canonical = canonical.substring(pkg.length() + 1);
            }
            // The adapter is looked up in the observer's own package under the name from
            // adapterName, and it must declare a constructor that takes the observer class.
            Constructor ctor = Class.forName(pkg.length() == 0 ? adapterName(canonical) : pkg + "." + adapterName(canonical)).getDeclaredConstructor(cls);
            if (!ctor.isAccessible()) {
                ctor.setAccessible(true);
            }
            if (ctor != null) {
                // Stored as a list so that subclasses can merge it with the constructors of other
                // watcher supertypes.
                infoCache.put(cls, ListHelpers.listOf(ctor));
                modeCache.put(cls, 2);
                return 2;
            }
        } catch (ClassNotFoundException e) {
            // no generated adapter for this class
        } catch (NoSuchMethodException e2) {
            Exceptions.propagate(e2);
            return 0;
        }
        MethodInfoCache registry = MethodInfoCache.instance;
        ArrayList cachedInfo = null;
        // hasHandlers caches, per class, whether a reflective scan found LifecycleHandler methods;
        // a null entry means no result has been recorded yet.
        Boolean hasAnnotation = (Boolean) registry.hasHandlers.get(cls);
        boolean found;
        if (hasAnnotation == null) {
            Method[] methods;
            try {
                methods = cls.getDeclaredMethods();
            } catch (NoClassDefFoundError e3) {
                throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e3);
            }
            int length = methods.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    Method m = methods[i];
                    // One annotated method is enough: createInfo receives every declared method
                    // and the scan stops.
                    if (m.getAnnotation(LifecycleHandler.class) != null) {
                        registry.createInfo(cls, methods);
                        found = true;
                        break;
                    }
                    i++;
                } else {
                    // Only the negative result is stored here; recording the positive case is left
                    // to createInfo.
                    registry.hasHandlers.put(cls, false);
                    found = false;
                    break;
                }
            }
        } else {
            found = hasAnnotation.booleanValue();
        }
        if (found) {
            modeCache.put(cls, 1);
            return 1;
        }
        Class superclass = cls.getSuperclass();
        // Only supertypes that are LifecycleWatchers count; if any of them needs reflection, this
        // class does too, because mode 1 wins over collected adapters.
        if (!(superclass == null || !LifecycleWatcher.class.isAssignableFrom(superclass))) {
            if (resolveMode(superclass) == 1) {
                modeCache.put(cls, 1);
                return 1;
            }
            // The superclass's constructor list is copied, so adding interface constructors never
            // changes the superclass's cached list.
            cachedInfo = new ArrayList((Collection) infoCache.get(superclass));
        }
        for (Class intf : cls.getInterfaces()) {
            if (!(intf == null || !LifecycleWatcher.class.isAssignableFrom(intf))) {
                if (resolveMode(intf) == 1) {
                    modeCache.put(cls, 1);
                    return 1;
                }
                if (cachedInfo == null) {
                    cachedInfo = new ArrayList();
                }
                // Example: a class with no generated adapter and no handler methods, but with two
                // watcher interfaces that each have an adapter, gets a two-constructor list and
                // mode 2.
                cachedInfo.addAll((Collection) infoCache.get(intf));
            }
        }
        if (cachedInfo != null) {
            infoCache.put(cls, cachedInfo);
            modeCache.put(cls, 2);
            return 2;
        }
        // A class with no adapter, no handler methods and no watcher supertypes still resolves to
        // mode 1.
        modeCache.put(cls, 1);
        return 1;
    }

    /**
     * Turns a package-relative class name into its adapter name: every dot becomes an underscore
     * before the _LifecycleAdapter suffix is joined on, so A.B.C becomes A_B_C before the suffix.
     */
    public static final String adapterName(String className) {
        StringBuilder sb = new StringBuilder();
        int idx = Strings.indexOf(className, ".", 0, false);
        if (idx >= 0) {
            int length = className.length();
            if (length < 0) {
                throw new OutOfMemoryError();
            }
            int start = 0;
            StringBuilder sb2 = new StringBuilder(length);
            while (true) {
                // Copies the segment up to the current dot, puts an underscore in the dot's place,
                // and moves start just past that dot.
                sb2 = sb2.append(className, start, idx).append("_");
                start = idx + 1;
                // The loop ends once no further dot is found after start; the tail after the last
                // dot is appended next, which for A.B.C is C.
                if (idx >= className.length() || (idx = Strings.indexOf(className, ".", start, false)) <= 0) {
                    break;
                }
            }
            className = sb2.append(className, start, className.length()).toString();
        }
        return StringBuilders.concat(sb, className, "_LifecycleAdapter");
    }

    /**
     * Builds the adapter for one observer from a mode-2 constructor; any reflective failure,
     * including an exception thrown by the constructor itself, is rethrown wrapped in a
     * RuntimeException.
     */
    public static Object createAdapter(Constructor ctor, LifecycleWatcher observer) {
        try {
            return ctor.newInstance(observer);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e2) {
            throw new RuntimeException(e2);
        } catch (InvocationTargetException e3) {
            throw new RuntimeException(e3);
        }
    }
}
